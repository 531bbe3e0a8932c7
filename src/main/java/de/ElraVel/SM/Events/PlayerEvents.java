/*
 * Handles player join, quit, teleport, respawn, bed-leave and damage events, using the plugin's
 * main config and YAML files under plugins/ServerManager. On join it gives a compass and a written
 * book, then sets the join message and, for players with sm.SpawnAtHub, teleports them to the
 * stored spawn and creates a player file on their first join. Every teleport stores the origin in
 * Main.backdb by player name. Leaving a bed writes the player's homes.yml, which onRespawn reads
 * back when respawning at home is enabled. Damage to a player is cancelled when their player file
 * sets Data.Godmode.
 */
package de.ElraVel.SM.Events;

import de.ElraVel.SM.Main.Main;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerBedLeaveEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.inventory.meta.ItemMeta;

public class PlayerEvents implements Listener{
	
	/**
	 * Supplies the main config that the join, quit and respawn handlers read each time they run.
	 */
	private Main plugin;
	public PlayerEvents(Main plugin){
	        this.plugin = plugin;
	}
	
/**
 * Only the path is held; existence is checked and the YAML reloaded on each join, so edits apply
 * to the next join.
 */
File fileb = new File("plugins/ServerManager", "book.yml");
	
	File filec = new File("plugins/ServerManager/Teleportation", "compass.yml");
	/**
	 * Loaded once when the listener is built, so later edits to compass.yml are not seen by this
	 * instance.
	 */
	FileConfiguration cfgc = YamlConfiguration.loadConfiguration(filec);
	
	/**
	 * LOWEST runs before LOW, so the items are given before onJoinMessage sets the message and may
	 * teleport the player.
	 */
	@EventHandler(priority = EventPriority.LOWEST)
	public void ServerJoin(PlayerJoinEvent e) {
		
		Player p = e.getPlayer();
		Inventory inv = p.getInventory();
		
		if (plugin.getConfig().getBoolean("Config.Compass.activate Spawn")){
			ItemStack telp = new ItemStack(Material.COMPASS, 1);
			ItemMeta telpm = telp.getItemMeta();
			
			String ntp = cfgc.getString("Compass.Item.Name");
			ntp = ChatColor.translateAlternateColorCodes('&', ntp);
			telpm.setDisplayName(ntp);
			ArrayList<String> lore1 = new ArrayList<String>();
			String loretelp = cfgc.getString("Compass.Item.Lore");
			loretelp = ChatColor.translateAlternateColorCodes('&', loretelp);
			lore1.add(loretelp);
			telpm.setLore(lore1);
			telp.setItemMeta(telpm);
			// Slot 0 is the first hotbar slot; whatever was there is replaced on every join.
			inv.setItem(0, telp);
		}
		
		if (fileb.exists()){
			
			YamlConfiguration cfgb = YamlConfiguration.loadConfiguration(fileb);
			ItemStack book = new ItemStack(Material.WRITTEN_BOOK, 1);
			BookMeta meta = (BookMeta) book.getItemMeta();
			// The "" default keeps the colour translation from receiving a missing value.
			String title = cfgb.getString("Book.title", "");
			title = ChatColor.translateAlternateColorCodes('&', title);
			meta.setTitle(title);
			String author = cfgb.getString("Book.author", "");
			author = ChatColor.translateAlternateColorCodes('&', author);
			meta.setAuthor(author);
			meta.setPages(cfgb.getStringList("Book.pages"));
			book.setItemMeta(meta);
			// Slot 8 is the last hotbar slot, again overwritten on each join.
			inv.setItem(8, book);
			
	
		}else{
			// A missing book.yml only logs to the console; the player is not told.
			Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "[ServerManager]: WARNING! You don´t have an Startbook!");
		}
		
		
	}
	
	
	@EventHandler(priority = EventPriority.LOW)
	public void onJoinMessage(PlayerJoinEvent e){
		Player p = e.getPlayer();
		
		if(p.isOp()){
			String msg = plugin.getConfig().getString("Config.Chat.JoinMessages.OP");
			msg = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Config.Chat.JoinMessages.OP"));
			// For a player named abc, "&e%p% joined" becomes a yellow "abc joined".
			msg = msg.replace("%p%", p.getName());
			e.setJoinMessage(msg);
		}else{
			String msg = plugin.getConfig().getString("Config.Chat.JoinMessages.Player");
			msg = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Config.Chat.JoinMessages.Player"));
			msg = msg.replace("%p%", p.getName());
			e.setJoinMessage(msg);
		}
		
		// Both the spawn teleport and the first-join file below only run for players holding this
		// permission.
		if(p.hasPermission("sm.SpawnAtHub")){
			
			File file = new File("plugins/ServerManager/Teleportation/Other Points", "spawn.yml");
			// Without spawn.yml the player is warned but the first-join check still runs.
			if(!file.exists()){
				p.sendMessage("§4[§1SM§4]: WARNING! PROBLEM WITH THIS PLUGIN! spawn.yml DOES NOT EXIST!");
				p.sendMessage("§4[§1SM§4]: Please contact the Serverowner to solve this problem!");
			}else{	
			YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
			String w = cfg.getString("Location.world");
			double x = cfg.getDouble("Location.X");
			double y = cfg.getDouble("Location.Y");
			double z = cfg.getDouble("Location.Z");
			double yaw = cfg.getDouble("Location.yaw");
			double pitch = cfg.getDouble("Location.pitch");	
			
		    // Bukkit.getWorld returns null when no world of that name is loaded.
		    Location loc = new Location(Bukkit.getWorld(w), x, y, z);
		    loc.setYaw((float) yaw);
		    loc.setPitch((float) pitch);
		    p.teleport(loc);
			}
			
		// Returning players stop here, so the player file is only written on a first join.
		if(p.hasPlayedBefore())
		{
			return;
		}	
	
		File filep = new File("plugins/ServerManager/Players", p.getName() + ".yml");	
		FileConfiguration cfgp = YamlConfiguration.loadConfiguration(filep);

		// Writes the key Players.<name>.Godmode, set to false.
		cfgp.set("Players." + p.getName() + ".Godmode", false);
		try{
		   cfgp.save(filep);
		}catch(IOException e1){
			System.out.println("[ServerManager]: Saving of Player faild!!!");
			e1.printStackTrace();
			// Returning here skips the success log line.
			return;
		}
		
		System.out.println("[Servermanager]: The Player '"+ p.getName() + "' has been saved!");
	}
	}
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e){
		Player p = e.getPlayer();
		
		if(p.isOp()){
			String msg = plugin.getConfig().getString("Config.Chat.LeaveMessages.OP");
			msg = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Config.Chat.LeaveMessages.OP"));
			msg = msg.replace("%p%", p.getName());
			e.setQuitMessage(msg);
		}else{
			String msg = plugin.getConfig().getString("Config.Chat.LeaveMessages.Player");
			msg = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Config.Chat.LeaveMessages.Player"));
			msg = msg.replace("%p%", p.getName());
			e.setQuitMessage(msg);
		}
		
	}
	
		
		@EventHandler
		public void onPlayerTeleport(PlayerTeleportEvent event) {
		  Player p = event.getPlayer();
		  Location from = event.getFrom();
		  // Each teleport, including the spawn and home teleports in this class, replaces the
		  // stored origin, so only the last one is kept.
		  Main.backdb.put(p.getName(), from);
		}
	
		@EventHandler(priority = EventPriority.LOW)
		public void onRespawn(PlayerRespawnEvent e){
			Player p = e.getPlayer();
			
			// Loading a file that does not exist gives an empty configuration, so every lookup
			// below finds nothing.
			File filew = new File("plugins/ServerManager/Teleportation/homes/" + p.getName() , "homes.yml");
			FileConfiguration cfgw = YamlConfiguration.loadConfiguration(filew);
			
			p.sendMessage("§l§7[§4!§7]:§r §6You have died! To get to your last location do /back");
			
			// With this option off, every respawn runs /hub.
			if(plugin.getConfig().getBoolean("Config.default.Respawn at home")){
			
			
				// A NullPointerException or IllegalArgumentException while reading the home is
				// treated as "no home set" and falls back to /hub.
				try{
					
							
					String homePrefix = "Homes.home.";
					
					World w = Bukkit.getWorld(cfgw.getString(homePrefix + "world"));
					
					if(w == null){
						p.sendMessage("§4[§1SM§4]: Error! The world does not exists any more!");
						// Returning here leaves the server's default respawn location in place.
						return;
					}
					double x = cfgw.getDouble(homePrefix + "X");
					double y = cfgw.getDouble(homePrefix + "Y");
					double z = cfgw.getDouble(homePrefix + "Z");
					double yaw = cfgw.getDouble(homePrefix + "yaw");
					double pitch = cfgw.getDouble(homePrefix + "pitch");
					
	            Location loc = new Location(w, x, y, z, (float)yaw, (float)pitch);   
	            
	            p.teleport(loc);
	            // The respawn location is what places the player after respawning; the teleport
	            // before it happens while the respawn is still in progress.
	            e.setRespawnLocation(loc);
				}catch(NullPointerException | IllegalArgumentException exc){
					p.sendMessage("§l§7[§4!§7]:§r §4You don´t set an homepoint! Please sleep in an bed!");
					// Runs /hub as if the player had typed it.
					p.performCommand("hub");
				}
			}else{
				p.performCommand("hub");
			}
		}
		
		
		
		
		@EventHandler
		public void onBedLeave(PlayerBedLeaveEvent e){
			Player p = e.getPlayer();
		
			
			
			File filew = new File("plugins/ServerManager/Teleportation/homes/" + p.getName() , "homes.yml");
		    FileConfiguration cfgw = YamlConfiguration.loadConfiguration(filew);
		
		String homePrefix = "Homes.home.";
		Location loc = p.getLocation();
		String w = p.getWorld().getName();
		double x = loc.getX();
		double y = loc.getY();
		double z = loc.getZ();
		double yaw = loc.getYaw();
		double pitch = loc.getPitch();
		
		
		cfgw.set(homePrefix + "world", w);
		cfgw.set(homePrefix + "X", x);
		cfgw.set(homePrefix + "Y", y);
		cfgw.set(homePrefix + "Z", z);
		cfgw.set(homePrefix + "yaw", yaw);
		cfgw.set(homePrefix + "pitch", pitch);
		
	    // Sets the same location as the player's bed spawn.
	    Bukkit.getPlayer(p.getName()).setBedSpawnLocation(loc);
		
		try {
			// Saves to the same path that was loaded above, so other keys in the file are kept.
			cfgw.save(new File("plugins/ServerManager/Teleportation/homes/"+ p.getName() , "homes.yml"));
			p.sendMessage("§l§7[§4!§7]:§r §7You saved your bed as home!");
		} catch (IOException ex) {
			System.out.println("[ServerManager]: Saving of Home faild!!!");
			 ex.printStackTrace();
		}
	 }	
		
		@EventHandler
		public void onEntityDamage(EntityDamageEvent e) {
			
		    // Damage already cancelled by an earlier handler is left alone and the player file is
		    // not read.
		    if(e.isCancelled())
		      return;
		    
		    if((e.getEntity() instanceof Player)) {
		      Player p = (Player)e.getEntity();
		      // The player's file, where /god keeps Data.Godmode, is loaded again on every damage event.
		      FileConfiguration cfgp = YamlConfiguration.loadConfiguration(new File("plugins/ServerManager/Players", p.getName() + ".yml"));
		      if(cfgp.getBoolean("Data.Godmode")) {
		        e.setCancelled(true);
		      }
		    }
		}
	
}
