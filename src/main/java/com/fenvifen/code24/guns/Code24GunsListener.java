/*
 * Listener that logs an enable message when it is constructed and registers a handler for player
 * interact events. It keeps the plugin in a static field and its logger per instance.
 */
package com.fenvifen.code24.guns;

import com.fenvifen.code24.Code24;
import com.fenvifen.code24.Code24Logger;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;

public class Code24GunsListener implements Listener{	
	
	public final Code24Logger logger;
	
	/**
	 * Static, so every instance shares the plugin set by the most recent construction.
	 */
	public static Code24 plugin;
	
	public Code24GunsListener(Code24 instance){	
		this.plugin = instance;
		this.logger = plugin.logger;
		logger.info("Guns has been enabled!");
	}
	
	@EventHandler
	public void onGunShoot(PlayerInteractEvent e) {
	}
}
