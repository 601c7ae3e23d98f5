// Stand-in for the Bukkit API: the root of a configuration, with defaults and options.
package org.bukkit.configuration;

public class Configuration extends ConfigurationSection {
	public static class Options {
		private boolean copyDefaults;

		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}

		public boolean copyDefaults() {
			return copyDefaults;
		}
	}

	private final Options options = new Options();
	private Configuration defaults;

	protected Configuration() {
		super(null, "");
	}

	public void setDefaults(Configuration defaults) {
		this.defaults = defaults;
	}

	public Configuration getDefaults() {
		return defaults;
	}

	public Options options() {
		return options;
	}
}
