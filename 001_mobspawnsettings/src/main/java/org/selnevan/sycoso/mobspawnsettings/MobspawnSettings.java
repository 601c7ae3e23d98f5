/*
 * Plugin entry point: on enable it keeps the plugin logger in a static field, builds and loads a
 * MobspawnConfig, then passes it to a MobspawnListener that it registers with the server's plugin
 * manager.
 */
package org.selnevan.sycoso.mobspawnsettings;

import java.util.logging.Logger;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * MobspawnSettings plugin to configure mobs as you like.
 */
public class MobspawnSettings extends JavaPlugin {
	protected static Logger log;
	protected MobspawnConfig config;
	protected MobspawnListener listener;

	@Override
	public void onEnable() {
		log = getLogger();

		log.info("MobspawnSettings enabled");

		config = new MobspawnConfig(this);
		config.loadConfiguration();

		listener = new MobspawnListener(this, config);

		// Register the events
		getServer().getPluginManager().registerEvents(listener, this);
	}

	@Override
	public void onDisable() {
		log.info("MobspawnSettings disabled");
	}

	/**
	 * Null until the first onEnable, the only place log is assigned.
	 */
	public static Logger getLog() {
		return log;
	}
}
