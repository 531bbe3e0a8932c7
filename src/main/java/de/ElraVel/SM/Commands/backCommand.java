/*
 * Handles /back by teleporting the player to the Location stored under their name in Main.backdb,
 * answering with text from messages.yml. The map is only read here, so an entry must already exist
 * under the player's name for anything to happen.
 */
package de.ElraVel.SM.Commands;

import de.ElraVel.SM.Main.Main;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class backCommand implements CommandExecutor {
	
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
			
		if(cmd.getName().equalsIgnoreCase("back")) {
			// Console and other non-player senders are dropped silently; returning true keeps
			// Bukkit from printing the usage text.
			if(!(cs instanceof Player)) return true;
			Player p = (Player) cs;
			// messages.yml is reloaded on every call, so edited messages apply without a restart.
			File file = new File("plugins/ServerManager", "messages.yml");
			FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
			
			if(p.hasPermission("sm.back")) {
				// With no stored entry the command does nothing and sends no reply.
				if(Main.backdb.containsKey(p.getName())) {
					Location loc = Main.backdb.get(p.getName());
					p.teleport(loc);
					String telBack = cfg.getString("messages.Teleport.Back");
					// '&' colour codes become section-sign codes, so "&aBack" shows as green
					// "Back".
					telBack = ChatColor.translateAlternateColorCodes('&', cfg.getString("messages.Teleport.Back"));
					p.sendMessage("§4[§1SM§4]: "+telBack);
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
