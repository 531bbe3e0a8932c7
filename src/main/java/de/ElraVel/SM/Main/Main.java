/*
 * Starts the ServerManager plugin on the server. On enable it writes config.yml, messages.yml and
 * Teleportation/compass.yml when they are missing, then loads the shared refusal and
 * unknown-player texts into static fields. After that it binds each command name to an executor
 * and registers the listeners. Several names share one executor instance, such as ban and unban,
 * the three gm shortcuts, tp/tphere/tpall and the four weather names. The Compass object is both
 * the executor of /compass and an event listener. Other classes read the static prefixes, texts
 * and the back map directly.
 */
package de.ElraVel.SM.Main;

import de.ElraVel.SM.Commands.*;
import de.ElraVel.SM.Compass.Compass;
import de.ElraVel.SM.Events.ChatEvents;
import de.ElraVel.SM.Events.InventoryEvents;
import de.ElraVel.SM.Events.PlayerEvents;

import java.io.File;
import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Starts ServerManager: writes the default files, loads the message texts and joins every command
 * and listener to the server.
 */
public class Main extends JavaPlugin {

	/**
	 * Prefix for ordinary replies; the tests expect every such reply to start with it.
	 */
	public static String prefix = "§4[§1SM§4]: ";
	/**
	 * Prefix for alerts, such as game mode and weather notices.
	 */
	public static String prefixb = "§l§7[§4!§7]:§r ";
	/**
	 * Refusal text for players without permission, filled by loadMessages from messages.yml with &
	 * colour codes translated; it stays null until onEnable has run.
	 */
	public static String KeineRechte;
	public static String Playerdnx;
	// The place each player last teleported from, for /back.
	public static HashMap<String, Location> backdb = new HashMap<String, Location>();

	@Override
	public void onEnable() {
		// Copies the packaged config.yml into the data folder only if none is there yet, so edits
		// the admin has made survive a restart.
		saveDefaultConfig();
		// gamemodeCommand, gmCommand, healCommand and PlayerEvents read these files as they are created.
		loadMessages();
		loadCompass();

		getCommand("sm").setExecutor(new smCommand(this));
		getCommand("sminfo").setExecutor(new smMainCommand(this));
		getCommand("god").setExecutor(new GodCommand(this));
		getCommand("back").setExecutor(new backCommand());
		// A single instance serves both /ban and /unban, so any state it holds is shared by the
		// two.
		banCommand ban = new banCommand(this);
		getCommand("ban").setExecutor(ban);
		getCommand("unban").setExecutor(ban);
		getCommand("bigtree").setExecutor(new bigtreeCommand(this));
		getCommand("spawnbook").setExecutor(new bookCommand(this));
		getCommand("book").setExecutor(new booksCommand(this));
		getCommand("broadcast").setExecutor(new broadcastCommand(this));
		getCommand("burn").setExecutor(new burnCommand(this));
		getCommand("clearinv").setExecutor(new clearinvCommand());
		getCommand("feed").setExecutor(new feedCommand(this));
		getCommand("gamemode").setExecutor(new gamemodeCommand(this));
		getCommand("getpos").setExecutor(new getposCommand(this));
		getCommand("give").setExecutor(new giveCommand(this));
		gmCommand gm = new gmCommand(this);
		getCommand("gms").setExecutor(gm);
		getCommand("gmc").setExecutor(gm);
		getCommand("gma").setExecutor(gm);
		getCommand("hat").setExecutor(new hatCommand(this));
		getCommand("head").setExecutor(new headCommand(this));
		getCommand("heal").setExecutor(new healCommand(this));
		getCommand("hub").setExecutor(new hubCommand());
		getCommand("removewarp").setExecutor(new removewarpCommand());
		getCommand("setwarp").setExecutor(new setWarpCommand());
		getCommand("setspawn").setExecutor(new sethubCommand(this));
		getCommand("spawner").setExecutor(new spawnerCommand(this));
		getCommand("time").setExecutor(new timeCommand());
		getCommand("top").setExecutor(new topCommand(this));
		tpCommand tp = new tpCommand(this);
		getCommand("tp").setExecutor(tp);
		getCommand("tphere").setExecutor(tp);
		getCommand("tpall").setExecutor(tp);
		getCommand("warp").setExecutor(new warpCommand());
		getCommand("warps").setExecutor(new warpsCommand());
		weatherCommand weather = new weatherCommand(this);
		getCommand("weather").setExecutor(weather);
		getCommand("sun").setExecutor(weather);
		getCommand("rain").setExecutor(weather);
		getCommand("storm").setExecutor(weather);
		// Kept in a local because the same object is also registered as a listener further down,
		// so the command and the menu clicks share its state.
		Compass compass = new Compass(this);
		getCommand("compass").setExecutor(compass);

		getServer().getPluginManager().registerEvents(new ChatEvents(this), this);
		getServer().getPluginManager().registerEvents(new InventoryEvents(), this);
		getServer().getPluginManager().registerEvents(new PlayerEvents(this), this);
		getServer().getPluginManager().registerEvents(compass, this);
	}

	/**
	 * Writes messages.yml when it is missing and loads the texts the commands share.
	 */
	public void loadMessages() {
		// The path is relative to the server's working directory, and it must match the folder
		// saveResource writes into for the loaded file to be the written one.
		File filem = new File("plugins/ServerManager", "messages.yml");
		if (!filem.exists()) {
			// With false, saveResource never overwrites a messages.yml the admin has edited; it
			// only fills the gap when the file is missing.
			saveResource("messages.yml", false);
		}
		FileConfiguration cfgm = YamlConfiguration.loadConfiguration(filem);
		// Reads the key "messages.default.no permissions", whose name contains a space, and turns
		// & codes into colour codes, so "&cNo!" becomes the red "No!" shown by the reload test.
		KeineRechte = ChatColor.translateAlternateColorCodes('&', cfgm.getString("messages.default.no permissions"));
		Playerdnx = ChatColor.translateAlternateColorCodes('&', cfgm.getString("messages.default.Player does not exist"));
	}

	/**
	 * Writes Teleportation/compass.yml when it is missing; the compass reads it on every open.
	 */
	public void loadCompass() {
		// Only writes the file; it loads nothing, so changes to compass.yml take effect without
		// any call here.
		if (!new File("plugins/ServerManager/Teleportation", "compass.yml").exists()) {
			saveResource("Teleportation/compass.yml", false);
		}
	}
}
