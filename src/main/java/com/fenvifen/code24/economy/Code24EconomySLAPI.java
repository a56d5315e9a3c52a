/*
 * Writes the balance map to balance.<name> entries and saves the file, and reads those entries
 * back into the map.
 */
package com.fenvifen.code24.economy;

import com.fenvifen.code24.Code24;

public class Code24EconomySLAPI
{
	/**
	 * Read once, at first use of this class, so Code24EconomyManager's plugin must already be set;
	 * its constructor sets it before calling loadBalances.
	 */
	public static Code24 plugin = Code24EconomyManager.getPlugin();
	
	public static void saveBalances()
	{
		for(String p : Code24EconomyManager.getBalanceMap().keySet())
		{
			plugin.getConfig().set("balance." + p, Code24EconomyManager.getBalanceMap().get(p));
		}
		plugin.saveConfig();
	}
	
	public static void loadBalances()
	{
		if(!plugin.getConfig().contains("balance"))
			return;
		for(String p : plugin.getConfig().getConfigurationSection("balance").getKeys(false))
		{
			Code24EconomyManager.setBalance(p, plugin.getConfig().getDouble("balance." + p));
		}
	}
}
