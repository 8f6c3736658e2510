// Stand-in for the server API's Server: the state that the console server plays on.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public class Server {
    /** Host's part: the players online, in the order they joined. */
    public final List<Player> players = new ArrayList<>();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public Collection<? extends Player> getOnlinePlayers() {
        return players;
    }

    /**
     * The world type is always DEFAULT here, whereas Bukkit reports the level type set in the
     * server's properties.
     */
    public String getWorldType() {
        return "DEFAULT";
    }

    /**
     * The limit is always 20 here, whereas Bukkit gives the configured player limit.
     */
    public int getMaxPlayers() {
        return 20;
    }

    public ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }
}
