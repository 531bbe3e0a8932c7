package de.ElraVel.SM.Commands;

import de.ElraVel.SM.Main.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Executor for /tp, /tphere and /tpall. Each branch checks its own permission node.
 */
public class tpCommand  implements CommandExecutor{
	Main plugin;

	public tpCommand(Main plugin){
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label,
			String[] args) {
		
		// Non-player senders are ignored for all three commands, before any permission check.
		if(!(cs instanceof Player)){
			
			return true;
		}
		
		Player p = (Player) cs;
		
		if(cmd.getName().equalsIgnoreCase("tp")){
			if(p.hasPermission("sm.tp")){
				// With one name, the sender goes to that player. With two, the first player goes
				// to the second. Any other argument count does nothing and sends no reply.
				if(args.length == 1){
					Player taget = Bukkit.getPlayer(args[0]);
					if(taget == null){
						p.sendMessage(Main.prefix + Main.Playerdnx);		
					}else{
						
						Location loct = taget.getLocation();
						p.teleport(loct);
						p.sendMessage(Main.prefix + "§eTeleporting to §7" + taget.getName() + "§e.");
					
					}
				
				} else if(args.length == 2){
					
					Player p_ = Bukkit.getPlayer(args[0]);
					Player p__ = Bukkit.getPlayer(args[1]);
					// Both names must resolve, otherwise nobody is moved.
					if(p_ == null || p__ == null){
						p.sendMessage(Main.prefix + Main.Playerdnx);
						return true;
					}
				
					Location loc__ = p__.getLocation();
					
					p_.teleport(loc__);
					p.sendMessage(Main.prefix + "§eTeleporting §7" + p_.getName() + "§e to §7 " + p__.getName() + "§e.");
				
				}
				
			}else{
				p.sendMessage(Main.prefix + Main.KeineRechte);
			}
			
		} else if(cmd.getName().equalsIgnoreCase("tphere")){
			if(p.hasPermission("sm.tphere")){
				
				if(args.length == 1){
					Location loc = p.getLocation();
					Player p_ = Bukkit.getPlayer(args[0]);
					if(p_ == null){
						p.sendMessage(Main.prefix + Main.Playerdnx);
						return true;
					}
					p_.teleport(loc);
					p.sendMessage(Main.prefix + "§eTeleporting §7" + p_.getName() + "§e to you.");
				}
				
			} else{
				p.sendMessage(Main.prefix + Main.KeineRechte);
			}
			
		} else if(cmd.getName().equalsIgnoreCase("tpall")){
			if(p.hasPermission("sm.tpall")){
				
				if(args.length == 0){
					for(Player p_ : Bukkit.getOnlinePlayers()){
						// The sender is skipped by comparing names case-insensitively. The sender
						// does not move in this loop, so everyone lands on the same spot.
						if(!p_.getName().equalsIgnoreCase(p.getName())){
							p_.teleport(p.getLocation());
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
