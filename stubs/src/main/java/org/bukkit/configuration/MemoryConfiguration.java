// Stand-in for the Bukkit API: a configuration held in memory only.
package org.bukkit.configuration;

public class MemoryConfiguration extends Configuration {
}
