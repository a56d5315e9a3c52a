/*
 * Decides whether a player holds a permission by scanning ranks listed in the plugin config. For
 * each rank in "ranks.names", it reads that rank's player list from "permissions.<rank>", and for
 * a listed player it compares each of the rank's permission nodes. A denial message goes to the
 * player from here, so callers do not need to send their own.
 */
package com.fenvifen.code24.permissions;

import com.fenvifen.code24.Code24;
import com.fenvifen.code24.Code24Logger;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Code24PermissionsManager {

	public final Code24Logger logger;	
    public static Code24 plugin;
    
	public Code24PermissionsManager(Code24 instance) {
		this.plugin = instance;
		this.logger = plugin.logger;
		logger.info("Permissions has been enabled!");	
	}
	
	public static boolean hasPermission(Player p, String permission) {
		boolean hasPermission = false;
		String playerName = p.getName();
		String[] ranks = plugin.getConfig().getString("ranks.names").split(",");
	    for(String rank : ranks) {
	    	// Player names are trimmed and then compared case-sensitively with the player's
	    	// current name; a player listed under several ranks gets the union of their nodes.
	    	String[] players = plugin.getConfig().getString("permissions." + rank).split(",");
	        for(String player : players) {	
	    		if(player.trim().equals(playerName)) {
	    			String[] rankPermissions = plugin.getConfig().getString("ranks." + rank + ".permissions").split(",");
	    	        for(String rankPermission : rankPermissions) {
	    	    		rankPermission = rankPermission.trim();
	    	    		// '*' grants everything, and "node.*" grants the node and every node below it.
	    	    		if(rankPermission.equals(permission) || rankPermission.equals("*") || (rankPermission.endsWith(".*") && (permission + ".").startsWith(rankPermission.substring(0, rankPermission.length() - 1)))) {
	    	    			hasPermission = true;
	    	    		}
	    	    	}
	    		}
	    	}
	    }
	    if(!hasPermission) {
	    	p.sendMessage(Code24Logger.pluginPrefix + ChatColor.RED + "You do not have permission to do that!");
	    }
		return hasPermission;
	}
}
