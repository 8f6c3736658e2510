/*
 * A Bukkit plugin entry point that shows each online player a sidebar built from a configurable
 * list of lines, keeps that sidebar refreshed with one repeating sync task per player, and lets
 * commands add lines or reload them. onEnable registers the command executors and this class as an
 * event listener, reads the "Lines" list into the shared static field, then schedules a task for
 * every online player. PlayerJoin reschedules those tasks and PlayerQuit cancels them, both
 * through the shared tasks map. Each task either gives the player an empty scoreboard when their
 * world's name matches a configured disabled world, or calls ScoreboardBuilder.buildScoreboard.
 * That builder reads the static plugin and lines fields, so onEnable must have set them first.
 */
package me.syderex.scoreboard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import me.syderex.scoreboard.commands.help;
import me.syderex.scoreboard.commands.toggle;
import me.syderex.scoreboard.utils.commands;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	/**
	 * Set in onEnable and then used as the owner of every scheduled task and, by
	 * ScoreboardBuilder, as the source of the Title config value; it is null until then.
	 */
	static Plugin plugin;
	public static Permission permission = null;
	public static Economy economy = null;
	private static final Logger log = Logger.getLogger("Minecraft");
	/**
	 * Sidebar line templates in display order. They are replaced with a fresh list from the config
	 * on enable and on sbreload, and sbaddline appends to them.
	 */
	public static List<String> lines;
	public static Main instance;
	public static Messages Message = Messages.getInstance();
	public static List<String> DisabledWorlds;
	// Each online player's repeating task, so a new one replaces it and a quit cancels it.
	public static Map<Player, Integer> tasks = new HashMap<Player, Integer>();

	public static Main getInstance() {
		return instance;
	}

	/**
	 * Sends to the server's console sender, not to the Minecraft logger held in log.
	 */
	public static void Log(String Msg) {
		Server server = Bukkit.getServer(); 
		ConsoleCommandSender console = server.getConsoleSender();
		console.sendMessage(Msg);
	}

	public Main() {
	}

	@Override
	public void onDisable() {
}

	@Override
	public void onEnable() {

		// Only sb and sbtoggle get their own executors; sbaddline and sbreload fall through to
		// this plugin's onCommand, which is the default executor for a JavaPlugin.
		getCommand("sb").setExecutor(new help());
		getCommand("sbtoggle").setExecutor(new toggle());
		// The messages file is set up, its defaults are copied in and it is saved before anything
		// else runs, so any missing keys get written to disk.
		Message.setup(this);
		Message.getMessages().options().copyDefaults(true);
		Message.saveMessages();
		Log("StatsBoard Init!");
		// This must be assigned before the scheduling loop below, because it is passed as the
		// owner of each task.
		plugin = this;
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		// When the config has no Lines list, an empty one is written so the key exists.
		// getStringList then returns an empty list and the sidebar shows only the title.
		if (getConfig().getList("Lines") == null) {
			lines = new ArrayList<String>();
			getConfig().set("Lines", lines);
			saveConfig();
			getConfig().options().copyDefaults(true);
			saveConfig();
		}
		lines = getConfig().getStringList("Lines");
		saveConfig();
		getConfig().options().copyDefaults(true);
		saveConfig();
		lines = getConfig().getStringList("Lines");

		// Every 200 ticks: blank scoreboard in a disabled world, otherwise rebuild the sidebar
		for (Player p : Bukkit.getOnlinePlayers()) {
			// The ten disabled world names are captured when the task is created. Edits to them
			// therefore take effect only when tasks are rescheduled on a join, not on sbreload. A
			// missing key gives null, which no world name equals.
			String world1 = getConfig().getString("Disabled world 1");
			String world2 = getConfig().getString("Disabled world 2");
			String world3 = getConfig().getString("Disabled world 3");
			String world4 = getConfig().getString("Disabled world 4");
			String world5 = getConfig().getString("Disabled world 5");
			String world6 = getConfig().getString("Disabled world 6");
			String world7 = getConfig().getString("Disabled world 7");
			String world8 = getConfig().getString("Disabled world 8");
			String world9 = getConfig().getString("Disabled world 9");
			String world10 = getConfig().getString("Disabled world 10");
			// Uses a delay of 0 and a period of 200 ticks. One task is created per player online
			// at enable time; a join replaces it.
			Bukkit.getServer().getScheduler().cancelTask(tasks.getOrDefault(p, -1));
			// The id returned by scheduleSyncRepeatingTask is what tasks stores. The -1 default
			// for a player with no entry is an id that no scheduled task has.
			tasks.put(p, Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
				public void run() {
					// The player's current world is read on every run, so moving into a disabled
					// world blanks the sidebar within 200 ticks, about ten seconds at the normal
					// 20 ticks per second.
					if (p.getWorld().getName().equals(world1)) {
						p.getPlayer().setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
					} else if (p.getWorld().getName().equals(world2)) {
						p.getPlayer().setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
					} else if (p.getWorld().getName().equals(world2)) {
						p.getPlayer().setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
					} else if (p.getWorld().getName().equals(world3)) {
						p.getPlayer().setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
					} else if (p.getWorld().getName().equals(world4)) {
						p.getPlayer().setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
					} else if (p.getWorld().getName().equals(world5)) {
						p.getPlayer().setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
					} else if (p.getWorld().getName().equals(world6)) {
						p.getPlayer().setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
					} else if (p.getWorld().getName().equals(world7)) {
						p.getPlayer().setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
					} else if (p.getWorld().getName().equals(world8)) {
						p.getPlayer().setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
					} else if (p.getWorld().getName().equals(world9)) {
						p.getPlayer().setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
					} else if (p.getWorld().getName().equals(world10)) {
						p.getPlayer().setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
					} else {

						// In any other world the whole sidebar is rebuilt from scratch on each
						// run, which picks up changed statistics and placeholder values.
						ScoreboardBuilder.buildScoreboard(p);
					}
				}
			}, 0, 200L));
		}
		// This only logs a warning; the plugin stays enabled, and ScoreboardBuilder falls back to
		// its own token replacement.
		if (!Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
			log.severe("[WARNING] PlaceholderAPI not active!");
		}

	}

	/**
	 * Returning false for an unmatched label makes Bukkit show the command's configured usage.
	 */
	public boolean onCommand(CommandSender sender, Command command, String commandLabel,
			String[] args) {
		// sbaddline is matched case-sensitively, while sbreload below is matched ignoring case.
		if (commandLabel.equals("sbaddline")) {
			if (sender.hasPermission("scoreboardplus.addline")) {
				if (args.length == 0) {
					sender.sendMessage(commands.usage);
					return true;
				}
				// The arguments are joined with single spaces and the trailing space is trimmed.
				// For example, /sbaddline &aKills: %kills% stores the line "&aKills: %kills%".
				StringBuilder builder = new StringBuilder();
				for (int i = 0; i < args.length; i++) {
					builder.append(args[i] + " ");
				}
				sender.sendMessage(commands.ladd);
				String s = builder.toString().trim();
				// The new line goes into the in-memory list and is written back to the config.
				// Every online sidebar is then rebuilt immediately rather than waiting for the
				// next task run.
				lines.add(s);
				getConfig().set("Lines", lines);
				saveConfig();
				reloadConfig();
				saveConfig();

				for (Player p : Bukkit.getOnlinePlayers()) {
					ScoreboardBuilder.buildScoreboard(p);
				}
				return true;
			} else {
				sender.sendMessage(commands.noperms);
			}
			return true;

		}

		if (commandLabel.equalsIgnoreCase("sbreload")) {
			if (sender.hasPermission("scoreboardplus.reload")) {
				sender.sendMessage(commands.reloaded);
				reloadConfig();
				// The title is read from the config at build time, so it updates on reload too.
				// The disabled world names held by running tasks do not change.
				lines = getConfig().getStringList("Lines");
				for (Player p : Bukkit.getOnlinePlayers()) {
					ScoreboardBuilder.buildScoreboard(p);
				}
				return true;
			} else {
				sender.sendMessage(commands.noperms);

			}

		}
		return false;

	}

	@EventHandler
	public void PlayerJoin(PlayerJoinEvent e) {
		// A join reschedules tasks for every online player, not only the one who joined. Each old
		// task is cancelled first so that no player keeps two.
		try {
			for (Player p : Bukkit.getOnlinePlayers()) {
				String world1 = getConfig().getString("Disabled world 1");
				String world2 = getConfig().getString("Disabled world 2");
				String world3 = getConfig().getString("Disabled world 3");
				String world4 = getConfig().getString("Disabled world 4");
				String world5 = getConfig().getString("Disabled world 5");
				String world6 = getConfig().getString("Disabled world 6");
				String world7 = getConfig().getString("Disabled world 7");
				String world8 = getConfig().getString("Disabled world 8");
				String world9 = getConfig().getString("Disabled world 9");
				String world10 = getConfig().getString("Disabled world 10");
				Bukkit.getServer().getScheduler().cancelTask(tasks.getOrDefault(p, -1));
				tasks.put(p, Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
					public void run() {
						if (p.getWorld().getName().equals(world1)) {
							p.getPlayer().setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
						} else if (p.getWorld().getName().equals(world2)) {
							p.getPlayer().setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
						} else if (p.getWorld().getName().equals(world2)) {
							p.getPlayer().setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
						} else if (p.getWorld().getName().equals(world3)) {
							p.getPlayer().setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
						} else if (p.getWorld().getName().equals(world4)) {
							p.getPlayer().setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
						} else if (p.getWorld().getName().equals(world5)) {
							p.getPlayer().setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
						} else if (p.getWorld().getName().equals(world6)) {
							p.getPlayer().setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
						} else if (p.getWorld().getName().equals(world7)) {
							p.getPlayer().setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
						} else if (p.getWorld().getName().equals(world8)) {
							p.getPlayer().setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
						} else if (p.getWorld().getName().equals(world9)) {
							p.getPlayer().setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
						} else if (p.getWorld().getName().equals(world10)) {
							p.getPlayer().setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
						} else {

							ScoreboardBuilder.buildScoreboard(p);
						}
					}
				}, 0, 200L));
			}
		} catch (Exception z) {
			// Any exception ends the loop silently, so players after the one that failed keep
			// their previous tasks.
			return;
		}
	}

	@EventHandler
	public void PlayerQuit(PlayerQuitEvent e) {
		// The task is cancelled before the map entry is removed, because its id comes from that
		// entry; a player with no entry yields -1.
		Bukkit.getServer().getScheduler().cancelTask(tasks.getOrDefault(e.getPlayer(), -1));
		tasks.remove(e.getPlayer());
	}
}
