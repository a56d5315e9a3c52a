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
		String[] rankList;
	    int rankCount = (rankList = ranks).length;
	    for(int rankIndex = 0; rankIndex < rankCount; rankIndex++) {
	    	String rank = rankList[rankIndex];
	    	String[] initRanks = plugin.getConfig().getString("permissions." + rank).split(",");
	    	String[] memberList;
	    	int memberCount = (memberList = initRanks).length; 
	        for(int memberIndex = 0; memberIndex < memberCount; memberIndex++) {	
	    		String initRank = memberList[memberIndex];
	    		if(initRank.trim().equals(playerName)) {
	    			String[] rankPermissions = plugin.getConfig().getString("ranks." + rank + ".permissions").split(",");
	    			String[] permissionList;
	    			int permissionCount = (permissionList = rankPermissions).length; 
	    	        for(int permissionIndex = 0; permissionIndex < permissionCount; permissionIndex++) {
	    	    		String rankPermission = permissionList[permissionIndex].trim();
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
