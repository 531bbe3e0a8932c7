// Stand-in for the game server: loads plug-in jars from plugins/, keeps one world and the players, calls event
// handlers, runs commands and reads typed lines; every message sent and every change to the world is printed.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerBedLeaveEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.help.HelpTopic;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

	/** Every line the server printed, in order. */
	public final List<String> output = new ArrayList<String>();
	public final World world = new World("world");
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	final Set<String> banned = new HashSet<String>();
	private final Set<String> played = new HashSet<String>();
	private final Map<String, Command> commands = new HashMap<String, Command>();
	private final List<Object[]> handlers = new ArrayList<Object[]>();
	private final List<ClassLoader> loaders = new ArrayList<ClassLoader>();
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();

	final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			out("CONSOLE: " + message);
		}

		public boolean hasPermission(String node) {
			return true;
		}

		public String getName() {
			return "CONSOLE";
		}
	};

	public Server() {
		Bukkit.server = this;
	}

	public void out(String line) {
		System.out.println(line);
		output.add(line);
	}

	/**
	 * Reads plugin.yml through the loader, creates the main class, joins the commands and enables it.
	 */
	public void load(ClassLoader loader) {
		PluginDescriptionFile description = new PluginDescriptionFile();
		description.load(loader.getResourceAsStream("plugin.yml"));
		FileConfiguration section = description.getConfigurationSection("commands");
		for (String name : section.getKeys(false)) {
			Command command = new Command(name, section.getString(name + ".usage"));
			commands.put(name.toLowerCase(), command);
			for (String alias : section.getStringList(name + ".aliases")) {
				commands.put(alias.toLowerCase(), command);
			}
		}
		try {
			JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main"), true, loader).newInstance();
			plugin.init(this, description, loader);
			plugins.add(plugin);
			if (!loaders.contains(loader)) {
				loaders.add(loader);
			}
			plugin.onEnable();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Disables every plug-in and enables it anew from its loader.
	 */
	public void reload() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
		plugins.clear();
		commands.clear();
		handlers.clear();
		// Reuses the same class loaders, so the plug-in's classes and their static fields carry
		// over a reload, unlike Bukkit, which loads the jars anew.
		for (ClassLoader loader : loaders) {
			load(loader);
		}
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	public Server getPluginManager() {
		return this;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			EventHandler handler = method.getAnnotation(EventHandler.class);
			if (handler != null) {
				// The plug-in argument and the annotation's ignoreCancelled flag are not kept, so
				// callEvent also calls handlers on cancelled events, unlike Bukkit, which skips
				// handlers that ask to ignore them.
				handlers.add(new Object[] {handler.priority(), listener, method});
			}
		}
		handlers.sort(Comparator.comparing(h -> (EventPriority) h[0]));
	}

	/**
	 * Calls each handler of the event by priority, from a snapshot of the handlers.
	 */
	public <T extends Event> T callEvent(T event) {
		for (Object[] handler : new ArrayList<Object[]>(handlers)) {
			Method method = (Method) handler[2];
			if (method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(handler[1], event);
				} catch (ReflectiveOperationException e) {
					(e.getCause() != null ? e.getCause() : e).printStackTrace();
				}
			}
		}
		return event;
	}

	public Server getHelpMap() {
		return this;
	}

	public HelpTopic getHelpTopic(String topic) {
		String name = topic.substring(1).toLowerCase();
		// Knows only plug-in commands and reload or rl, so any other slash command gives null
		// here, unlike Bukkit, whose help map also lists the built-in commands.
		boolean known = topic.startsWith("/") && (commands.containsKey(name) || name.equals("reload") || name.equals("rl"));
		return known ? new HelpTopic() : null;
	}

	/**
	 * The holder is dropped here, unlike Bukkit, where the inventory keeps it and reports it
	 * through getHolder.
	 */
	public Inventory createInventory(Object holder, int size, String title) {
		return new Inventory(title, size);
	}

	public World getWorld(String name) {
		if (name == null) {
			throw new IllegalArgumentException("Name cannot be null");
		}
		return name.toLowerCase().equals(world.getName()) ? world : null;
	}

	public Collection<Player> getOnlinePlayers() {
		List<Player> online = new ArrayList<Player>();
		for (Player p : players.values()) {
			if (p.isOnline()) {
				online.add(p);
			}
		}
		return online;
	}

	public Player getPlayerExact(String name) {
		Player p = players.get(name.toLowerCase());
		return p != null && p.isOnline() ? p : null;
	}

	/**
	 * The online player of that name, else the first whose name starts with it.
	 */
	public Player getPlayer(String name) {
		Player exact = getPlayerExact(name);
		// Takes the first prefix match in join order, unlike Bukkit, which picks the matching name
		// closest in length to the one asked for.
		for (Player p : getOnlinePlayers()) {
			if (exact == null && p.getName().toLowerCase().startsWith(name.toLowerCase())) {
				return p;
			}
		}
		return exact;
	}

	public void broadcastMessage(String message) {
		for (Player p : getOnlinePlayers()) {
			p.sendMessage(message);
		}
		console.sendMessage(message);
	}

	/**
	 * A plug-in command through plugin.yml, the server's own reload, or the unknown-command line.
	 */
	public void dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" ");
		Command command = commands.get(words[0].toLowerCase());
		if (command != null) {
			try {
				command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
			} catch (RuntimeException e) {
				e.printStackTrace();
				sender.sendMessage("§cAn internal error occurred while attempting to perform this command");
			}
		} else if ((words[0].equalsIgnoreCase("reload") || words[0].equalsIgnoreCase("rl")) && sender.hasPermission("bukkit.command.reload")) {
			reload();
			sender.sendMessage("§aReload complete.");
		} else {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		}
	}

	public void join(String name, boolean op) {
		if (banned.contains(name.toLowerCase())) {
			out(name + " is banned from this server and turned away");
			return;
		}
		Player p = known(name);
		p.playedBefore = !played.add(name.toLowerCase());
		p.op = op;
		p.online = true;
		String message = callEvent(new PlayerJoinEvent(p, "§e" + name + " joined the game")).getJoinMessage();
		if (message != null) {
			broadcastMessage(message);
		}
	}

	private Player known(String name) {
		Player p = players.get(name.toLowerCase());
		if (p == null) {
			players.put(name.toLowerCase(), p = new Player(name, world.getSpawnLocation()));
		}
		return p;
	}

	public void quit(Player p) {
		String message = callEvent(new PlayerQuitEvent(p, "§e" + p.getName() + " left the game")).getQuitMessage();
		p.online = false;
		p.openView = null;
		if (message != null) {
			broadcastMessage(message);
		}
	}

	/**
	 * Damage that no listener cancels; at 0 health the player dies and respawns.
	 */
	public void damage(Player p, double amount) {
		if (callEvent(new EntityDamageEvent(p)).isCancelled()) {
			return;
		}
		p.health -= amount;
		if (p.health <= 0) {
			broadcastMessage(p.getName() + " died");
			p.health = 20;
			p.foodLevel = 20;
			p.fireTicks = 0;
			Location deathPlace = p.location;
			PlayerRespawnEvent respawn = callEvent(new PlayerRespawnEvent(p, world.getSpawnLocation()));
			if (p.location == deathPlace) {
				p.location = respawn.getRespawnLocation();
			}
		}
	}

	/**
	 * Acts on one typed line; see README.md for the lines it takes.
	 */
	public void run(String line) {
		String[] w = line.trim().split(" +");
		String rest = line.trim().substring(w[0].length()).trim();
		Player p = getPlayerExact(w[0]);
		if (w[0].equals("join")) {
			join(w[1], w.length > 2 && w[2].equals("op"));
		} else if (w[0].equals("quit")) {
			quit(getPlayerExact(w[1]));
		} else if (w[0].equals("perm")) {
			known(w[1]).permissions.add(w[2].toLowerCase());
		} else if (w[0].equals("console")) {
			dispatchCommand(console, rest.substring(1));
		} else if (w[0].equals("setblock")) {
			world.setType(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]), Material.valueOf(w[4]));
		} else if (w[0].equals("world")) {
			out("[world] time " + world.getTime() + ", storm " + world.hasStorm() + ", thundering " + world.isThundering());
		} else if (p == null) {
			out("No player online: " + w[0]);
		} else if (rest.startsWith("/")) {
			if (!callEvent(new PlayerCommandPreprocessEvent(p, rest)).isCancelled()) {
				dispatchCommand(p, rest.substring(1));
			}
		} else if (w[1].equals("move")) {
			p.location = new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]),
					w.length > 6 ? Float.parseFloat(w[5]) : 0, w.length > 6 ? Float.parseFloat(w[6]) : 0);
		} else if (w[1].equals("damage")) {
			damage(p, Double.parseDouble(w[2]));
		} else if (w[1].equals("bed")) {
			callEvent(new PlayerBedLeaveEvent(p));
		} else if (w[1].equals("click")) {
			InventoryClickEvent click = callEvent(new InventoryClickEvent(p, p.openView, Integer.parseInt(w[2])));
			if (!click.isCancelled() && click.getCurrentItem() != null) {
				p.getInventory().addItem(click.getCurrentItem());
				click.getInventory().setItem(Integer.parseInt(w[2]), null);
			}
		} else if (w[1].equals("hold")) {
			p.getInventory().setItemInHand(new ItemStack(Material.valueOf(w[2]), w.length > 3 ? Integer.parseInt(w[3]) : 1));
		} else if (w[1].equals("write")) {
			String[] parts = rest.substring(6).split("\\|");
			ItemStack book = new ItemStack(Material.WRITTEN_BOOK);
			BookMeta meta = (BookMeta) book.getItemMeta();
			meta.setTitle(parts[0]);
			meta.setAuthor(p.getName());
			meta.setPages(Arrays.asList(parts).subList(1, parts.length));
			p.getInventory().setItemInHand(book);
		} else if (w[1].equals("show")) {
			show(p);
		} else {
			AsyncPlayerChatEvent chat = callEvent(new AsyncPlayerChatEvent(p, rest));
			if (!chat.isCancelled()) {
				broadcastMessage("<" + p.getName() + "> " + chat.getMessage());
			}
		}
	}

	private void show(Player p) {
		String name = "[" + p.getName() + "] ";
		out(name + p.getWorld().getName() + " at " + p.location + ", health " + p.health + ", food " + p.foodLevel
				+ ", fire " + p.fireTicks + ", " + p.getGameMode() + ", effects " + p.effects);
		for (int i = 0; i < p.getInventory().getSize(); i++) {
			if (p.getInventory().getItem(i) != null) {
				out(name + "slot " + i + ": " + p.getInventory().getItem(i));
			}
		}
		if (p.getInventory().getHelmet() != null) {
			out(name + "helmet: " + p.getInventory().getHelmet());
		}
		if (p.openView != null) {
			Inventory open = p.openView.getInventory();
			out(name + "open: " + open.getName());
			for (int i = 0; i < open.getSize(); i++) {
				if (open.getItem(i) != null) {
					out(name + "open slot " + i + ": " + open.getItem(i));
				}
			}
		}
	}

	/**
	 * Loads plugins/*.jar in the working folder, then reads lines until "stop" or the end of input.
	 */
	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		Server server = new Server();
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				if (!line.trim().isEmpty()) {
					server.run(line);
				}
			} catch (RuntimeException e) {
				System.out.println("Cannot act on that line: " + e);
			}
		}
	}
}
