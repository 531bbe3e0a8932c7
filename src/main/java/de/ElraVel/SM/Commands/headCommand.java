/*
 * Gives a player holding sm.head a player skull for the name given as the single argument, with
 * that name in its display name and lore. Messages come from messages.yml, which is read again on
 * every use. A wrong argument count gets the configured not-enough or too-many message.
 */
package de.ElraVel.SM.Commands;

import de.ElraVel.SM.Main.Main;

import java.io.File;
import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class headCommand implements CommandExecutor {

	Main plugin;
	
	@SuppressWarnings("static-access")
	public headCommand(Main pl) {
		this.plugin = pl;
	}
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		
		if(cmd.getName().equalsIgnoreCase("head")){
			if(!(cs instanceof Player)) return true;
			Player p = (Player) cs;
			
			File filem = new File("plugins/ServerManager" , "messages.yml");
			// Loading here rather than in a field means edits to messages.yml show up on the next
			// command without recreating the executor.
			FileConfiguration cfgm = YamlConfiguration.loadConfiguration(filem);
			
			String getHeadPlayer = cfgm.getString("messages.Heads.Get Head");
			
			if(p.hasPermission("sm.head")){
				if(args.length == 1){
					ItemStack PH = new ItemStack(Material.SKULL_ITEM);
					// durability 3 = player skull
					PH.setDurability((short)3);
					SkullMeta PHM = (SkullMeta)PH.getItemMeta();
					// The name is not checked against known players; the skull takes whatever
					// owner string was typed.
					PHM.setOwner(args[0]);
					PHM.setDisplayName(args[0]);
					ArrayList<String> lore1 = new ArrayList<String>();
					lore1.add("§5" + "Set an head of: " + args[0]);
					PHM.setLore(lore1);
					PH.setItemMeta(PHM);
					p.getInventory().addItem(PH);
					getHeadPlayer = ChatColor.translateAlternateColorCodes('&', getHeadPlayer);
					// The %p% placeholder in the configured text becomes the typed name.
					getHeadPlayer = getHeadPlayer.replace("%p%", args[0]);
					// This message uses a fixed "[SM]" tag instead of Main.prefix or Main.prefixb.
					p.sendMessage("§4[§1SM§4]: " + getHeadPlayer);
				}else{
					if(args.length < 1){
						String zuWeinigArgs = cfgm.getString("messages.default.Not enough arguments");
						zuWeinigArgs = ChatColor.translateAlternateColorCodes('&', zuWeinigArgs);
						p.sendMessage("§4[§1SM§4]: " + zuWeinigArgs);
					}else{
						if(args.length > 1){
							String zuVieleArgs = cfgm.getString("messages.default.Too much arguments");
							zuVieleArgs = ChatColor.translateAlternateColorCodes('&', zuVieleArgs);
							p.sendMessage("§4[§1SM§4]: " + zuVieleArgs);
						}
					}
				}
				
			}else{
				p.sendMessage(Main.prefix + Main.KeineRechte);
			}
		}
		return true;
	}

}
