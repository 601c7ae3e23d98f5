/*
 * Stand-in for the client of an outside usage-statistics server, which can't be reached here: it
 * sends nothing.
 */
package org.selnevan.sycoso.mobspawnsettings;

import java.io.IOException;

import org.bukkit.plugin.java.JavaPlugin;

public class MetricsLite {
	private final JavaPlugin plugin;

	public MetricsLite(JavaPlugin plugin) throws IOException {
		this.plugin = plugin;
	}

	/** Sends nothing and returns false. */
	public boolean start() {
		plugin.getLogger().info("No usage statistics are sent");
		return false;
	}
}
