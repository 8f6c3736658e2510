/*
 * Handles the sbtoggle command for players, switching each one between the plugin scoreboard and a
 * blank one. The static toggles list records who has switched it off. Leaving the list rebuilds
 * the board through ScoreboardBuilder, and joining it gives a fresh empty scoreboard. Message
 * texts come from the commands class.
 */
package me.syderex.scoreboard.commands;

import java.util.ArrayList;

import me.syderex.scoreboard.ScoreboardBuilder;
import me.syderex.scoreboard.utils.commands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class toggle implements CommandExecutor {
    /**
     * Static, so every toggle instance and getToggles share the same players.
     */
    public static ArrayList<Player> toggles = new ArrayList<Player>();

    public ArrayList<Player> getToggles() {
        return toggles;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        final boolean isPlayer = (sender instanceof Player);
        // Only players have a scoreboard to toggle
        if (!isPlayer) {
            // Returning false makes Bukkit show the command's usage to a non-player sender.
            return false;
        }
        Player player = (Player) sender;

        if (cmd.getName().equalsIgnoreCase("sbtoggle")) {
            if (sender.hasPermission("scoreboardplus.toggle")) {
                if (args.length == 0) {
                    // A listed player currently has the scoreboard off, so this branch turns it
                    // back on.
                    if (toggle.toggles.contains(player)) {
                        toggle.toggles.remove(player);
                        sender.sendMessage(commands.on);
                        ScoreboardBuilder.buildScoreboard(player);
                    } else {
                        toggle.toggles.add(player);
                        // An empty scoreboard from the manager hides the sidebar for this player
                        // only.
                        player.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
                        sender.sendMessage(commands.off);
                    }

                } else {
                    // Any argument shows help instead of toggling.
                    sender.sendMessage(commands.helpPage);
                }
            } else {
                sender.sendMessage(commands.noperms);
            }
        }
        // True even for other command names, so Bukkit prints no usage then.
        return true;
    }
}
