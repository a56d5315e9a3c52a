/*
 * Screens each chat message: muted players are blocked with a notice, two fixed questions become
 * answers, and, when prefixEnabled is set, the message is rebroadcast behind a prefix from
 * Code24ChatManager and the original event is cancelled. The LOW-priority handler runs before the
 * default-priority ones, so the answer text it writes is what gets prefixed and broadcast.
 */
package com.fenvifen.code24.chat;

import com.fenvifen.code24.Code24;
import com.fenvifen.code24.Code24Logger;
import com.fenvifen.code24.economy.Code24EconomyManager;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

/**
 * The chat listener of Code24.
 */
public class Code24ChatListener implements Listener
{
	public final Code24Logger logger;
	public static Code24 plugin;
	public static ArrayList<Player> muted = new ArrayList<Player>();
	
	public Code24ChatListener(Code24 instance)
	{
		plugin = instance;
		logger = instance.logger;
	}
	
	/* PUBLIC CHAT */
	
	@EventHandler
	public void onPlayerPrefixedChat(AsyncPlayerChatEvent e)
	{
		Player p = e.getPlayer();
		Server s = p.getServer();
		if(!(muted.contains(p)))
		{
			if(plugin.getConfig().getBoolean("prefixEnabled"))
			{
				// An unranked player is first added to every default rank, so that setRankPrefix
				// can then find the name in the permissions lists.
				if(Code24ChatManager.playerIsRanked(p.getName()))
					Code24ChatManager.setRankPrefix(p.getName());
				else
				{
					Code24ChatManager.setPlayerRank(p.getName());
					Code24ChatManager.setRankPrefix(p.getName());
					// Chat comes on its own thread, so the reload runs on the server's thread.
					plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, () -> plugin.getServer().reload());
				}
				// The broadcast replaces normal delivery, so the event is cancelled next; if
				// cancelling throws, an empty message is the fallback.
				s.broadcastMessage(Code24ChatManager.getPlayerPrefix(p) + ChatColor.translateAlternateColorCodes('&', e.getMessage()));
				try
				{
					e.setCancelled(true);
				}
				catch(Exception ex)
				{
					e.setMessage("");
		        }
			}
			else
			{
				// Without prefixes, only & color codes are translated and normal delivery goes on.
				e.setMessage(ChatColor.translateAlternateColorCodes('&', e.getMessage()));
			}
		}
	}
	
	/* PUBLIC CHAT */
	
	/* CHAT COMMANDS */
	
	@EventHandler(priority = EventPriority.LOW)
	public void onPlayerChat(AsyncPlayerChatEvent e)
	{
		Player p = e.getPlayer();
		// Only a whole-message, case-insensitive match counts, e.g. "what is my balance?"
		// qualifies but "What is my balance" does not.
		if(e.getMessage().equalsIgnoreCase("What is my balance?"))
		{
			e.setMessage("My balance is: " + ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("valuta")) + Code24EconomyManager.getBalane(p.getName()) + ChatColor.RESET + "!");
		}
		if(e.getMessage().equalsIgnoreCase("What is my rank?"))
		{
			e.setMessage("My rank is: " + ChatColor.translateAlternateColorCodes('&', Code24ChatManager.getPlayerRank(p.getName()) + ChatColor.RESET + "!"));
		}
	}
	
	/* CHAT COMMANDS */
	
	/* MUTING */
	
	@EventHandler
	public void onMuted(AsyncPlayerChatEvent e)
	{
		Player p = e.getPlayer();
		// The notice is sent whether cancelling succeeds or throws; on a throw the message is
		// emptied instead.
		if(muted.contains(p))
		{
			try
			{
				e.setCancelled(true);
				p.sendMessage(Code24Logger.pluginPrefix + ChatColor.RED + "You are muted!");
			}
			catch(Exception ex)
			{
				e.setMessage("");
				p.sendMessage(Code24Logger.pluginPrefix + ChatColor.RED + "You are muted!");
			}
			
		}
	}
	
	/* MUTING */
}
