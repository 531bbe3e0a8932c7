/*
 * Handles /hub for players by reading a world name, coordinates, yaw and pitch from
 * Teleportation/Other Points/spawn.yml, building a Location and teleporting to it. Reply text
 * comes from messages.yml, which is reloaded on each call. Only a bare /hub from a player with
 * sm.hub teleports; extra arguments, a missing permission or a missing spawn.yml each produce only
 * a message.
 */
package de.ElraVel.SM.Commands;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * Handles /hub by teleporting the player to the point saved by /setspawn in Teleportation/Other
 * Points/spawn.yml.
 */
public class hubCommand implements CommandExecutor {
	
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		
		// Console senders fall through to the final return and get no reply.
		if(cs instanceof Player) {
		if(cmd.getName().equalsIgnoreCase("hub")) {
			Player p = (Player) cs;
			File file = new File("plugins/ServerManager", "messages.yml");
			FileConfiguration cfgm = YamlConfiguration.loadConfiguration(file);
			
			if(p.hasPermission("sm.hub")) {
				// Only a bare /hub teleports; any argument sends the too-many-arguments message
				// instead.
				if(args.length  == 0) {
					File fileh = new File("plugins/ServerManager/Teleportation/Other Points", "spawn.yml");
					// A missing spawn.yml means no hub was ever set, so the player is warned instead
					// of teleported.
					if (!fileh.exists()) {
						p.sendMessage("§4[§1SM§4]: WARNING! PROBLEM WITH THIS PLUGIN! spawn.yml DOES NOT EXIST!");
						p.sendMessage("§4[§1SM§4]: Please contact the Serverowner to solve this problem!");
					}else {
						FileConfiguration cfg = YamlConfiguration.loadConfiguration(fileh);
						// Missing numeric keys read as 0.0 from getDouble, so an incomplete file
						// sends the player toward 0, 0, 0 in that world.
						String w = cfg.getString("Location.world");
						double x = cfg.getDouble("Location.X");
						double y = cfg.getDouble("Location.Y");
						double z = cfg.getDouble("Location.Z");
						double yaw = cfg.getDouble("Location.yaw");
						double pitch = cfg.getDouble("Location.pitch");
						// Bukkit.getWorld gives null when no loaded world has that name, so the
						// world saved in spawn.yml must be loaded.
						Location loc = new Location(Bukkit.getWorld(w), x, y, z);
						// Yaw and pitch are stored as doubles but Location keeps them as floats,
						// hence the casts.
						loc.setYaw((float) yaw);
						loc.setPitch((float) pitch);
						p.teleport(loc);
						String geportetHub = cfgm.getString("messages.Teleport.Teleport to hub");
						geportetHub = ChatColor.translateAlternateColorCodes('&', cfgm.getString("messages.Teleport.Teleport to hub"));
						p.sendMessage("§4[§1SM§4]: "+geportetHub);
					}			
				}			
				else if(args.length  >= 0) {
					String zuVieleArg = cfgm.getString("messages.default.Too much arguments");
					zuVieleArg = ChatColor.translateAlternateColorCodes('&', cfgm.getString("messages.default.Too much arguments"));
					p.sendMessage("§4[§1SM§4]: "+zuVieleArg);
				}
			}else {
				String KeineRechte = cfgm.getString("messages.default.no permissions");
				KeineRechte = ChatColor.translateAlternateColorCodes('&', cfgm.getString("messages.default.no permissions"));
				p.sendMessage("§4[§1SM§4]: "+KeineRechte);
			}
					
		}
		}
		// Always true, so Bukkit never shows the plugin.yml usage for /hub.
		return true;
	}
}
