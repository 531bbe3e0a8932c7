/*
 * Serves three teleport commands from one executor, branching on the command name. tp moves the
 * sender to a player or moves one player to another, tphere pulls a player to the sender, and
 * tpall pulls everyone else to the sender. Each branch checks its own permission and replies using
 * the prefix and message fields that Main holds statically. Senders that are not players are
 * dropped before any branch is chosen, and every path returns true.
 */
package de.ElraVel.SM.Commands;

import de.ElraVel.SM.Main.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class tpCommand  implements CommandExecutor{
	Main plugin;

	public tpCommand(Main plugin){
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label,
			String[] args) {
		
		if(!(cs instanceof Player)){
			
			return true;
		}
		
		Player p = (Player) cs;
		
		if(cmd.getName().equalsIgnoreCase("tp")){
			if(p.hasPermission("sm.tp")){
				// The argument count selects the form: one name teleports the sender, and two
				// names move the first player to the second. Any other count does nothing and
				// sends no message.
				if(args.length == 1){
					Player target = Bukkit.getPlayer(args[0]);
					if(target == null){
						p.sendMessage(Main.prefix + Main.Playerdnx);		
					}else{
						
						Location loct = target.getLocation();
						p.teleport(loct);
						p.sendMessage(Main.prefix + "§eTeleporting to §7" + target.getName() + "§e.");
					
					}
				
				} else if(args.length == 2){
					
					// Both names are resolved before anyone moves, so a single unknown name
					// cancels the whole teleport.
					Player target = Bukkit.getPlayer(args[0]);
					Player destination = Bukkit.getPlayer(args[1]);
					if(target == null || destination == null){
						p.sendMessage(Main.prefix + Main.Playerdnx);
						return true;
					}
				
					Location loc = destination.getLocation();
					
					target.teleport(loc);
					p.sendMessage(Main.prefix + "§eTeleporting §7" + target.getName() + "§e to §7 " + destination.getName() + "§e.");
				
				}
				
			}else{
				p.sendMessage(Main.prefix + Main.KeineRechte);
			}
			
		} else if(cmd.getName().equalsIgnoreCase("tphere")){
			if(p.hasPermission("sm.tphere")){
				
				// tphere works only with exactly one name; other argument counts fall through
				// silently.
				if(args.length == 1){
					Location loc = p.getLocation();
					Player target = Bukkit.getPlayer(args[0]);
					if(target == null){
						p.sendMessage(Main.prefix + Main.Playerdnx);
						return true;
					}
					target.teleport(loc);
					p.sendMessage(Main.prefix + "§eTeleporting §7" + target.getName() + "§e to you.");
				}
				
			} else{
				p.sendMessage(Main.prefix + Main.KeineRechte);
			}
			
		} else if(cmd.getName().equalsIgnoreCase("tpall")){
			if(p.hasPermission("sm.tpall")){
				
				if(args.length == 0){
					for(Player online : Bukkit.getOnlinePlayers()){
						// The sender is skipped by comparing names case-insensitively, and the
						// sender's location is read again on each pass.
						if(!online.getName().equalsIgnoreCase(p.getName())){
							online.teleport(p.getLocation());
						}
						
					}
					p.sendMessage(Main.prefix + "§eTeleporting §7all§e to you.");
					return true;
				}
				
			} else{
				p.sendMessage(Main.prefix + Main.KeineRechte);
			}
			
		}
	
		//end
		return true;
	}
	
}
