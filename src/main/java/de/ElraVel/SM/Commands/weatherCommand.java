/*
 * Handles /weather and its shortcuts /sun, /rain and /storm by setting two world flags, storm and
 * thundering. Sun clears both flags, rain sets storm only, and storm sets both. A player changes
 * the world they are standing in and needs the matching sm.* permission. Any other sender, such as
 * the console, skips the permission check and changes the first world in the list Bukkit returns.
 * Each command name is matched in its own if block, and every path returns true, so no usage text
 * is shown.
 */
package de.ElraVel.SM.Commands;

import de.ElraVel.SM.Main.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class weatherCommand implements CommandExecutor {

	Main main;
	
	public weatherCommand(Main m){
		this.main = m;
	}
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label,
			String[] args) {
		
		if(cmd.getName().equalsIgnoreCase("weather")){
			// p stays null for senders that are not players, and that null later selects the first
			// world instead of the sender's own.
			Player p = null;
			if(cs instanceof Player){
				p = (Player) cs;
			}
			
			if(p != null && !p.hasPermission("sm.weather")){
				p.sendMessage(Main.prefix + Main.KeineRechte);
				return true;
			}
			
			if(args.length == 0){
				cs.sendMessage("§6Usage: /weather [sun | rain | storm | clear]");
				cs.sendMessage("Other commands: /sun, /rain, /storm");
				return true;
			}
			// One argument picks the weather. An unrecognised word, or more than one argument,
			// changes nothing and sends no reply.
			if(args.length == 1){
				if(args[0].equalsIgnoreCase("sun") || args[0].equalsIgnoreCase("clear")){
					if(p != null){
						// Thundering is cleared together with storm so that an earlier storm
						// leaves no thunder behind.
						p.getWorld().setStorm(false);
						p.getWorld().setThundering(false);
					
						cs.sendMessage(Main.prefixb + "§7Set weather to sun!");
					} else{
						Bukkit.getWorlds().get(0).setStorm(false);
						Bukkit.getWorlds().get(0).setThundering(false);
							
						cs.sendMessage(Main.prefixb + "§7Set weather to sun!");
					}
				}
							
				if(args[0].equalsIgnoreCase("rain")){
					if(p != null){
						p.getWorld().setStorm(true);
						// Thundering is set to false explicitly, so switching from storm to rain
						// stops the thunder instead of keeping it.
						p.getWorld().setThundering(false);
					
						cs.sendMessage(Main.prefixb + "§7Set weather to rain!");
					} else{
						Bukkit.getWorlds().get(0).setStorm(true);
						Bukkit.getWorlds().get(0).setThundering(false);
				
						cs.sendMessage(Main.prefixb + "§7Set weather to rain!");
					}
				}
							
				if(args[0].equalsIgnoreCase("storm")){
					if(p != null){
						p.getWorld().setStorm(true);
						p.getWorld().setThundering(true);
				
						cs.sendMessage(Main.prefixb + "§7Set weather to storm!");
					} else{
						Bukkit.getWorlds().get(0).setStorm(true);
						Bukkit.getWorlds().get(0).setThundering(true);
				
						cs.sendMessage(Main.prefixb + "§7Set weather to storm!");
					}
				}
							
			}//end args
						
		}
				
		//End Weather Command
		 
		if(cmd.getName().equalsIgnoreCase("sun")){
			Player p = null;
			if(cs instanceof Player){
				p = (Player) cs;
			}
			
			if(p != null && !p.hasPermission("sm.sun")){
				p.sendMessage(Main.prefix + Main.KeineRechte);
				return true;
			}
			
			// The shortcut commands act only when given no arguments; any argument makes them
			// silently do nothing.
			if(args.length == 0){
				if(p != null){
					p.getWorld().setStorm(false);
					p.getWorld().setThundering(false);
				
					cs.sendMessage(Main.prefixb + "§7Set weather to sun!");
				} else{
					Bukkit.getWorlds().get(0).setStorm(false);
					Bukkit.getWorlds().get(0).setThundering(false);
						
					cs.sendMessage(Main.prefixb + "§7Set weather to sun!");
				}
			}
		}
		
		if(cmd.getName().equalsIgnoreCase("rain")){
			Player p = null;
			if(cs instanceof Player){
				p = (Player) cs;
			}
		
			if(p != null && !p.hasPermission("sm.rain")){
				p.sendMessage(Main.prefix + Main.KeineRechte);
				return true;
			}
			
			if(args.length == 0){
				if(p != null){
					p.getWorld().setStorm(true);
					p.getWorld().setThundering(false);
				
					cs.sendMessage(Main.prefixb + "§7Set weather to rain!");
				} else{
					Bukkit.getWorlds().get(0).setStorm(true);
					Bukkit.getWorlds().get(0).setThundering(false);
				
					cs.sendMessage(Main.prefixb + "§7Set weather to rain!");
				}
			}
		}
	
		if(cmd.getName().equalsIgnoreCase("storm")){
			Player p = null;
			if(cs instanceof Player){
				p = (Player) cs;
			}
			
			// As in the other branches, only player senders are checked for permission, so the
			// console can always change the weather.
			if(p != null && !p.hasPermission("sm.storm")){
				p.sendMessage(Main.prefix + Main.KeineRechte);
				return true;
			}
			
			if(args.length == 0){
				if(p != null){
					p.getWorld().setStorm(true);
					p.getWorld().setThundering(true);
				
					cs.sendMessage(Main.prefixb + "§7Set weather to storm!");
				} else{
					Bukkit.getWorlds().get(0).setStorm(true);
					Bukkit.getWorlds().get(0).setThundering(true);
				
					cs.sendMessage(Main.prefixb + "§7Set weather to storm!");
				}
			}
		}
	
		//end
		return true;
	}

}
