// Stand-in for the Bukkit API, written for Code24 from its callers (not Bukkit's code): only the members Code24 calls.
package org.bukkit.plugin;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public interface PluginManager {
	/** Registers each method of the listener marked @EventHandler. */
	void registerEvents(Listener listener, JavaPlugin plugin);
}
