// Stand-in for the Bukkit API: a configuration read from and written to a YAML file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.MemoryConfiguration;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends MemoryConfiguration {
	public void load(Reader reader) {
		Object values = new Yaml().load(reader);
		if (values instanceof Map<?, ?> map)
			fill(this, map);
	}

	private static void fill(ConfigurationSection section, Map<?, ?> values) {
		values.forEach((key, value) -> {
			if (value instanceof Map<?, ?> map)
				fill(section.createSection(String.valueOf(key)), map);
			else
				section.set(String.valueOf(key), value);
		});
	}

	/** Writes the values, and with copyDefaults on also the defaults that the values lack. */
	public void save(File file) throws IOException {
		if (options().copyDefaults() && getDefaults() != null)
			addMissing(getDefaults());
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), new Yaml(options).dump(values()));
	}
}
