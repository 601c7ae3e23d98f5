/*
 * Plugin entry point: on enable it loads MsConfig, then registers an MsListener that shares it.
 */
package org.selnevan.sycoso.mobspawnsettings;

import java.util.logging.Logger;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * MobspawnSettings plugin to configure mobs as you like.
 */
public class MsMain extends JavaPlugin {
	protected static Logger log;
	protected MsConfig config;
	protected MsListener listener;
	
	@Override
	public void onEnable() {
		// Set before the config loads, because the config upgrade logs through getLog.
		log = getLogger();
		
		log.info("MobspawnSettings enabled");
		
		config = new MsConfig(this);
		config.loadConfiguration();
		
		listener = new MsListener(this, config);
		
		// Register the events
		getServer().getPluginManager().registerEvents(listener, this);
	}
	
	@Override
	public void onDisable() {
		log.info("MobspawnSettings disabled");
	}

	public static Logger getLog() {
		return log;
	}
	
}
