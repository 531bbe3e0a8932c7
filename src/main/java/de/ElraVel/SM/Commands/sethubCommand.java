/*
 * Saves the issuing player's current position as the spawn point when the command named setspawn
 * runs. A player with sm.set.hub gets the world name, X/Y/Z and yaw/pitch written to spawn.yml
 * under plugins/ServerManager/Teleportation/Other Points, whether or not that file exists yet, and
 * is then shown the block coordinates. Other players get the no-permission text from messages.yml.
 * Every path returns true, so the server never prints the command's usage text.
 */
package de.ElraVel.SM.Commands;

import de.ElraVel.SM.Main.Main;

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

public class sethubCommand implements CommandExecutor 
{
	Main sm;

	public sethubCommand(Main main)
	{
		sm = main;
	}
	
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) 
	{
		// Only this command name does anything here; any other command routed to this executor
		// just returns true with no reply.
		if(cmd.getName().equalsIgnoreCase("setspawn"))
		{
			// Console and command-block senders get no reply, and returning true keeps the server
			// from showing the usage text.
			if(!(cs instanceof Player)) return true;
			Player p = (Player) cs;
			// messages.yml is read again on every call, so edits to it take effect at once; it is
			// only used for the no-permission reply below.
			File file = new File("plugins/ServerManager", "messages.yml");
			FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

			if(p.hasPermission("sm.set.hub"))
			{
				if(cs instanceof Player)
				{
					File fileh = new File("plugins/ServerManager/Teleportation/Other Points", "spawn.yml");
					
					// Both branches write the same six keys; for a missing file loadConfiguration
					// gives an empty configuration, and save then creates the file.
					if(!fileh.exists())
					{
						FileConfiguration cfgh = YamlConfiguration.loadConfiguration(fileh);
						Location loc = p.getLocation();
						String w = p.getWorld().getName();
						double x = loc.getX();
						double y = loc.getY();
						double z = loc.getZ();
						// Yaw and pitch are floats widened to double, so the stored entry keeps
						// the facing direction as well as the position.
						double yaw = loc.getYaw();
						double pitch = loc.getPitch();
								
						// Anything that reads spawn.yml must use this key layout under the
						// Location section.
						cfgh.set("Location.world", w);
						cfgh.set("Location.X", x);
						cfgh.set("Location.Y", y);
						cfgh.set("Location.Z", z);
						cfgh.set("Location.yaw", yaw);
						cfgh.set("Location.pitch", pitch);
						
						try 
						{
							// If the write fails, the player is told and the method returns before
							// the confirmation, so success is only reported after a completed
							// save.
							cfgh.save(new File("plugins/ServerManager/Teleportation/Other Points", "spawn.yml"));					
						}
						catch (IOException e) 
						{
							System.out.println("[ServerManager]: Saving of Spawn-Data faild!!!");
							e.printStackTrace();
							p.sendMessage("§4[§1SM§4]: Saving of the spawn failed!");
							return true;
						}
						
						// Block coordinates are the floor of the exact position, e.g. X 10.7 gives
						// 10 and X -3.2 gives -4, so the message can differ from the stored
						// doubles.
						int X = p.getLocation().getBlockX();
						int Y = p.getLocation().getBlockY();
						int Z = p.getLocation().getBlockZ();
										
						p.sendMessage("§4[§1SM§4]: §eThe Spawn has been set to: "+ChatColor.BOLD + X+"§r§e | "+ChatColor.BOLD + Y+"§r§e | "+ChatColor.BOLD + Z+" §r§e. (world: "+w+")");
					
						return true;
					}
					else
					{
						// Loading the existing file first keeps any other keys it holds; only the
						// Location.* values are replaced.
						FileConfiguration cfgh = YamlConfiguration.loadConfiguration(fileh);
						
						try 
						{
							// A failure here is only logged; execution continues to set and save
							// the new position below.
							cfgh.save(new File("plugins/ServerManager/Teleportation/Other Points", "spawn.yml"));					
						}
						catch (IOException e) 
						{
							System.out.println("[ServerManager]: Saving of Spawn-Data faild!!!");
							e.printStackTrace();
						}
						
						Location loc = p.getLocation();
						String w = p.getWorld().getName();
						double x = loc.getX();
						double y = loc.getY();
						double z = loc.getZ();
						double yaw = loc.getYaw();
						double pitch = loc.getPitch();
								
						cfgh.set("Location.world", w);
						cfgh.set("Location.X", x);
						cfgh.set("Location.Y", y);
						cfgh.set("Location.Z", z);
						cfgh.set("Location.yaw", yaw);
						cfgh.set("Location.pitch", pitch);
						
						try 
						{
							cfgh.save(new File("plugins/ServerManager/Teleportation/Other Points", "spawn.yml"));					
						}
						catch (IOException e) 
						{
							System.out.println("[ServerManager]: Saving of Spawn-Data faild!!!");
							e.printStackTrace();
							p.sendMessage("§4[§1SM§4]: Saving of the spawn failed!");
							return true;
						}
						
						int X = p.getLocation().getBlockX();
						int Y = p.getLocation().getBlockY();
						int Z = p.getLocation().getBlockZ();
										
						p.sendMessage("§4[§1SM§4]: §eThe Spawn has been set to: "+ChatColor.BOLD + X+"§r§e | "+ChatColor.BOLD + Y+"§r§e | "+ChatColor.BOLD + Z+" §r§e. (World: "+w+")");
					
						return true;
					}
					
				}
			}
			else
			{
				// The text uses '&' codes, which translateAlternateColorCodes turns into chat
				// formatting before it is sent with the SM prefix.
				String KeineRechte = cfg.getString("messages.default.no permissions");
				KeineRechte = ChatColor.translateAlternateColorCodes('&', cfg.getString("messages.default.no permissions"));
				
				p.sendMessage("§4[§1SM§4]: "+KeineRechte);
	
				return true;
			}
		}
		
		return true;
	}
}
