// Stand-in for the Bukkit API, written for Code24 from its callers (not Bukkit's code): only the members Code24 calls.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public interface BukkitScheduler {
	/** Runs the task once on the server's thread, as soon as it can; gives the task's id. */
	int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task);
}
