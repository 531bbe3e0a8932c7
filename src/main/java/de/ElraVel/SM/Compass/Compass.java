/*
 * Handles the com or compass command with an open or o argument by building a 27-slot chest menu
 * and showing it to the player. The plugin config decides whether the menu is available at all.
 * compass.yml supplies the menu title, the names, lore and switches of the two teleport entries,
 * and whether blank sign items pad the free slots. Permission and disabled-feature replies come
 * from messages.yml. Both YAML files are read from disk again on every use, so edits apply without
 * a restart.
 */
package de.ElraVel.SM.Compass;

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
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Compass implements CommandExecutor, Listener
{
  private Main plugin;
  /**
   * Holds the menu last built; each successful open replaces it with a new inventory, and this one
   * field is shared by every player using this executor.
   */
  private Inventory inv = null;
	
	public Compass(Main plugin)
	{		
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) 
	{
		// Console and other non-player senders get a notice and true, so Bukkit prints no usage
		// text for them.
		if(!(cs instanceof Player))
		{
			cs.sendMessage("§cYou must be an player to open inventorys");		
			return true;
		}
		if (cmd.getName().equalsIgnoreCase("com") || cmd.getName().equalsIgnoreCase("compass")) {
				
				Player p = (Player) cs;
				// Only a first argument of open or o, in any case, does anything; no argument or
				// any other word falls through to return false.
				if (args.length > 0 && (args[0].equalsIgnoreCase("open") || args[0].equalsIgnoreCase("o")))
				{
					
					// Rechte checken
					if(p.hasPermission("sm.kompass"))
					{
						// When this config switch is off, the player gets the deactivated message
						// from messages.yml instead of the menu.
						if(plugin.getConfig().getBoolean("Config.Teleport.Compass activated?"))
						{
							// The relative path is resolved against the server's working
							// directory, not the plugin's data folder.
							File file = new File("plugins/ServerManager/Teleportation", "compass.yml");
							FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
							
							// Inventar Name
							String KomName = cfg.getString("Compass.default.Name");
								 KomName = ChatColor.translateAlternateColorCodes('&', cfg.getString("Compass.default.Name"));

							// 27 slots make three rows of nine; the null owner ties the inventory
							// to no block or entity.
							inv = p.getPlayer().getServer().createInventory(null, 27, KomName);
							
							
							// Feld 10 und 12
							// Hub
							String KomHub = cfg.getString("Compass.Teleportpoints.Hub.Name");
							KomHub = ChatColor.translateAlternateColorCodes('&', cfg.getString("Compass.Teleportpoints.Hub.Name"));
							
							String KomLoreHub = cfg.getString("Compass.Teleportpoints.Hub.Lore");
								KomLoreHub = ChatColor.translateAlternateColorCodes('&', KomLoreHub);
							
							// Hall OF Fame
							String KomHoF = cfg.getString("Compass.Teleportpoints.Hall of Fame.Name");
								KomHoF = ChatColor.translateAlternateColorCodes('&', KomHoF);

							String KomLoreHoF = cfg.getString("Compass.Teleportpoints.Hall of Fame.Lore");
								KomLoreHoF = ChatColor.translateAlternateColorCodes('&', KomLoreHoF);

					        // Filler item whose display name is a single space, so hovering over
					        // it shows no visible text.
					        ItemStack istack = new ItemStack(Material.SIGN_POST);
					        ItemMeta istackmeta = istack.getItemMeta();
				        	istackmeta.setDisplayName(" ");

				        	istack.setItemMeta(istackmeta);						

				        	ItemStack istackHub = new ItemStack(Material.SLIME_BALL);
				        	ItemMeta istackmetaHub = istackHub.getItemMeta();
				        	istackmetaHub.setDisplayName(KomHub);
				        	ArrayList<String> lore1 = new ArrayList<String>();
					        	lore1.add(KomLoreHub);
					        		istackmetaHub.setLore(lore1);
					        		istackHub.setItemMeta(istackmetaHub);
					        		
				        	ItemStack istackHoF = new ItemStack(Material.DIAMOND_BLOCK);
				        	ItemMeta istackmetaHoF = istackHoF.getItemMeta();
				        	istackmetaHoF.setDisplayName(KomHoF);
				        	ArrayList<String> lore2 = new ArrayList<String>();
					        	lore2.add(KomLoreHoF);
					        	istackmetaHoF.setLore(lore2);
					        	istackHoF.setItemMeta(istackmetaHoF);
					        		
					        		
					        	// Pads every slot except 10 and 12, the second and fourth slots of
					        	// the middle row, which the teleport entries below always take.
					        	if(cfg.getBoolean("Compass.default.Fill empty fields?"))
					        	{
							        inv.setItem(0, istack);
							        inv.setItem(1, istack);
							        inv.setItem(2, istack);
							        inv.setItem(3, istack);
							        inv.setItem(4, istack);
							        inv.setItem(5, istack);
							        inv.setItem(6, istack);
							        inv.setItem(7, istack);
							        inv.setItem(8, istack);
							        inv.setItem(9, istack);
							        inv.setItem(11, istack);
							        inv.setItem(13, istack);
							        inv.setItem(14, istack);
							        inv.setItem(15, istack);
							        inv.setItem(16, istack);
							        inv.setItem(17, istack);
							        inv.setItem(18, istack);
							        inv.setItem(19, istack);
							        inv.setItem(20, istack);
							        inv.setItem(21, istack);
							        inv.setItem(22, istack);	
							        inv.setItem(23, istack);
							        inv.setItem(24, istack);
							        inv.setItem(25, istack);
							        inv.setItem(26, istack);
					        	}
					        	// A disabled entry still gets the filler item, so slots 10 and 12
					        	// are filled even when padding is off.
					        	if(cfg.getBoolean("Compass.Teleportpoints.Hub.activated?"))
					        	{
					        		inv.setItem(10, istackHub);
					        	} else {
					        		inv.setItem(10, istack);
					        	}
					        	if(cfg.getBoolean("Compass.Teleportpoints.Hall of Fame.activated?"))
					        	{
					        		inv.setItem(12, istackHoF);
					        	} else {
					        		inv.setItem(12, istack);
					        	}
									
					        	
					        	p.getPlayer().openInventory(inv);
						} else {
							File file = new File("plugins/ServerManager", "messages.yml");
							FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
							
							String Komdeak = cfg.getString("messages.Teleport.Kompass deactivated");
									Komdeak = ChatColor.translateAlternateColorCodes('&', Komdeak);
							
							p.sendMessage("§4[§1SM§4]: " + Komdeak);
						}
					} else {
						File filem = new File("plugins/ServerManager", "messages.yml");
						FileConfiguration cfgm = YamlConfiguration.loadConfiguration(filem);
						
						String KeineRechte = cfgm.getString("messages.default.no permissions");
							KeineRechte = ChatColor.translateAlternateColorCodes('&', cfgm.getString("messages.default.no permissions"));
						
						p.sendMessage("§4[§1SM§4]: " + KeineRechte);
					}
					// Returns true both when the menu opens and when a denial message is sent, so
					// no usage text follows either reply.
					return true;
				}
		}
		// False makes Bukkit show the command's usage message, which happens for a missing or
		// unknown first argument.
		return false;
	}
}
