/*
 * Loads messages.yml from the plugin's data folder into one shared configuration. setup creates
 * the folder and the file when they are absent and reads the file. getMessages gives the loaded
 * values, and saveMessages writes them back; both need setup to have run first.
 */
package me.syderex.scoreboard;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * The one messages.yml in the plugin's data folder. Main sets it up and saves it on enable.
 */
public class Messages {
	private static Messages instance = new Messages();
	private File file;
	private FileConfiguration messages;

	public static Messages getInstance() {
		return instance;
	}

	public void setup(Plugin p) {
		p.getDataFolder().mkdirs();
		file = new File(p.getDataFolder(), "messages.yml");
		try {
			// createNewFile leaves an existing file untouched, so saved messages survive a
			// restart. A failure is only logged, and loading goes on with an empty configuration.
			file.createNewFile();
		} catch (IOException e) {
			Main.Log("Could not create messages.yml: " + e.getMessage());
		}
		messages = YamlConfiguration.loadConfiguration(file);
	}

	public FileConfiguration getMessages() {
		return messages;
	}

	public void saveMessages() {
		try {
			messages.save(file);
		} catch (IOException e) {
			Main.Log("Could not save messages.yml: " + e.getMessage());
		}
	}
}
