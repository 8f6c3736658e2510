// Stand-in for the server API's GameMode: a new player's mode.
package org.bukkit;

public enum GameMode {
    SURVIVAL
}
