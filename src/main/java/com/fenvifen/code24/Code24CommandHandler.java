/*
 * Runs /mute, /freeze and /tp for players only. Each command requires a permission node checked by
 * Code24PermissionsManager. Mute and freeze are toggles: the target is added to or removed from a
 * static list, Code24ChatListener.muted or Code24Listener.frozen, which the listeners read on each
 * chat or move event. Teleport moves the sender to one target, or the first target to the second.
 * A target counts as online only if it appears in Code24Listener.players.
 */
package com.fenvifen.code24;

import com.fenvifen.code24.chat.Code24ChatListener;
import com.fenvifen.code24.permissions.Code24PermissionsManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Code24CommandHandler implements CommandExecutor {
	/**
	 * Static, so every handler instance overwrites it with the plugin passed last.
	 */
	public static Code24 plugin;
	public final Code24Logger logger;
	
	public Code24CommandHandler(Code24 instance) {
		 plugin = instance;
		 this.logger = instance.logger;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Only a Player can run these, because both hasPermission and the subcommands take one.
		if (!(sender instanceof Player)) {
			sender.sendMessage(Code24Logger.pluginPrefix+ChatColor.RED+"Only players can use this command!");
			return true;
		}
		// Dispatch compares cmd.getName(), the registered name, not label, so an alias the player
		// types still matches. At most one of the three name checks can be true.
		Player player = (Player)sender; 
		
		// 1 Mute Command (/mute)
		if (cmd.getName().equalsIgnoreCase("mute") && Code24PermissionsManager.hasPermission(player, "Code24.mute")) {
			commandMute(player, args);
		}
		
		// 2 Freeze Command (/freeze)
		if (cmd.getName().equalsIgnoreCase("freeze") && Code24PermissionsManager.hasPermission(player, "Code24.freeze")) {
			commandFreeze(player, args);
		}
		
		// 3 Teleport Command (/tp)
		if (cmd.getName().equalsIgnoreCase("tp") && Code24PermissionsManager.hasPermission(player, "Code24.tp")) {
			commandTeleport(player, args);
		}
		 // Returning true means Bukkit never prints the plugin.yml usage text. A sender without
		 // permission is told so by hasPermission.
		 return true;
	}
	
	/**
	 * Toggles the target's mute. For example, /mute Steve when Steve is not muted adds him, and
	 * running it again removes him. The target is looked up by full name with getPlayerExact each
	 * time it is used.
	 */
	public void commandMute(Player p, String[] args) {
		 // Rejects both a missing argument and an empty first argument before args[0] is used as a
		 // name.
		 if (args.length == 0 || args[0].isEmpty()) {
			 p.sendMessage(Code24Logger.pluginPrefix+ChatColor.RED+"Incorrect usage! /mute <target>");
			 return;
		 } else if (!Code24Listener.players.contains(Bukkit.getPlayerExact(args[0]))) {
			 // getPlayerExact gives null for a name with no online player. The players list holds
			 // only real Player objects, so contains(null) is false and the player is reported as
			 // not online.
			 p.sendMessage(Code24Logger.pluginPrefix+ChatColor.RED+args[0]+" is not online!");
			 return;
		 }
		 	else if (Code24ChatListener.muted.contains(Bukkit.getPlayerExact(args[0]))) {
			 p.sendMessage(Code24Logger.pluginPrefix+ChatColor.AQUA+args[0]+ChatColor.BLUE+" is now unmuted!");
			 Bukkit.getPlayerExact(args[0]).sendMessage(Code24Logger.pluginPrefix+ChatColor.AQUA+p.getDisplayName()+ChatColor.BLUE+" has unmuted you!");
			 // Both players are told before the removal. Removing a player who is not in the list
			 // would have no effect, but the branch above has already confirmed membership.
			 Code24ChatListener.muted.remove(Bukkit.getPlayerExact(args[0]));
			 return;
		}
		 p.sendMessage(Code24Logger.pluginPrefix+ChatColor.AQUA+args[0]+ChatColor.BLUE+" is now muted!");
		 Bukkit.getPlayerExact(args[0]).sendMessage(Code24Logger.pluginPrefix+ChatColor.AQUA+p.getDisplayName()+ChatColor.BLUE+" has muted you!");
		 Code24ChatListener.muted.add(Bukkit.getPlayerExact(args[0]));
		 return;
	}
	
	/**
	 * Follows the same toggle pattern as commandMute, but uses Code24Listener.frozen, which
	 * onPlayerMove checks to keep frozen players in place.
	 */
	public void commandFreeze(Player p, String[] args) {
		 if (args.length == 0 || args[0].isEmpty()) {
			 p.sendMessage(Code24Logger.pluginPrefix+ChatColor.RED+"Incorrect usage! /freeze <target>");
			 return;
		 } else if (!Code24Listener.players.contains(Bukkit.getPlayerExact(args[0]))) {
			 p.sendMessage(Code24Logger.pluginPrefix+ChatColor.RED+args[0]+" is not online!");
			 return;
		 } else if (Code24Listener.frozen.contains(Bukkit.getPlayerExact(args[0]))) {
			 p.sendMessage(Code24Logger.pluginPrefix+ChatColor.AQUA+args[0]+ChatColor.BLUE+" is now unfrozen!");
			 Bukkit.getPlayerExact(args[0]).sendMessage(Code24Logger.pluginPrefix+ChatColor.AQUA+p.getDisplayName()+ChatColor.BLUE+" has unfrozen you!");
			 Code24Listener.frozen.remove(Bukkit.getPlayerExact(args[0]));
			 return;
		}
		 p.sendMessage(Code24Logger.pluginPrefix+ChatColor.AQUA+args[0]+ChatColor.BLUE+" is now frozen!");
		 Bukkit.getPlayerExact(args[0]).sendMessage(Code24Logger.pluginPrefix+ChatColor.AQUA+p.getDisplayName()+ChatColor.BLUE+" has frozen you!");
		 Code24Listener.frozen.add(Bukkit.getPlayerExact(args[0]));
		 return;
	}
	
	/**
	 * With one name, /tp A moves the sender to A. With two names, /tp A B moves A to B and the
	 * sender does not move. Any arguments after the second are ignored.
	 */
	public void commandTeleport(Player p, String[] args) {
		 if (args.length == 0 || args[0].isEmpty()) {
			 p.sendMessage(Code24Logger.pluginPrefix+ChatColor.RED+"Incorrect usage! /tp <target> or /tp <target1> <target2>");
			 return;
		 } else {
			 Player t = Bukkit.getPlayerExact(args[0]);
			 if (!Code24Listener.players.contains(t)) {
				 p.sendMessage(Code24Logger.pluginPrefix+ChatColor.RED+args[0]+" is not online!");
				 return;
			 } else if (args.length > 1 && !args[1].isEmpty()) {
				 Player t2 = Bukkit.getPlayerExact(args[1]);
				 if (!Code24Listener.players.contains(t2)) {
					 p.sendMessage(Code24Logger.pluginPrefix+ChatColor.RED+args[1]+" is not online!");
					 return;
				 }
				 p.sendMessage(Code24Logger.pluginPrefix+ChatColor.AQUA+args[0]+ChatColor.GRAY+" will now be teleported to "+ChatColor.AQUA+args[1]);
				 t.sendMessage(Code24Logger.pluginPrefix+ChatColor.GRAY+"You will now be teleported to "+ChatColor.AQUA+args[1]);
				 t2.sendMessage(Code24Logger.pluginPrefix+ChatColor.AQUA+args[0]+ChatColor.GRAY+" will now be teleported to you!");
				 // teleport(Entity) moves t to t2's location at the moment of the call.
				 t.teleport(t2);
				 return;
			} else {
				 p.sendMessage(Code24Logger.pluginPrefix+ChatColor.GRAY+"You will now be teleported to "+ChatColor.AQUA+args[0]);
				 t.sendMessage(Code24Logger.pluginPrefix+ChatColor.AQUA+p.getDisplayName()+ChatColor.GRAY+" will now be teleported to you!");
				 p.teleport(t);
				 return;
			}
		}
	}
	
}
