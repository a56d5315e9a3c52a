/*
 * Loads kit names from the plugin config and gives kit items to players. Its static methods depend
 * on the static plugin and the kit name cache, so a Code24KitsManager must be constructed before
 * any of them is called.
 */
package com.fenvifen.code24.kits;

import com.fenvifen.code24.Code24;
import com.fenvifen.code24.Code24Logger;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Code24KitsManager {
	public static Code24 plugin;
	public static Code24Logger logger;
	
	private static String[] kits;
	
	public Code24KitsManager(Code24 instance) {
		this.plugin = instance;
		this.logger = plugin.logger;
		logger.info("Kits has been enabled!");
		// The comma-separated "kits.Names" value is split once here and is not reloaded later;
		// entries are not trimmed.
		kits = plugin.getConfig().getString("kits.Names").split(",");
	}
	
	public static String[] getKits() {
		return kits;
	}
	
	public static boolean kitExcists(String name) { 
		boolean excists = false;
		// Checks every key directly under "kits", comparing names case-insensitively, and reads
		// the config on each call.
		for(String s : plugin.getConfig().getConfigurationSection("kits").getKeys(false)) {
			if(name.equalsIgnoreCase(s)) { 
				excists = true;
			}
		}
		return excists;
	}
	
	public static void setKit(Player p, String name) {
		for(String kit : plugin.getConfig().getConfigurationSection("kits").getKeys(false)) {
			if(name.equalsIgnoreCase(kit)) {	
				try {
					// Items are stored as "id-amount" pairs separated by commas
					String kitItems = plugin.getConfig().getString("kits." + kit + ".Items");
					String[] items = kitItems.split(",");
					for(String s : items) {
						String[] item = s.split("-");
						// For example, "5-3" becomes an item stack of type 5 with amount 3. A
						// missing dash or a non-number throws here; items already added stay in
						// the inventory and the error is only logged.
						ItemStack itemStack = new ItemStack(Integer.valueOf(item[0]), Integer.valueOf(item[1]));
						p.getInventory().addItem(itemStack);
					}
					p.updateInventory();
				} catch(Exception e) {
					logger.info(e.toString());
				}
			}
		}	
	}
}
