/*
 * Reads ranks from the plugin configuration, where ranks.names is a comma-separated list of rank
 * names and permissions.<rank> is a comma-separated list of player names, matched
 * case-insensitively. setRankPrefix stores a player's rank prefix in a static field that
 * getPlayerPrefix then reads, so for a given player the two must be called in that order. The
 * setPlayerRank methods only edit the loaded configuration and call no saveConfig.
 */
package com.fenvifen.code24.chat;

import com.fenvifen.code24.Code24;
import com.fenvifen.code24.Code24Listener;
import com.fenvifen.code24.Code24Logger;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * The chat manager of Code24.
 */
public class Code24ChatManager
{
	public static Code24 plugin;
	public final Code24Logger logger;
	public final Code24Listener code24Listener;
	/**
	 * Shared by all players. It holds the prefix that setRankPrefix last set, "" when the player
	 * is in no rank.
	 */
	private static String rankPrefix;
	private static String playerPrefix;
	
	public Code24ChatManager(Code24 instance)
	{
		plugin = instance;
		logger = instance.logger;
		this.code24Listener = instance.code24Listener;
		logger.info("Chat has been enabled!");
	}
	
	/* LOAD */
	
	public static void onReload()
	{
		// reloadConfig rereads the file, so configuration changes made with set and not yet saved
		// are dropped.
		plugin.reloadConfig();
	}
	
	/* LOAD */
	
	/* PERMISSION */
	
	public static void setRankPrefix(String playerName)
	{
		// Later ranks in ranks.names win: with "Member,Admin" and the player listed in both,
		// Admin's prefix is the one kept.
		String[] ranks = plugin.getConfig().getString("ranks.names").split(",");
		rankPrefix = "";
		for(String rank : ranks)
		{
			String[] players = plugin.getConfig().getString("permissions." + rank).split(",");
			for(String player : players)
			{
				if(player.equalsIgnoreCase(playerName))
				{
					rankPrefix = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("ranks." + rank + ".prefix"));
				}
			}
		}
	}
	
	public static void setPlayerRank(String playerName)
	{
		String[] ranks = plugin.getConfig().getString("ranks.names").split(",");
		for(String rank : ranks)
		{
			if(plugin.getConfig().getBoolean("ranks." + rank + ".isDefault"))
			{
				// An empty list gets just the name; otherwise the name is appended, so "Alex"
				// becomes "Alex,Bob".
				if(plugin.getConfig().getString("permissions." + rank).isEmpty())
					plugin.getConfig().set("permissions." + rank, playerName);
				else
					plugin.getConfig().set("permissions." + rank, plugin.getConfig().getString("permissions." + rank) + "," + playerName);
			}
		}
	}
	
	public static void setPlayerRank(String playerName, String rank)
	{
		if(plugin.getConfig().getString("permissions." + rank).isEmpty())
			plugin.getConfig().set("permissions." + rank, playerName);
		else
			plugin.getConfig().set("permissions." + rank, plugin.getConfig().getString("permissions." + rank) + "," + playerName);
	}
	
	public static boolean playerIsRanked(String playerName)
	{
		boolean isRanked = false;
		String[] ranks = plugin.getConfig().getString("ranks.names").split(",");
		for(String rank : ranks)
		{
			String[] players = plugin.getConfig().getString("permissions." + rank).split(",");
			for(String player : players)
			{
				if(player.equalsIgnoreCase(playerName))
					isRanked = true;
			}
		}
		return isRanked;
	}
	
	public static String getPlayerPrefix(Player p)
	{
		// Fills the template's %player, %server, %world and %rank, then translates & codes; e.g.
		// "%rank %player" for Steve with rank prefix "Admin" gives "Admin Steve", followed by a
		// gray ": ". rankPrefix must already be set, since replace throws on null.
		String prefix = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("prefix").replace("%player", p.getName()).replace("%server", p.getServer().getName()).replace("%world", p.getWorld().getName()).replace("%rank", rankPrefix));
		playerPrefix = prefix + ChatColor.GRAY + ": " + ChatColor.RESET;
		return playerPrefix;
	}
	
	/**
	 * Returns the last matching rank in ranks.names order, or "" if the player is in none.
	 */
	public static String getPlayerRank(String playerName)
	{
		String playerRank = "";
		String[] ranks = plugin.getConfig().getString("ranks.names").split(",");
		for(String rank : ranks)
		{
			String[] players = plugin.getConfig().getString("permissions." + rank).split(",");
			for(String player : players)
			{
				if(player.equalsIgnoreCase(playerName))
				{
					playerRank = rank;
				}
			}
		}
		return playerRank;
	}
	
	/* PERMISSION */
}
