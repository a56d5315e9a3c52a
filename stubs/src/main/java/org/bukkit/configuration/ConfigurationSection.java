// Stand-in for the Bukkit API, written for Code24 from its callers (not Bukkit's code): only the members Code24 calls.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Nested maps read by dotted paths ("ranks.member.prefix"); the defaults answer for paths the map lacks. */
public class ConfigurationSection {
	protected final Map<String, Object> map;
	protected final ConfigurationSection defaults;

	public ConfigurationSection(Map<String, Object> map, ConfigurationSection defaults) {
		this.map = map;
		this.defaults = defaults;
	}

	public Object get(String path) {
		Object value = map;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null || value instanceof Map ? null : value.toString();
	}

	public boolean getBoolean(String path) {
		return get(path) instanceof Boolean value && value;
	}

	public double getDouble(String path) {
		return get(path) instanceof Number value ? value.doubleValue() : 0;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = map;
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(section.get(keys[i]) instanceof Map)) {
				section.put(keys[i], new LinkedHashMap<String, Object>());
			}
			section = (Map<String, Object>) section.get(keys[i]);
		}
		section.put(keys[keys.length - 1], value);
	}

	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof Map ? new ConfigurationSection((Map<String, Object>) value, null) : null;
	}

	/** The keys directly under this section (Code24 asks only for those, deep == false). */
	public Set<String> getKeys(boolean deep) {
		return map.keySet();
	}
}
