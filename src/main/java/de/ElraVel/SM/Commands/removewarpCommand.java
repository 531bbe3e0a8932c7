/*
 * Handles /removewarp name by deleting the matching entry from Teleportation/warps.yml and saving
 * the file. Names are lowercased, matching how warps are stored. Exactly one argument removes;
 * none makes Bukkit show the usage text; more than one sends the "does not exist" message.
 */
package de.ElraVel.SM.Commands;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class removewarpCommand implements CommandExecutor{
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("removewarp")) {
			if(!(cs instanceof Player)) return true;
			Player p = (Player) cs;
			File file = new File("plugins/ServerManager", "messages.yml");
			FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
			File filew = new File("plugins/ServerManager/Teleportation", "warps.yml");
			FileConfiguration cfgw = YamlConfiguration.loadConfiguration(filew);
			
			if(p.hasPermission("sm.warp.remove")) {
			    if(args.length == 1) {
				// Setting the path to null drops the whole section with its world, X, Y, Z, yaw
				// and pitch. No existence check is made, so an unknown name still saves the file
				// and reports it as removed.
				cfgw.set("Warps."+args[0].toLowerCase(), null);
				try {
					// The success message follows the save, so it is sent only after the write
					// succeeds.
					cfgw.save(filew);
					String removeWarp  = cfg.getString("messages.Teleport.Warp removed");
					removeWarp = ChatColor.translateAlternateColorCodes('&', removeWarp);
					removeWarp = removeWarp.replace("%warpname%", args[0].toLowerCase());
					p.sendMessage("§4[§1SM§4]: "+removeWarp);
				} catch (IOException e) {
					p.sendMessage("§4[§1SM§4]: Removing of warp failed!");
					e.printStackTrace();
				}
			    }else if(args.length == 0) {
			    	// Returning false makes Bukkit send the command's usage from plugin.yml.
			    	return false;
			    }else {
			    	String WarpEx = cfg.getString("messages.Teleport.Warp does not exists");
		    		WarpEx = ChatColor.translateAlternateColorCodes('&', WarpEx);
					// With two or more arguments only the first is named, and it is not
					// lowercased.
					WarpEx = WarpEx.replace("%warpname%", args[0]);
				    p.sendMessage("§4[§1SM§4]: "+WarpEx);
			    }
			}else {
				String KeineRechte = cfg.getString("messages.default.no permissions");
				KeineRechte = ChatColor.translateAlternateColorCodes('&', cfg.getString("messages.default.no permissions"));
				p.sendMessage("§4[§1SM§4]: "+KeineRechte);
			}
		}
		return true;
	}
}
