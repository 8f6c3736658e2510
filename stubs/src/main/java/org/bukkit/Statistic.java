// Stand-in for the server API's Statistic: the statistics that the plug-in reads.
package org.bukkit;

public enum Statistic {
    CHEST_OPENED, DAMAGE_DEALT, DAMAGE_TAKEN, PLAYER_KILLS, DEATHS, LEAVE_GAME, JUMP
}
