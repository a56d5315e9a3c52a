// Stand-in for the Bukkit API, written for Code24 from its callers (not Bukkit's code): only the members Code24 calls.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
	String getName();

	String getServerName();

	String getMotd();

	int getMaxPlayers();

	Player[] getOnlinePlayers();

	Player getPlayerExact(String name);

	int broadcastMessage(String message);

	PluginManager getPluginManager();

	BukkitScheduler getScheduler();

	void reload();
}
