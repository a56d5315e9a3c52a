/*
 * Keeps a static list of online players, filled at startup and on each join and emptied on quit,
 * which the command handler uses as its online check. On join it sends config-templated greetings
 * and gives a new account the starting balance. It also ranks an unranked player and reloads the
 * server. On quit it broadcasts a goodbye. While a player is in the static frozen list, each move
 * event puts them back where they were.
 */
package com.fenvifen.code24;

import com.fenvifen.code24.chat.Code24ChatManager;
import com.fenvifen.code24.economy.Code24EconomyManager;

import java.util.ArrayList;
import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class Code24Listener implements Listener {
	 public static Code24 plugin;
	 public final Code24Logger logger;
	 public final Code24EconomyManager code24EconomyManager;
	 
	 /**
	  * Filled on every join and with the online players when the plug-in is enabled, as a reload
	  * starts the static fields anew. A player who quits is taken out.
	  */
	 public static ArrayList<Player> players = new ArrayList<Player>();
	 /**
	  * Filled and emptied only by /freeze. Quitting does not remove a player from it.
	  */
	 public static ArrayList<Player> frozen = new ArrayList<Player>();

	 public Code24Listener(Code24 instance) {
		 plugin = instance;
		 logger = instance.logger;
		 code24EconomyManager = instance.code24EconomyManager;
		 // getOnlinePlayers returns an array here, so it is wrapped with Arrays.asList to add it
		 // to the list.
		 players.addAll(Arrays.asList(instance.getServer().getOnlinePlayers()));
	 }
	 	 
	 @EventHandler
	 public void onPlayerJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		Server s = p.getServer();
		// getFirstPlayed returns 0 for a player who has never joined before, which selects the
		// first-join templates. In each template, & colour codes are translated and then %server
		// and %player are replaced. For example, "&aHi %player" for Steve becomes a green "Hi
		// Steve".
		if (p.getFirstPlayed() == 0) {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("FirstJoinMessagePlayer")).replace("%server", s.getServerName()).replace("%player", p.getDisplayName()));
			s.broadcastMessage(Code24Logger.pluginPrefix+ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("FirstJoinMessageServer")).replace("%server", s.getServerName()).replace("%player", p.getDisplayName()));
		} else if (p.getFirstPlayed() > 0) {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("JoinMessagePlayer")).replace("%server", s.getServerName()).replace("%player", p.getDisplayName()));
			// Only this server-wide template also replaces %ip, using the text form of the
			// player's socket address.
			s.broadcastMessage(Code24Logger.pluginPrefix+ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("JoinMessageServer")).replace("%server", s.getServerName()).replace("%player", p.getDisplayName()).replace("%ip", p.getAddress().toString()));
		}
		players.add(p);
		// Accounts are keyed by player name. The starting balance is set only when no account
		// exists yet, and before the reload below, after which this instance is disabled.
		if (!Code24EconomyManager.hasAccount(p.getName())) {
			Code24EconomyManager.setBalance(p.getName(), plugin.getConfig().getDouble("StartingBalance"));
		}
		// A reload happens only when prefixes are enabled and the player has no rank yet.
		// setPlayerRank runs first, so the rank check should pass on later joins.
		if ((plugin.getConfig().getBoolean("prefixEnabled")) && (!Code24ChatManager.playerIsRanked(p.getName()))) {
		   Code24ChatManager.setPlayerRank(p.getName());
		   plugin.getServer().reload();
		}
		return;
	 }
	 
	 @EventHandler
	 public void onPlayerQuit(PlayerQuitEvent e) {
		 Player p = e.getPlayer();
		 Server s = p.getServer();
		 players.remove(p);
		 // Unlike the join broadcasts, this one carries no pluginPrefix and leaves %ip unreplaced.
		 s.broadcastMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("QuitMessageServer")).replace("%server", s.getServerName()).replace("%player", p.getDisplayName()));
	 }
	 
	 @EventHandler
	 public void onPlayerMove(PlayerMoveEvent e) {
		 Player p = e.getPlayer();
		 if (frozen.contains(p)) {
			 // Setting the destination back to the start cancels every kind of move, including
			 // turning the head. The warning is sent on every attempt, so a frozen player receives
			 // it many times.
			 e.setTo(e.getFrom());
			 p.sendMessage(Code24Logger.pluginPrefix+ChatColor.RED+"You are frozen!");
			 return;
		 }
	 }

}
