/*
 * Builds a fresh sidebar scoreboard for one player from the template lines in Main.lines.
 * Placeholders are filled either through PlaceholderAPI followed by the built-in tokens, or
 * through this class's own replace when PlaceholderAPI is not enabled. buildScoreboard is called
 * by Main's repeating tasks and its commands; it reads the title from Main.plugin's config and
 * scores each line so that the first line sits at the top. Players listed in toggle.toggles get a
 * board built, but it is not applied to them.
 */
package me.syderex.scoreboard;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import me.clip.placeholderapi.PlaceholderAPI;
import me.syderex.scoreboard.commands.toggle;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.Statistic;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class ScoreboardBuilder {

	/**
	 * Substitutes each built-in %token% with the current value for the player or the server. Time
	 * and date are both formatted from one Date, so they describe the same instant.
	 */
	private static String replace(String s, Player p) {

		String l = s;
		Date now = new Date();
		SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss");
		SimpleDateFormat date = new SimpleDateFormat("dd-MM-yyyy");
		l = l.replaceAll("%player%", p.getPlayerListName());
		l = l.replaceAll("%online%", cString(Bukkit.getOnlinePlayers().size()));
		// %world% becomes the server's configured world type, not the name of the player's world.
		l = l.replaceAll("%world%", Bukkit.getServer().getWorldType());
		l = l.replaceAll("%maxonline%", cString(Bukkit.getServer().getMaxPlayers()));
		l = l.replaceAll("%chestopen%", cString(p.getStatistic(Statistic.CHEST_OPENED)));
		l = l.replaceAll("%damagedealt%", cString(p.getStatistic(Statistic.DAMAGE_DEALT)));
		l = l.replaceAll("%damagetaken%", cString(p.getStatistic(Statistic.DAMAGE_TAKEN)));
		l = l.replaceAll("%gamemode%", cString(p.getGameMode()));
		l = l.replaceAll("%health%", cString(p.getHealth()));
		l = l.replaceAll("%kills%", cString(p.getStatistic(Statistic.PLAYER_KILLS)));
		l = l.replaceAll("%potion%", cString(p.getActivePotionEffects()));
		l = l.replaceAll("%deaths%", cString(p.getStatistic(Statistic.DEATHS)));
		l = l.replaceAll("%left%", cString(p.getStatistic(Statistic.LEAVE_GAME)));
		l = l.replaceAll("%walkspeed%", cString(p.getWalkSpeed()));
		l = l.replaceAll("%time%", time.format(now));
		l = l.replaceAll("%jumps%", cString(p.getStatistic(Statistic.JUMP)));
		l = l.replaceAll("%date%", date.format(now));

		return l;
	}

	/**
	 * Refers to the same list object as toggle.toggles, so changes made through either name are
	 * seen by both.
	 */
	public ArrayList<Player> frozen = toggle.toggles;

	/**
	 * Null becomes an empty string, and anything else is formatted with %s, its toString; for
	 * example, a health of 20.0 becomes "20.0".
	 */
	public static String cString(Object Input) {
		if (Input == null)
			return "";
		return String.format("%s", Input);
	}

	public static void Log(String Msg) {
		Server server = Bukkit.getServer();
		ConsoleCommandSender console = server.getConsoleSender();
		console.sendMessage(Msg);
	}

	public static void buildScoreboard(Player p) {
		// Operators get this message on every build, so with the 200-tick tasks it repeats every
		// run until PlaceholderAPI is enabled.
		if (!Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI") && p.isOp()) {
			p.sendMessage(ChatColor.RED
					+ "Hey! You have not installed the placeholderAPI plugin! Doing that otherwise does not work the scoreboardplus plugin!"
					+ ChatColor.GREEN + "https://www.spigotmc.org/resources/placeholderapi.6245/");
		}

		try {
			// Nothing is built for a player who is no longer online.
			if (p.isOnline()) {
				Date now = new Date();
				SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss");
				SimpleDateFormat date = new SimpleDateFormat("dd-MM-yyyy");
				Scoreboard score = Bukkit.getScoreboardManager().getNewScoreboard();

				// Because each build starts from a new board, lines removed from the config never
				// linger. The objective name only has to be unique within this board.
				Objective objective = score.registerNewObjective("scoreboard", "dummy");
				objective.setDisplaySlot(DisplaySlot.SIDEBAR);
				// Ampersand colour codes in the title become section-sign codes.
				objective.setDisplayName(ChatColor.translateAlternateColorCodes('&',
						Main.plugin.getConfig().getString("Title")));
				String nieuw;
				for (String s : Main.lines) {
					// PlaceholderAPI is checked once per line. When it is enabled it expands its
					// own placeholders first, and the built-in tokens are then replaced in the
					// result.
					if (Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
						nieuw = PlaceholderAPI.setPlaceholders(p, s);
						// The score is size minus index: with three lines the first scores 3 and
						// the last scores 1, and the sidebar sorts higher scores to the top.
						// indexOf returns the first match, so identical lines get the same score.
						objective.getScore(new StringBuilder(nieuw.replaceAll("&", "§")
								.replaceAll("%player%", p.getPlayerListName())
								.replace("%health%", new StringBuilder().append(p.getHealth()).toString())
								.replace("%online%",
										new StringBuilder()
												.append(Bukkit.getServer().getOnlinePlayers().size()).toString())
								.replace("%world%", Bukkit.getServer().getWorldType())
								.replace("%maxonline%",
										new StringBuilder().append(Bukkit.getServer().getMaxPlayers()).toString())
								.replace("%chestopen%", new StringBuilder()
										.append(p.getStatistic(Statistic.CHEST_OPENED)).toString())
								.replace("%damagedealt%", new StringBuilder()
										.append(p.getStatistic(Statistic.DAMAGE_DEALT)).toString())
								.replace("%damagetaken%", new StringBuilder()
										.append(p.getStatistic(Statistic.DAMAGE_TAKEN)).toString())
								.replace("%gamemode%", new StringBuilder().append(p.getGameMode()).toString())
								.replace("%health%", new StringBuilder().append(p.getHealth()).toString())
								.replace("%kills%",
										new StringBuilder().append(p.getStatistic(Statistic.PLAYER_KILLS)).toString())
								.replace("%potion%", new StringBuilder().append(p.getActivePotionEffects()).toString())
								.replace("%deaths%", new StringBuilder().append(p.getStatistic(Statistic.DEATHS))
										.toString())
								.replaceAll("%left%",
										new StringBuilder().append(p.getStatistic(Statistic.LEAVE_GAME)).toString())
								.replace("%walkspeed%", new StringBuilder().append(p.getWalkSpeed()).toString())
								.replace("%time%", time.format(now))
								.replace("%jumps%", new StringBuilder().append(p.getStatistic(Statistic.JUMP)).toString())
								.replace("%date%", date.format(now))

						).append(" ").toString()).setScore(Main.lines.size() - Main.lines.indexOf(s));
					} else {
						// Without PlaceholderAPI, only the built-in tokens handled by replace are
						// filled, plus the & colour codes here.
						nieuw = replace(s, p);

						objective.getScore(nieuw.replaceAll("&", "§").replaceAll("%player%", p.getPlayerListName()))
								.setScore(Main.lines.size() - Main.lines.indexOf(s));

					}
				}

				// Toggled players still have a board built, but it is not applied, so they keep
				// whatever scoreboard they already had.
				if (!toggle.toggles.contains(p)) {
					p.setScoreboard(score);
				}

			}
		} catch (Exception z) {

			// Any exception abandons the build, and the player keeps their previous scoreboard.
			Log("Scoreboard for " + p.getName() + " not built: " + z);
			return;
		}

	}
}
