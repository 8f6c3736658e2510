/*
 * Holds the chat messages the plugin sends, as static strings that already use section-sign colour
 * codes, plus one helper that converts ampersand colour codes. The fields are public and not
 * final, so any code can replace a message at runtime.
 */
package me.syderex.scoreboard.utils;

import org.bukkit.ChatColor;

public class commands {

    /**
     * Each numbered entry ends with a newline so the page shows one entry per chat line.
     */
    public static String helpPage = "§6Scoreboard§eplus §f➸§c Use: \n" +
            "§f1.§c /sb version §7| §eShows version  \n" +
            "§f2.§c /sb help §7| §eShows this page  \n" +
            "§f3.§c /sbreload §7| §eReload the plugin  \n" +
            "§f4.§c /sbtoggle §7| §edisable the scoreboard only for you  \n" +
            "§f5.§a If you need more help join us discord: §e§nhttps://chat.example/invite";

    public static String version = "§6Scoreboard§eplus §f➸§c Plugin version are: §e§l9.5 \n" +
            "§a Download here: §e§nhttps://downloads.example/plugin ";

    public static String on = "§6Scoreboard§eplus §f➸§c Scoreboard are now §aEnable";
    public static String off = "§6Scoreboard§eplus §f➸§c Scoreboard are now §4Disabled";
    public static String noperms = "§6Scoreboard§eplus §f➸§c You dont have permissions.";
    public static String usage = "§6Scoreboard§eplus §f➸§c Please typ: /sbaddline <Text>";
    public static String reloaded = "§6Scoreboard§eplus §f➸§a Plugin are reloaded";

    public static String ladd = "§6Scoreboard§eplus §f➸§a Line added";


    /**
     * For example, "&aHi" becomes "§aHi"; an ampersand not followed by a colour or format code is
     * left unchanged.
     */
    public static String kleur(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }

}
