// Stand-in for the Bukkit API, written for Code24 from its callers (not Bukkit's code): only the members Code24 calls.
package org.bukkit.configuration;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** A plug-in's config.yml, with the config.yml of its jar as defaults. */
public class Configuration extends ConfigurationSection {
	private boolean copyDefaults;

	private Configuration(Map<String, Object> map, ConfigurationSection defaults) {
		super(map, defaults);
	}

	public Configuration options() {
		return this;
	}

	/** With true, save writes the defaults that the file lacks into it. */
	public Configuration copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}

	public static Configuration load(File file, URL defaults) throws IOException {
		Map<String, Object> values = new LinkedHashMap<String, Object>();
		if (file.isFile()) {
			try (InputStream in = Files.newInputStream(file.toPath())) {
				values = read(in);
			}
		}
		if (defaults == null) {
			return new Configuration(values, null);
		}
		try (InputStream in = defaults.openStream()) {
			return new Configuration(values, new ConfigurationSection(read(in), null));
		}
	}

	public void save(File file) throws IOException {
		if (copyDefaults && defaults != null) {
			merge(map, defaults.map);
		}
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), new Yaml(options).dump(map));
	}

	private static Map<String, Object> read(InputStream in) {
		Map<String, Object> values = new Yaml().load(in);
		return values == null ? new LinkedHashMap<String, Object>() : values;
	}

	/** Copies into the map each key of from that it lacks, section by section. */
	@SuppressWarnings("unchecked")
	private static Map<String, Object> merge(Map<String, Object> into, Map<String, Object> from) {
		for (Map.Entry<String, Object> entry : from.entrySet()) {
			Object value = into.get(entry.getKey());
			if (entry.getValue() instanceof Map && (value == null || value instanceof Map)) {
				into.put(entry.getKey(), merge(value == null ? new LinkedHashMap<String, Object>() : (Map<String, Object>) value, (Map<String, Object>) entry.getValue()));
			} else if (value == null) {
				into.put(entry.getKey(), entry.getValue());
			}
		}
		return into;
	}
}
