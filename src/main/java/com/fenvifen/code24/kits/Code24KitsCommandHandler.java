/*
 * Handles the kits command for players only. It checks the rank-based permission first, then
 * either lists the configured kit names or hands a named kit to Code24KitsManager. The listing
 * uses the names cached when the manager was built, while validating and giving a kit read the
 * live config.
 */
package com.fenvifen.code24.kits;

import com.fenvifen.code24.Code24;
import com.fenvifen.code24.Code24Logger;
import com.fenvifen.code24.permissions.Code24PermissionsManager;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Code24KitsCommandHandler implements CommandExecutor {

	public static Code24 plugin;
	public final Code24Logger logger;
	
	public  Code24KitsCommandHandler(Code24 instance){
		this.plugin = instance;
		this.logger = plugin.logger;
	}
	
	/**
	 * Always returns true, so Bukkit never prints the command's usage text, even when a check
	 * fails. A denied player still gets a message, because hasPermission sends it itself.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)){
			sender.sendMessage(Code24Logger.pluginPrefix + ChatColor.RED + "Only players can use this command!");
			return true;
		}
		Player p = (Player)sender;
		// Both the command name and the "Code24.kits" node must match; otherwise the command
		// silently does nothing beyond any denial message.
		if(cmd.getName().equals("kits") && Code24PermissionsManager.hasPermission(p, "Code24.kits")){
			commandKits(p, args);
		}
		return true;
	}
	
	/**
	 * Only args[0] is used and extra arguments are ignored. For example, "/kits archer" checks the
	 * config for a key equal to "archer", ignoring case, before giving the kit.
	 */
	public void commandKits(Player p, String[] args){
		if(args.length == 0){
			p.sendMessage(Code24Logger.pluginPrefix + ChatColor.DARK_PURPLE + "Available classes:");
			for(String s : Code24KitsManager.getKits()){
				// Null entries in the cached array are skipped. Names are printed exactly as
				// split, so any spaces around commas in the config stay in them.
				if(s != null){
					p.sendMessage(Code24Logger.pluginPrefix + ChatColor.DARK_PURPLE + "- " + s);
					p.sendMessage(Code24Logger.pluginPrefix + ChatColor.DARK_PURPLE + "Usage: /kits " + s);
				}
			}
		} else if(Code24KitsManager.kitExcists(args[0])) {
			Code24KitsManager.setKit(p, args[0]);
		} else {
			p.sendMessage(Code24Logger.pluginPrefix + ChatColor.RED + "Invalid kit name!");
			p.sendMessage(Code24Logger.pluginPrefix + ChatColor.RED + "Type < /kits > to see all available kits!");
		}
	}
}
