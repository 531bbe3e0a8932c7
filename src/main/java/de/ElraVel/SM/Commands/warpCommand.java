/*
 * Stores named warp points in warps.yml and handles the /warp command that lists, teleports to,
 * sets and removes them. Each call reloads warps.yml and messages.yml from disk, so nothing is
 * cached between calls and edits to either file apply on the next use. A warp lives under
 * Warps.<name> as a world name plus X, Y, Z, yaw and pitch. Set writes these keys, teleport reads
 * them back into a Location, and remove deletes the whole section. Replies come from messages.yml,
 * with & colour codes translated and %warpname% replaced by the warp name.
 */
package de.ElraVel.SM.Commands;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class warpCommand implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		
		if(cmd.getName().equalsIgnoreCase("warp")){
			if(!(cs instanceof Player)) return true;
			Player p = (Player) cs;
			
			File file = new File("plugins/ServerManager", "messages.yml");

			FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
			
			File filew = new File("plugins/ServerManager/Teleportation", "warps.yml");

			FileConfiguration cfgw = YamlConfiguration.loadConfiguration(filew);
			
			
			//Warp list
			if(args.length == 1){
				if(args[0].equalsIgnoreCase("list")){
					if(p.hasPermission("sm.warp.list")){
						String str = "§6§nAll Warps:§r §7";
						
						if(cfgw.getConfigurationSection("Warps") != null){
						// getKeys(false) returns only the direct children of Warps, which are the
						// warp names. Without a Warps section, only the header is sent.
						for (String warp : cfgw.getConfigurationSection("Warps").getKeys(false)) {
			            	str += warp + " ";
						}
						}
						p.sendMessage(str);
					} else{
						String KeineRechte = cfg.getString("messages.default.no permissions");
						KeineRechte = ChatColor.translateAlternateColorCodes('&', KeineRechte);
						p.sendMessage("§4[§1SM§4]: " + KeineRechte);
					}
				} else{
					
					//Teleport
					if(p.hasPermission("sm.warp.tel")){
						
						// Any NullPointerException or IllegalArgumentException thrown inside this block
						// is answered with the "Warp does not exists" message for args[0].
						try {
						String str = "Warps." + args[0] + ".";
						// When the warp has no stored world, getString yields null. Either the
						// world lookup then throws, which the catch below turns into the
						// unknown-warp message, or it returns null and the missing-world message
						// is sent.
						World w = Bukkit.getWorld(cfgw.getString(str + "world"));
						if(w == null){
							p.sendMessage("§4[§1SM§4]: Error! The world does not exists any more!");
							return true;
						}
						//x y z
						double x = cfgw.getDouble(str + "X");
						double y = cfgw.getDouble(str + "Y");
						double z = cfgw.getDouble(str + "Z");
						
						//yaw
						double yaw = cfgw.getDouble(str + "yaw");
						
						//pitch
						double pitch = cfgw.getDouble(str + "pitch");

						// Yaw and pitch are stored as doubles and are narrowed back to float here,
						// as Location expects.
						Location loc = new Location(w, x, y, z, (float) yaw, (float) pitch);
						p.teleport(loc);
						
						String warptel = cfg.getString("messages.Teleport.Teleported to the Warp");
						warptel = ChatColor.translateAlternateColorCodes('&', warptel);
						warptel = warptel.replace("%warpname%" , args[0]);						
						p.sendMessage("§4[§1SM§4]: " + warptel);
						
						} catch(NullPointerException | IllegalArgumentException exc){
							
							String nW = cfg.getString("messages.Teleport.Warp does not exists");
							nW = ChatColor.translateAlternateColorCodes('&', nW);
							nW = nW.replace("%warpname%", args[0]);
							p.sendMessage("§4[§1SM§4]: " + nW);
							
						}
					
					}//end permission
					
					else{
						String KeineRechte = cfg.getString("messages.default.no permissions");
						KeineRechte = ChatColor.translateAlternateColorCodes('&', cfg.getString("messages.default.no permissions"));
						p.sendMessage("§4[§1SM§4]: " + KeineRechte);
					}
				}
				
			}
			
			
			//Warp set
			if(args.length == 2){
				if(args[0].equalsIgnoreCase("set")){
					
					if(p.hasPermission("sm.warp.set")){
						
						String str = "Warps." + args[1] + ".";
						
						Location loc = p.getLocation();
						String w = p.getWorld().getName();
						double x = loc.getX();
						double y = loc.getY();
						double z = loc.getZ();
						double yaw = loc.getYaw();
						double pitch = loc.getPitch();
						
						// Setting these keys overwrites an existing warp of the same name without
						// asking.
						cfgw.set(str + "world", w);
						cfgw.set(str + "X", x);
						cfgw.set(str + "Y", y);
						cfgw.set(str + "Z", z);
						cfgw.set(str + "yaw", yaw);
						cfgw.set(str + "pitch", pitch);
						
						try {
							cfgw.save(new File("plugins/ServerManager/Teleportation", "warps.yml"));
							// The reply shows whole block coordinates, while the file keeps the
							// exact doubles.
							int X = p.getLocation().getBlockX();
							int Y = p.getLocation().getBlockY();
							int Z = p.getLocation().getBlockZ();
							
							p.sendMessage("§4[§1SM§4]: §eThe Warp '" + args[1] + "' has been set to: " + ChatColor.BOLD + X + "§r§e | " + ChatColor.BOLD + Y + "§r§e | " + ChatColor.BOLD + Z + " §r§e. (world: " + w + ")");	
						} catch (IOException e) {
							
							// A failed save is only logged to the console, so the player gets no
							// reply. The in-memory change to cfgw is lost once the method returns.
							System.out.println("[ServerManager]: Saving of Warp faild!!!");
							e.printStackTrace();
						}//catch
						return true;
					}//end permission
					
					else{
						String KeineRechte = cfg.getString("messages.default.no permissions");
						KeineRechte = ChatColor.translateAlternateColorCodes('&', cfg.getString("messages.default.no permissions"));
						p.sendMessage("§4[§1SM§4]: " + KeineRechte);
					}
					
				}//end args 0
				
				//Warp remove
				else if(args[0].equalsIgnoreCase("remove") || args[0].equalsIgnoreCase("delete")){
					
					if(p.hasPermission("sm.warp.remove")){
						
						// Setting the section to null deletes the warp with all its keys. A name
						// that does not exist still leads to the removed message.
						cfgw.set("Warps." + args[1], null);
						
						try {
							cfgw.save(filew);
							
							String removeWarp = cfg.getString("messages.Teleport.Warp removed");
							removeWarp = ChatColor.translateAlternateColorCodes('&', removeWarp);
							removeWarp = removeWarp.replace("%warpname%", args[1]);
							p.sendMessage("§4[§1SM§4]: " + removeWarp);
							
						} catch (IOException e) {
							p.sendMessage("§4[§1SM§4]: Removing of warp failed!");
							e.printStackTrace();
						}//end catch
						
					}//persm end
					
					else{
						String KeineRechte = cfg.getString("messages.default.no permissions");
						KeineRechte = ChatColor.translateAlternateColorCodes('&', cfg.getString("messages.default.no permissions"));
						p.sendMessage("§4[§1SM§4]: " + KeineRechte);
					}
					
				}//end args remove
				
			}//end args = 2
			
		}//end warp command
		
		return true;
	}

}
