/*
 * Plugin entry point: on enable it stores the logger that other classes read through getLog, loads
 * the configuration, registers the spawn listener with that config, and binds msreload to
 * MsCommands.
 */
package org.selnevan.sycoso.mobspawnsettings;

import java.io.IOException;
import java.util.logging.Logger;

import org.bukkit.plugin.java.JavaPlugin;

public class MsMain extends JavaPlugin {
	protected static Logger log;
	protected MsConfig config;
	protected MsListener listener;

	@Override
	public void onEnable() {
		log = this.getLogger();

		log.info("MobspawnSettings enabled");

		config = new MsConfig(this);
		// Rules are loaded before the listener is registered, and the logger is set earlier
		// because loading logs through getLog.
		config.reloadConfiguration(true);
		listener = new MsListener(this, config);
		getServer().getPluginManager().registerEvents(listener, this);

		this.getCommand("msreload").setExecutor(new MsCommands(this));

		try {
            MetricsLite metrics = new MetricsLite(this);
            metrics.start();
        } catch (IOException e) {// Failed to submit the stats :(
        }

	}

	@Override
	public void onDisable() {
		log.info("MobspawnSettings disabled");
	}

	public MsConfig getMsConfig() {
		return config;
	}

	public static Logger getLog() {
		return log;
	}

}
