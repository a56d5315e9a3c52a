/*
 * Listener that keeps the plugin in a static field and takes the plugin's logger; it declares no
 * event handlers.
 */
package com.fenvifen.code24.player;

import com.fenvifen.code24.Code24;
import com.fenvifen.code24.Code24Logger;

import org.bukkit.event.Listener;

public class Code24PlayerListener implements Listener {

	public static Code24 plugin;
	public final Code24Logger logger;
	
	public Code24PlayerListener(Code24 instance) {
		this.plugin = instance;
		this.logger = plugin.logger;
	}
}
