/*
 * Handles /setwarp name by writing the player's current world name, X, Y, Z, yaw and pitch under
 * Warps.<name> in Teleportation/warps.yml. Names are lowercased, so "Shop" and "shop" overwrite
 * the same warp. The reply shows block coordinates; only exactly one argument stores anything.
 */
package de.ElraVel.SM.Commands;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class setWarpCommand implements CommandExecutor {
	
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		
		if(cmd.getName().equalsIgnoreCase("setwarp")) {
			if(!(cs instanceof Player)) return true;
			Player p = (Player) cs;
			File file = new File("plugins/ServerManager", "messages.yml");
			FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
			File filew = new File("plugins/ServerManager/Teleportation", "warps.yml");
			FileConfiguration cfgw = YamlConfiguration.loadConfiguration(filew);
			
			
			if(p.hasPermission("sm.setwarp")) {
				if(args.length == 1) {
					// For "Shop" this gives "Warps.shop.", so the keys written are
					// "Warps.shop.world", "Warps.shop.X" and so on.
					String str = "Warps."+args[0].toLowerCase()+".";
					Location loc = p.getLocation();
					// The world is stored by name so it can later be turned back into a World with
					// Bukkit.getWorld.
					String w = p.getWorld().getName();
					double x = loc.getX();
					double y = loc.getY();
					double z = loc.getZ();
					// Yaw and pitch are floats, widened to double for the YAML file.
					double yaw = loc.getYaw();
					double pitch = loc.getPitch();
					cfgw.set(str+"world", w);
					cfgw.set(str+"X", x);
					cfgw.set(str+"Y", y);
					cfgw.set(str+"Z", z);
					cfgw.set(str+"yaw", yaw);
					cfgw.set(str+"pitch", pitch);
					
					
					try {
						// The save goes to a fresh File with the same path as filew.
						cfgw.save(new File("plugins/ServerManager/Teleportation", "warps.yml"));
						// Block coordinates are floored, so X 12.7 shows as 12 and -0.3 as -1.
						int X = p.getLocation().getBlockX();
						int Y = p.getLocation().getBlockY();
						int Z = p.getLocation().getBlockZ();
						
						p.sendMessage("§4[§1SM§4]: §eThe Warp '"+args[0].toLowerCase()+"' has been set to: "+ChatColor.BOLD+X+"§r§e | "+ChatColor.BOLD+Y+"§r§e | "+ChatColor.BOLD+Z+" §r§e. (world: "+w+")");
					}catch (IOException e) {
						// A failed save is reported only on the server console; the player gets no
						// reply.
						System.out.println("[ServerManager]: Saving of Warp faild!!!");
						e.printStackTrace();
					}
					
				    return true;
				}
				
			}else {
				String KeineRechte = cfg.getString("messages.default.no permissions");
				KeineRechte = ChatColor.translateAlternateColorCodes('&', cfg.getString("messages.default.no permissions"));
				p.sendMessage("§4[§1SM§4]: "+KeineRechte);
			}
			
		}
		// Any argument count other than one ends here with no reply and no usage text.
		return true;
	}
}
