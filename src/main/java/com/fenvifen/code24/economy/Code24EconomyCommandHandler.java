/*
 * Executes /economy and /balance for players only. /economy takes three arguments (subcommand,
 * online target name and amount), and each subcommand checks its own permission node before a
 * command method parses the amount and writes the new balance through Code24EconomyManager, which
 * saves it at once. /balance reports the sender's own balance.
 */
package com.fenvifen.code24.economy;

import com.fenvifen.code24.Code24;
import com.fenvifen.code24.Code24Logger;
import com.fenvifen.code24.permissions.Code24PermissionsManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * The economy command handler of Code24.
 */
public class Code24EconomyCommandHandler implements CommandExecutor
{
	public static Code24 plugin;
	public final Code24Logger logger;
	
	public Code24EconomyCommandHandler(Code24 instance)
	{
		plugin = instance;
		logger = instance.logger;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		// Console and other non-player senders are refused, since every branch below needs a
		// Player.
		if(!(sender instanceof Player))
		{
			sender.sendMessage(Code24Logger.pluginPrefix + ChatColor.RED + "Only players can use this command!");
			return true;
		}
		Player p = (Player) sender;
		if(cmd.getName().equalsIgnoreCase("economy"))
		{
			// The "Code24.economy" node gates the whole command, and each subcommand also needs
			// Code24.economy.<sub>. hasPermission tells a denied sender so.
			if(Code24PermissionsManager.hasPermission(p, "Code24.economy"))
			{
				// The usage message and the length check are separate ifs, so a wrong argument
				// count gets the usage text and nothing else.
				if (args.length != 3)
				{
					p.sendMessage(Code24Logger.pluginPrefix + ChatColor.RED + "Incorrect usage!");
					p.sendMessage(Code24Logger.pluginPrefix + ChatColor.RED + "Usage: /economy <add/remove/set> <player> <amount>");
				}
				if (args.length == 3)
				{
					// getPlayerExact returns null unless a player with exactly this name is
					// online; the command methods then report that the player has no account.
					Player target = Bukkit.getPlayerExact(args[1]);
					if(args[0].equalsIgnoreCase("add"))
					{
						if(Code24PermissionsManager.hasPermission(p, "Code24.economy.add"))
							commandAddBalance(p, target, args);
					}
					else if(args[0].equalsIgnoreCase("set"))
					{
						if(Code24PermissionsManager.hasPermission(p, "Code24.economy.set"))
							commandSetBalance(p, target, args);
					}
					else if(args[0].equalsIgnoreCase("remove"))
					{
						if(Code24PermissionsManager.hasPermission(p, "Code24.economy.remove"))
							commandRemoveBalance(p, target, args);
					}
					else
					{
						p.sendMessage(Code24Logger.pluginPrefix + ChatColor.RED + "Incorrect argument!");
					}
				}
			}
		}
		if(cmd.getName().equalsIgnoreCase("balance"))
		{
			if(Code24PermissionsManager.hasPermission(p, "Code24.balance"))
			{
				commandGetBalance(p);
			}
		}
		// Returning true in every case keeps Bukkit from also printing the command's usage text.
		return true;
	}
	
	/**
	 * Replaces the balance outright; Double.parseDouble accepts forms such as "12.5", "-3" or
	 * "1e3", and anything else gets the number message and no change.
	 */
	public void commandSetBalance(Player p, Player target, String[] args)
	{
		if(target != null && Code24EconomyManager.hasAccount(target.getName()))
		{
			double amount = 0;
			try
			{
				amount = Double.parseDouble(args[2]);
			}
			catch(Exception e)
			{
				p.sendMessage(Code24Logger.pluginPrefix + ChatColor.RED + "Please insert a number!");
				return;
			}
			Code24EconomyManager.setBalance(target.getName(), amount);
			// The amount is printed as a double, so an argument of "5" shows as 5.0 after the
			// valuta text.
			p.sendMessage(Code24Logger.pluginPrefix + target.getName() + "'s balance has been set to " + ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("valuta")) + amount);
		}
		else p.sendMessage(Code24Logger.pluginPrefix + ChatColor.RED + "Player does not have an account!");
	}
	
	/**
	 * Adds to the current balance, e.g. 10 plus an argument of "5" stores 15; hasAccount is
	 * checked first so getBalane has a value to add to.
	 */
	public void commandAddBalance(Player p, Player target, String[] args)
	{
		if(target != null && Code24EconomyManager.hasAccount(target.getName()))
		{
			double amount = 0;
			try
			{
				amount = Double.parseDouble(args[2]);
			}
			catch(Exception e)
			{
				p.sendMessage(Code24Logger.pluginPrefix + ChatColor.RED + "Please insert a number!");
				return;
			}
			// setBalance saves every balance to the configuration file on each call.
			Code24EconomyManager.setBalance(target.getName(), Code24EconomyManager.getBalane(target.getName()) + amount);
			p.sendMessage(Code24Logger.pluginPrefix + "from " + target.getName() + "'s balance has been " + ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("valuta")) + amount + ChatColor.RESET + " added!");
		}
		else p.sendMessage(Code24Logger.pluginPrefix + ChatColor.RED + "Player does not have an account!");
	}
	
	public void commandRemoveBalance(Player p, Player target, String[] args)
	{
		if(target != null && Code24EconomyManager.hasAccount(target.getName()))
		{
			double amount = 0;
			try
			{
				amount = Double.parseDouble(args[2]);
			}
			catch(Exception e)
			{
				p.sendMessage(Code24Logger.pluginPrefix + ChatColor.RED + "Please insert a number!");
				return;
			}
			// No lower bound is checked, so removing 15 from 10 stores -5.
			Code24EconomyManager.setBalance(target.getName(), Code24EconomyManager.getBalane(target.getName()) - amount);
			p.sendMessage(Code24Logger.pluginPrefix + "from " + target.getName() + "'s balance has been " + ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("valuta")) + amount + ChatColor.RESET + " removed!");
		}
		else p.sendMessage(Code24Logger.pluginPrefix + ChatColor.RED + "Player does not have an account!");
	}
	
	/**
	 * Uses the sender's own name, so a player with no balance entry gets a message instead of a
	 * null amount.
	 */
	public void commandGetBalance(Player p)
	{
		if(!Code24EconomyManager.hasAccount(p.getName()))
		{
			p.sendMessage(Code24Logger.pluginPrefix + ChatColor.RED + "You do not have an account!");
			return;
		}
		double amount = Code24EconomyManager.getBalane(p.getName());
		p.sendMessage(Code24Logger.pluginPrefix + "Your balance is: " + ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("valuta")) + amount);
	}
}
