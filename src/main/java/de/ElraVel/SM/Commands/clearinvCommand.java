/*
 * Empties a player's inventory after checking the sm.clearInv permission: the sender's own
 * inventory with no arguments, or a named online player's with one argument. Each call reloads
 * messages.yml from disk, so edited message texts take effect without a restart. Console senders
 * and any other argument count change nothing, and the method always returns true.
 */
package de.ElraVel.SM.Commands;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class clearinvCommand implements CommandExecutor {
	/**
	 * Translated 'Player not online' text, reassigned from messages.yml at the end of every
	 * onCommand call for the clearinv command.
	 */
	private String pnichtonline;
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
 
          if (cmd.getName().equalsIgnoreCase("clearinv")) {
            if (!(cs instanceof Player)) return true;
            Player p = (Player) cs;
            File file = new File("plugins/ServerManager", "messages.yml");
			FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
            if (p.hasPermission("sm.clearInv")) {
            	// With no arguments the sender's own inventory is cleared, and the confirmation
            	// goes to the sender.
            	if (args.length == 0) {
            		String Invgeleert = cfg.getString("messages.Inventory.Inventory cleared");
        			Invgeleert = ChatColor.translateAlternateColorCodes('&', Invgeleert);
        			p.sendMessage("§4[§1SM§4]: " +Invgeleert);
            		p.getInventory().clear();  
            	}
            	if (args.length == 1) {
            		// Bukkit.getPlayer returns null for a name with no online match, and the
            		// command then ends without a reply.
            		if(Bukkit.getPlayer(args[0]) != null){
            			Player target = Bukkit.getPlayer(args[0]);
            			if (target.isOnline()) {
            				String Invgeleert = cfg.getString("messages.Inventory.Inventory cleared");
                			Invgeleert = ChatColor.translateAlternateColorCodes('&', Invgeleert);
                			// The confirmation goes to the target, so the sender gets no message
                			// when clearing another player.
                			target.sendMessage("§4[§1SM§4]: " +Invgeleert);
                			target.getInventory().clear();
            			}
            			else {
            				p.sendMessage("§4[§1SM§4]: " +pnichtonline);
            			}
            		}
            	}
            }
            else {
            	// Without the permission, the sender gets the 'no permissions' text read from the
            	// freshly loaded file.
            	String KeineRechte = cfg.getString("messages.default.no permissions");
    			KeineRechte = ChatColor.translateAlternateColorCodes('&', cfg.getString("messages.default.no permissions"));
            	p.sendMessage("§4[§1SM§4]: " +KeineRechte);
            }
            pnichtonline = cfg.getString("messages.Inventory.Player not online");
  			pnichtonline = ChatColor.translateAlternateColorCodes('&', cfg.getString("messages.Inventory.Player not online"));
          }
      return true;
  }
	
}
