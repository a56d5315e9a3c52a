// Stand-in for the Bukkit API, written for Code24 from its callers (not Bukkit's code): only the members Code24 calls.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	private static Server server;

	private Bukkit() {
	}

	public static Server getServer() {
		return server;
	}

	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

	public static Player getPlayerExact(String name) {
		return server.getPlayerExact(name);
	}

	public static String getServerName() {
		return server.getServerName();
	}
}
