// Stand-in for the Bukkit API: the base of a plug-in's main class, set up by the stand-in server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
	private Server server;
	private File configFile;
	private Logger logger;
	private FileConfiguration config;

	/** Called by the server before onEnable. */
	public final void init(Server server, File dataFolder, Logger logger) {
		this.server = server;
		this.configFile = new File(dataFolder, "config.yml");
		this.logger = logger;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Logger getLogger() {
		return logger;
	}

	public Server getServer() {
		return server;
	}

	public PluginCommand getCommand(String name) {
		return server.getCommand(this, name);
	}

	public FileConfiguration getConfig() {
		if (config == null)
			reloadConfig();
		return config;
	}

	/** Reads config.yml from the data folder again, with the config.yml packed in the plug-in as its defaults. */
	public void reloadConfig() {
		config = new FileConfiguration();
		try {
			if (configFile.exists()) {
				try (Reader reader = Files.newBufferedReader(configFile.toPath())) {
					config.load(reader);
				}
			}
			URL packed = getClass().getClassLoader().getResource("config.yml");
			if (packed != null) {
				FileConfiguration defaults = new FileConfiguration();
				try (Reader reader = new InputStreamReader(packed.openStream(), StandardCharsets.UTF_8)) {
					defaults.load(reader);
				}
				config.setDefaults(defaults);
			}
		} catch (IOException e) {
			logger.log(Level.SEVERE, "Could not load " + configFile, e);
		}
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			logger.log(Level.SEVERE, "Could not save " + configFile, e);
		}
	}

	/** Copies the packed config.yml into the data folder when no file is there. */
	public void saveDefaultConfig() {
		if (configFile.exists())
			return;
		try (InputStream packed = getClass().getClassLoader().getResourceAsStream("config.yml")) {
			configFile.getParentFile().mkdirs();
			Files.copy(packed, configFile.toPath());
		} catch (IOException e) {
			logger.log(Level.SEVERE, "Could not save " + configFile, e);
		}
	}
}
