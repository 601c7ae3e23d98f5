// Stand-in for the Bukkit API: a section of a configuration, read and written over dotted paths.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
	private final Map<String, Object> map = new LinkedHashMap<>();
	private final Configuration root;
	private final String path;

	ConfigurationSection(Configuration root, String path) {
		this.root = root == null ? (Configuration) this : root;
		this.path = path;
	}

	/** The keys of this section, in file order; deep keys are not listed. */
	public Set<String> getKeys(boolean deep) {
		return map.keySet();
	}

	/** The value at path, else the value at the same path in the root's defaults. */
	public Object get(String path) {
		Object value = own(path);
		Configuration defaults = root.getDefaults();
		return value == null && defaults != null ? defaults.get(this.path + path) : value;
	}

	private Object own(String path) {
		int dot = path.indexOf('.');
		if (dot < 0)
			return map.get(path);
		return map.get(path.substring(0, dot)) instanceof ConfigurationSection section ? section.own(path.substring(dot + 1)) : null;
	}

	public int getInt(String path) {
		return getInt(path, 0);
	}

	public int getInt(String path, int def) {
		return get(path) instanceof Number number ? number.intValue() : def;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public String getString(String path, String def) {
		Object value = get(path);
		return value == null ? def : value.toString();
	}

	public ConfigurationSection getConfigurationSection(String path) {
		return get(path) instanceof ConfigurationSection section ? section : null;
	}

	public ConfigurationSection createSection(String path) {
		ConfigurationSection section = new ConfigurationSection(root, this.path + path + ".");
		set(path, section);
		return section;
	}

	/** Sets the value at path, making the sections on the way; null removes it. */
	public void set(String path, Object value) {
		int dot = path.indexOf('.');
		if (dot < 0) {
			if (value == null)
				map.remove(path);
			else
				map.put(path, value);
			return;
		}
		Object section = map.get(path.substring(0, dot));
		if (!(section instanceof ConfigurationSection)) {
			if (value == null)
				return;
			section = createSection(path.substring(0, dot));
		}
		((ConfigurationSection) section).set(path.substring(dot + 1), value);
	}

	/** Copies each value of from, a section at the same place in the defaults, that this section lacks. */
	protected void addMissing(ConfigurationSection from) {
		from.map.forEach((key, value) -> {
			if (!(value instanceof ConfigurationSection defaults))
				map.putIfAbsent(key, value);
			else if ((map.containsKey(key) ? map.get(key) : createSection(key)) instanceof ConfigurationSection section)
				section.addMissing(defaults);
		});
	}

	/** The values as nested maps, as they are written to a file. */
	protected Map<String, Object> values() {
		Map<String, Object> values = new LinkedHashMap<>();
		map.forEach((key, value) -> values.put(key, value instanceof ConfigurationSection section ? section.values() : value));
		return values;
	}
}
