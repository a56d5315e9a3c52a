/*
 * Keeps the plugin in a static field and the plugin's logger, and logs an enable message when it
 * is constructed.
 */
package com.fenvifen.code24.signs;

import com.fenvifen.code24.Code24;
import com.fenvifen.code24.Code24Logger;

public class Code24SignsManager {

	public final Code24Logger logger;	
    public static Code24 plugin;
    
	public Code24SignsManager(Code24 instance) {
		this.plugin = instance;
		this.logger = plugin.logger;
		logger.info("Signs has been enabled!");	
	}
}
