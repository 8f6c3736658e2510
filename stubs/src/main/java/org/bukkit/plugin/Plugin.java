// Stand-in for the server API's Plugin.
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.command.CommandExecutor;
import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin extends CommandExecutor {
    FileConfiguration getConfig();

    File getDataFolder();
}
