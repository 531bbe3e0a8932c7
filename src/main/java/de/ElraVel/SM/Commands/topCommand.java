/*
 * Teleports the player who runs /top up to the highest block at their current x and z, after a
 * permission check; senders that are not players are ignored.
 */
package de.ElraVel.SM.Commands;

import de.ElraVel.SM.Main.Main;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class topCommand implements CommandExecutor {

	Main main;
	
	public topCommand(Main m){
		this.main = m;
	}
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label,
			String[] args) {
		
		if (cmd.getName().equalsIgnoreCase("top")) {
			if (!(cs instanceof Player)) {
				return true;
			}
			Player p = (Player) cs;
		
			//Permission
			if(!p.hasPermission("sm.top")){
				p.sendMessage(Main.prefix + Main.KeineRechte);
				return true;
			}
			
			Location ploc = p.getLocation();
			// The lookup uses only the x and z of the player's location, and the teleport target
			// is the block's own location, so the player's facing direction is not kept.
			Block hB = p.getWorld().getHighestBlockAt(ploc);
			
			p.teleport(hB.getLocation());
			p.sendMessage(Main.prefixb + "Teleported to the top!");

		}
		
		
		// Every path returns true, so Bukkit never answers with the command's usage text.
		return true;
	}

}
