/*
 * Keeps balances in a static map keyed by player name, loads them from the configuration when
 * constructed, and writes every balance back through Code24EconomySLAPI on each setBalance and on
 * onDisable.
 */
package com.fenvifen.code24.economy;

import com.fenvifen.code24.Code24;
import com.fenvifen.code24.Code24Logger;

import java.util.HashMap;

public class Code24EconomyManager
{
	public static Code24 plugin;
	public final Code24Logger logger;
	public static HashMap<String, Double> balance = new HashMap<String, Double>();
	
	public Code24EconomyManager(Code24 instance)
	{
		plugin = instance;
		logger = instance.logger;
		logger.info("Economy has been enabled!");
		Code24EconomySLAPI.loadBalances();
	}
	
	/* ON DISABLE */
	
	public static void onDisable()
	{
		Code24EconomySLAPI.saveBalances();
	}
	
	/* ON DISABLE */
	
	/* BALANCE */
	
	public static void setBalance(String playerName, double amount)
	{
		// Names are case-sensitive keys, so "Steve" and "steve" are separate accounts.
		balance.put(playerName, amount);
		Code24EconomySLAPI.saveBalances();
	}
	
	public static Double getBalane(String playerName)
	{
		// Returns null for a name with no account.
		return balance.get(playerName);
	}
	
	public static boolean hasAccount(String playerName)
	{
		return balance.containsKey(playerName);
	}
	
	/* BALANCE */
	
	public static HashMap<String, Double> getBalanceMap()
	{
		return balance;
	}
	
	public static Code24 getPlugin()
	{
		return plugin;
	}
}
