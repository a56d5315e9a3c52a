/*
 * Builds the chat prefix once from config and sends info messages to the plugin's own logger.
 */
package com.fenvifen.code24;

import org.bukkit.ChatColor;

public class Code24Logger {
	 public static Code24 plugin;
	 public static String pluginPrefix;
	 
	 public Code24Logger(Code24 instance) {
	 	 plugin = instance;
	 	 // %server is replaced before colours are translated. For example, "&6[%server]" on a
	 	 // server whose getName() is X becomes a gold "[X]", followed by a reset and ": ".
	 	 pluginPrefix = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("pluginPrefix").replace("%server", plugin.getServer().getName()))+ChatColor.RESET+": ";
	 }
	 
	 public void info(String message) {
		 plugin.getLogger().info(message);
	 }
	 
}
