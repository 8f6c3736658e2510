// Stand-in for the server API's Player: a player of the console server.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Statistic;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scoreboard.Scoreboard;

public class Player implements CommandSender {
    private final String name;
    /** Host's part: what the console's world, op and stat commands change. */
    public World world;
    public boolean op;
    public final Map<Statistic, Integer> statistics = new EnumMap<>(Statistic.class);
    /**
     * Each player starts with a fresh empty scoreboard here, whereas Bukkit starts players on the
     * server's shared main scoreboard.
     */
    private Scoreboard scoreboard = Bukkit.getScoreboardManager().getNewScoreboard();

    public Player(String name, World world) {
        this.name = name;
        this.world = world;
    }

    public String getName() {
        return name;
    }

    public World getWorld() {
        return world;
    }

    public Player getPlayer() {
        return this;
    }

    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    public String getPlayerListName() {
        return name;
    }

    public int getStatistic(Statistic statistic) {
        return statistics.getOrDefault(statistic, 0);
    }

    /**
     * Game mode, health, walk speed and potion effects are fixed here, unlike Bukkit's live
     * per-player values.
     */
    public GameMode getGameMode() {
        return GameMode.SURVIVAL;
    }

    public double getHealth() {
        return 20.0;
    }

    public Collection<PotionEffect> getActivePotionEffects() {
        return new ArrayList<>();
    }

    public float getWalkSpeed() {
        return 0.2f;
    }

    public boolean isOp() {
        return op;
    }

    public boolean isOnline() {
        return Bukkit.getOnlinePlayers().contains(this);
    }

    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }

    /** An op has every permission; others those that plugin.yml gives by default. */
    public boolean hasPermission(String permission) {
        return op || Bukkit.getPluginManager().defaultPermissions.contains(permission);
    }
}
