// Stand-in for the Minecraft server that hosts Code24 (not a Minecraft server): it loads the plug-in
// and acts out console lines as players, printing what reaches them.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class StandInServer implements Server, PluginManager, BukkitScheduler {
	final PrintStream out;
	final World world = () -> "world";
	private final File folder;
	private final Map<String, StandInPlayer> known = new HashMap<String, StandInPlayer>();
	private final List<StandInPlayer> online = new ArrayList<StandInPlayer>();
	private final Map<String, StandInBlock> blocks = new HashMap<String, StandInBlock>();
	private final List<Registered> handlers = new ArrayList<Registered>();
	private final List<Runnable> tasks = new ArrayList<Runnable>();
	private final CommandSender console = new CommandSender() {
		@Override
		public void sendMessage(String message) {
			out.println("[to console] " + message);
		}

		@Override
		public Server getServer() {
			return StandInServer.this;
		}
	};
	private JavaPlugin plugin;
	private URL location;

	/** A listener's method marked @EventHandler. */
	private record Registered(Listener listener, Method method) {
	}

	/** A server whose working folder holds plugins/; it prints to out. */
	public StandInServer(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		Bukkit.setServer(this);
	}

	/** java -jar stand-in.jar plug-in.jar, in the working folder; console lines come on standard input. */
	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new File("."), new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		server.load(new File(args[0]).toURI().toURL());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			if (!server.run(line)) {
				return;
			}
		}
		server.run("stop");
	}

	/**
	 * Loads the plug-in at that jar or class folder, as its plugin.yml says, in a class loader of its
	 * own that looks in the plug-in first, and enables it.
	 */
	@SuppressWarnings("unchecked")
	public void load(URL location) throws Exception {
		this.location = location;
		URLClassLoader loader = new URLClassLoader(new URL[] { location }, getClass().getClassLoader()) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				synchronized (getClassLoadingLock(name)) {
					Class<?> loaded = findLoadedClass(name);
					if (loaded == null && findResource(name.replace('.', '/') + ".class") != null) {
						loaded = findClass(name);
					}
					return loaded != null ? loaded : super.loadClass(name, resolve);
				}
			}
		};
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new org.yaml.snakeyaml.Yaml().load(in);
		}
		String name = (String) description.get("name");
		List<String> commandNames = new ArrayList<String>(((Map<String, Object>) description.get("commands")).keySet());
		Logger logger = Logger.getAnonymousLogger();
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				out.println("[" + record.getLevel() + "] [" + name + "] " + record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(folder, "plugins/" + name), loader, logger, commandNames);
		plugin.onEnable();
	}

	/**
	 * Acts out one console line, after the tasks that were scheduled before it; false after stop. The
	 * lines: join NAME, quit NAME, chat NAME TEXT, cmd NAME COMMAND ARGS, console COMMAND ARGS,
	 * move NAME X Y Z, sign NAME LINE1|LINE2|LINE3|LINE4, click NAME, use NAME ITEMID, inv NAME,
	 * where NAME, reload, stop.
	 */
	public boolean run(String line) {
		while (!tasks.isEmpty()) {
			tasks.remove(0).run();
		}
		String[] words = line.trim().split(" ", 3);
		if (words[0].equals("stop")) {
			plugin.onDisable();
			return false;
		} else if (words[0].equals("reload")) {
			reload();
			return true;
		} else if (words[0].equals("join") && words.length > 1) {
			join(words[1]);
			return true;
		} else if (words[0].equals("console") && words.length > 1) {
			dispatch(console, "console", line.trim().substring(8));
			return true;
		}
		StandInPlayer player = words.length > 1 ? (StandInPlayer) getPlayerExact(words[1]) : null;
		String rest = words.length > 2 ? words[2] : "";
		if (player == null) {
			out.println("Not a console line for an online player: " + line);
		} else if (words[0].equals("quit")) {
			callEvent(new PlayerQuitEvent(player));
			online.remove(player);
		} else if (words[0].equals("chat")) {
			AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player, rest);
			callEvent(chat);
			if (!chat.isCancelled()) {
				broadcastMessage("<" + player.getDisplayName() + "> " + chat.getMessage());
			}
		} else if (words[0].equals("cmd")) {
			player.performCommand(rest);
		} else if (words[0].equals("move")) {
			String[] xyz = rest.split(" ");
			PlayerMoveEvent move = new PlayerMoveEvent(player, player.getLocation(), new Location(world, Double.parseDouble(xyz[0]), Double.parseDouble(xyz[1]), Double.parseDouble(xyz[2])));
			callEvent(move);
			player.teleport(move.getTo());
		} else if (words[0].equals("sign")) {
			StandInBlock block = getBlockAt(player.getLocation());
			block.setSign(new String[4]);
			SignChangeEvent sign = new SignChangeEvent(block, player, Arrays.copyOf((rest + "|||").split("\\|", -1), 4));
			callEvent(sign);
			if (block.getType() == Material.SIGN_POST) {
				block.setSign(sign.getLines());
				out.println("The sign at " + block + " shows " + String.join("|", sign.getLines()));
			}
		} else if (words[0].equals("click")) {
			callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, null, getBlockAt(player.getLocation())));
		} else if (words[0].equals("use")) {
			PlayerInteractEvent use = new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, new ItemStack(Integer.parseInt(rest.trim()), 1), null);
			callEvent(use);
			// Unless a plug-in cancels it, the game throws a held ender pearl itself.
			if (!use.isCancelled() && use.getItem().getType() == Material.ENDER_PEARL) {
				player.launchProjectile(EnderPearl.class);
			}
		} else if (words[0].equals("inv")) {
			out.println(player.getName() + " holds " + Arrays.toString(player.getInventory().getContents()));
		} else if (words[0].equals("where")) {
			Location at = player.getLocation();
			out.println(player.getName() + " stands at " + at.getX() + " " + at.getY() + " " + at.getZ());
		} else {
			out.println("Unknown console line: " + line);
		}
		return true;
	}

	/** A name joins as new the first time in this run, as returning after that. */
	private void join(String name) {
		StandInPlayer player = known.computeIfAbsent(name.toLowerCase(), key -> new StandInPlayer(this, name));
		if (!online.contains(player)) {
			online.add(player);
			callEvent(new PlayerJoinEvent(player));
			player.played();
		}
	}

	StandInBlock getBlockAt(Location location) {
		String key = (int) Math.floor(location.getX()) + " " + (int) Math.floor(location.getY()) + " " + (int) Math.floor(location.getZ());
		return blocks.computeIfAbsent(key, at -> new StandInBlock(this, at));
	}

	/** Runs the command if the plug-in owns it; Minecraft's own commands are only printed. */
	boolean dispatch(CommandSender sender, String name, String commandLine) {
		String[] words = commandLine.split(" ");
		PluginCommand command = plugin.getCommand(words[0].toLowerCase());
		if (command == null) {
			out.println(name + " issued server command: /" + commandLine);
			return false;
		}
		try {
			return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (RuntimeException e) {
			out.println("Unhandled exception executing command '" + commandLine + "': " + e);
			return false;
		}
	}

	@Override
	public void registerEvents(Listener listener, JavaPlugin owner) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1 && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
				handlers.add(new Registered(listener, method));
			}
		}
		handlers.sort(Comparator.comparing(handler -> handler.method().getAnnotation(EventHandler.class).priority()));
	}

	/**
	 * Calls each handler of the event in order of priority, over a copy of the list, as a handler
	 * may reload the server.
	 */
	public void callEvent(Event event) {
		for (Registered handler : new ArrayList<Registered>(handlers)) {
			Method method = handler.method();
			if (method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(handler.listener(), event);
				} catch (InvocationTargetException | IllegalAccessException e) {
					out.println("Could not pass " + event.getClass().getSimpleName() + " to " + method.getName() + ": " + (e.getCause() == null ? e : e.getCause()));
				}
			}
		}
	}

	/**
	 * Disables the plug-in, drops its listeners, and loads and enables it again in a new class
	 * loader, so its static fields start anew.
	 */
	@Override
	public void reload() {
		plugin.onDisable();
		handlers.clear();
		try {
			load(location);
		} catch (Exception e) {
			throw new IllegalStateException("Cannot load " + location, e);
		}
	}

	/** The task runs on the server's thread before the next console line. */
	@Override
	public int scheduleSyncDelayedTask(JavaPlugin owner, Runnable task) {
		tasks.add(task);
		return tasks.size();
	}

	@Override
	public BukkitScheduler getScheduler() {
		return this;
	}

	@Override
	public int broadcastMessage(String message) {
		out.println("[broadcast] " + message);
		return online.size();
	}

	@Override
	public Player getPlayerExact(String name) {
		for (StandInPlayer player : online) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	@Override
	public Player[] getOnlinePlayers() {
		return online.toArray(new Player[0]);
	}

	@Override
	public String getName() {
		return "StandIn";
	}

	@Override
	public String getServerName() {
		return "Stand-in Server";
	}

	@Override
	public String getMotd() {
		return "A stand-in server for Code24";
	}

	@Override
	public int getMaxPlayers() {
		return 20;
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}
}
