/*
 * Abstract player type that routes permission checks through the config-driven rank lookup in
 * Code24PermissionsManager. On denial it sends two extra chat lines about the missing permission.
 * The constructor sets the shared static plugin and the instance's logger.
 */
package com.fenvifen.code24.player;

import com.fenvifen.code24.Code24;
import com.fenvifen.code24.Code24Logger;
import com.fenvifen.code24.permissions.Code24PermissionsManager;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public abstract class Code24Player implements Player {
	
	public static Code24 plugin;
	public Code24Logger logger;

	public Code24Player(Code24 instance) {
		this.plugin = instance;
		this.logger = plugin.logger;
	}

	public boolean hasPermission(String perm){
		if(!Code24PermissionsManager.hasPermission(this, perm)){
			this.sendMessage(Code24Logger.pluginPrefix + ChatColor.RED + "You do not have the right permission to do that!");
			this.sendMessage(Code24Logger.pluginPrefix + ChatColor.RED + "If you think this is a mistake please contact a Moderator or Admin!");
		}
		// The returned result comes from a second full lookup, which re-reads the config.
		return Code24PermissionsManager.hasPermission(this, perm);
	}
}
