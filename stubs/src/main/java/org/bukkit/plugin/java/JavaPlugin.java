// Stand-in for the Bukkit API, written for Code24 from its callers (not Bukkit's code): only the members Code24 calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.net.URLClassLoader;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.Configuration;

public abstract class JavaPlugin {
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private Server server;
	private File dataFolder;
	private URLClassLoader loader;
	private Logger logger;
	private Configuration config;

	/** Called by the server that loads the plug-in, before onEnable. */
	public final void init(Server server, File dataFolder, URLClassLoader loader, Logger logger, Collection<String> commandNames) {
		this.server = server;
		this.dataFolder = dataFolder;
		this.loader = loader;
		this.logger = logger;
		for (String name : commandNames) {
			commands.put(name, new PluginCommand(name));
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public final Server getServer() {
		return server;
	}

	public final Logger getLogger() {
		return logger;
	}

	/** The command of that name in plugin.yml, or null. */
	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	/** plugins/<name>/config.yml, read on first use. */
	public Configuration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		try {
			config = Configuration.load(new File(dataFolder, "config.yml"), loader.findResource("config.yml"));
		} catch (IOException e) {
			throw new IllegalStateException("Cannot load " + dataFolder + "/config.yml", e);
		}
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			logger.log(Level.SEVERE, "Could not save config.yml", e);
		}
	}
}
