/*
 * Reports a world name and block coordinates in chat. Players with sm.getpos.own see their own
 * position when they give no argument, and players with sm.getpos.other can name an online player
 * to see that player's position. Non-player senders get no reply, and the command always returns
 * true, so Bukkit never shows usage text.
 */
package de.ElraVel.SM.Commands;

import de.ElraVel.SM.Main.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class getposCommand implements CommandExecutor{
	
	Main plugin;
	public getposCommand(Main plugin) {
		this.plugin = plugin;
	}
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
			
		if(cs instanceof Player){
			Player p = (Player) cs;
			
			// Both conditions must hold; with one or more arguments this block is skipped and the
			// next permission check decides what happens.
			if(p.hasPermission("sm.getpos.own") && args.length == 0){
				
					Location loc = p.getLocation();
					
				 
					p.sendMessage("§6-*-§9[Current Position]§6-*-");
					p.sendMessage(" ");
					p.sendMessage("§2World: §a" + loc.getWorld().getName());
					// Block coordinates are floored, so an X of -0.5 shows as -1.
					p.sendMessage("§2X: §a" + loc.getBlockX());
					p.sendMessage("§2Y: §a" + loc.getBlockY());
					p.sendMessage("§2Z: §a" + loc.getBlockZ());
			}
			// The else branch runs whenever sm.getpos.other is missing, whatever the argument
			// count, so a player with only sm.getpos.own gets the no-permission message after
			// seeing their own position.
			if(p.hasPermission("sm.getpos.other")){
					if(args.length == 1){
							
						Player target = Bukkit.getPlayer(args[0]);
						if(target == null){
							p.sendMessage(Main.prefix + Main.Playerdnx);
							return true;
						}
						
						Location loc = target.getLocation();
						
					 
						p.sendMessage("§6-*-§9[Current Position of " + target.getName() + "]§6-*-");
						p.sendMessage(" ");
						p.sendMessage("§2World: §a" + loc.getWorld().getName());
						p.sendMessage("§2X: §a" + loc.getBlockX());
						p.sendMessage("§2Y: §a" + loc.getBlockY());
						p.sendMessage("§2Z: §a" + loc.getBlockZ());
					}
			}else{
				p.sendMessage(Main.prefix + Main.KeineRechte);
			}
		}	
		
		return true;
	}

}
