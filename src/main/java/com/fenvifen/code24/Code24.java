/*
 * Starts the plugin. onEnable builds the logger, then the managers, then the listeners. It
 * registers the listeners with Bukkit, binds six commands to three executor classes, and writes
 * the default config keys to disk. The order matters because the listener and handler constructors
 * copy fields from this instance, such as logger and code24EconomyManager, and those must already
 * be set. onDisable calls static shutdown hooks on the economy and chat managers before logging.
 */
package com.fenvifen.code24;

import com.fenvifen.code24.chat.Code24ChatListener;
import com.fenvifen.code24.chat.Code24ChatManager;
import com.fenvifen.code24.economy.Code24EconomyCommandHandler;
import com.fenvifen.code24.economy.Code24EconomyManager;
import com.fenvifen.code24.guns.Code24GunsListener;
import com.fenvifen.code24.kits.Code24KitsCommandHandler;
import com.fenvifen.code24.kits.Code24KitsManager;
import com.fenvifen.code24.permissions.Code24PermissionsManager;
import com.fenvifen.code24.player.Code24PlayerListener;
import com.fenvifen.code24.signs.Code24SignsListener;
import com.fenvifen.code24.signs.Code24SignsManager;
import com.fenvifen.code24.sticks.Code24MagicSticksListener;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Managers and listeners are public fields so that classes built with this instance can read them
 * in their constructors.
 */
public class Code24 extends JavaPlugin {
	public static Code24 plugin;
	public Code24ChatManager code24ChatManager;
	public Code24EconomyManager code24EconomyManager;
	public Code24KitsManager code24KitsManager;
	public Code24PermissionsManager code24PermissionsManager;
	public Code24SignsManager code24SignsManager;
	public Code24Listener code24Listener;
	public Code24ChatListener code24ChatListener;
	public Code24GunsListener code24GunsListener;
	public Code24MagicSticksListener code24MagicSticksListener;
	public Code24PlayerListener code24PlayerListener;
	public Code24SignsListener code24SignsListener;
	public Code24Logger logger;
	
	public void onEnable() {
		 // Start Loggers
		 logger = new Code24Logger(this);
		 // The logger comes first because every listener and command handler copies
		 // instance.logger when it is constructed.
		 this.logger.info("has been enabled!");
		 
		 // Initiate Managers
		 this.code24ChatManager = new Code24ChatManager(this);
		 // The managers are created before the listeners because Code24Listener stores
		 // instance.code24EconomyManager in its constructor, and it would store null if this ran
		 // later.
		 this.code24EconomyManager = new Code24EconomyManager(this);
		 this.code24KitsManager = new Code24KitsManager(this);
		 this.code24PermissionsManager = new Code24PermissionsManager(this);
		 this.code24SignsManager = new Code24SignsManager(this);

		 // Initiate Listeners
		 code24Listener = new Code24Listener(this);
		 // Constructing Code24Listener also adds the players already online to its static list, so
		 // a reload does not leave them out.
		 code24ChatListener = new Code24ChatListener(this);
		 code24GunsListener = new Code24GunsListener(this);
		 code24MagicSticksListener = new Code24MagicSticksListener(this);
		 code24PlayerListener = new Code24PlayerListener(this);
		 code24SignsListener = new Code24SignsListener(this);
		 
		 // Register Listeners
		 PluginManager pm = Bukkit.getPluginManager();
		 // Only registered listeners have their @EventHandler methods called, so each object built
		 // above must be passed here.
		 pm.registerEvents(this.code24Listener, this);
		 pm.registerEvents(this.code24ChatListener, this);
		 pm.registerEvents(this.code24GunsListener, this);
		 pm.registerEvents(this.code24MagicSticksListener, this);
		 pm.registerEvents(this.code24PlayerListener, this);
		 pm.registerEvents(this.code24SignsListener, this);

		 // Set Command Handlers
		 this.getCommand("mute").setExecutor(new Code24CommandHandler(this));
		 // mute, freeze and tp share Code24CommandHandler, which tells them apart by
		 // cmd.getName(). Each new instance reassigns its static plugin field to this same plugin.
		 // getCommand returns null for names that plugin.yml does not declare.
		 this.getCommand("freeze").setExecutor(new Code24CommandHandler(this));
		 this.getCommand("tp").setExecutor(new Code24CommandHandler(this));
		 this.getCommand("economy").setExecutor(new Code24EconomyCommandHandler(this));
		 this.getCommand("balance").setExecutor(new Code24EconomyCommandHandler(this));
		 this.getCommand("kits").setExecutor(new Code24KitsCommandHandler(this));

		 // copyDefaults(true) copies the default values into the loaded config, so saveConfig
		 // writes any missing keys into the file on disk.
		 this.getConfig().options().copyDefaults(true);
		 saveConfig();
	}
	
	public void onDisable() {
		 // Both calls are static, so they run even if the manager fields were never set.
		 Code24EconomyManager.onDisable();
		 Code24ChatManager.onReload();
		 this.logger.info("has been disabled!");
		 this.logger.info("all features have been disabled!");
	}
	
}
