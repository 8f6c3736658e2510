// Stand-in for PlaceholderAPI: replaces %player_name% and leaves the rest of the text as it is.
package me.clip.placeholderapi;

import org.bukkit.entity.Player;

public class PlaceholderAPI {
    public static String setPlaceholders(Player player, String text) {
        return text.replace("%player_name%", player.getName());
    }
}
