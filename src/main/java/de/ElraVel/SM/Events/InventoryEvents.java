/*
 * Turns clicks in the compass menu into teleports. The menu is recognised only by its inventory
 * title matching Compass.default.Name from compass.yml. Every click there is cancelled, so items
 * cannot be taken out. A slime ball or diamond block reads a stored world, coordinates and view
 * angles from its point file. It then moves the player, sends a message from messages.yml and
 * closes the view.
 */
package de.ElraVel.SM.Events;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class InventoryEvents implements Listener {
@EventHandler
public void Inventory(InventoryClickEvent e){
// The cast assumes the clicker is a player. All config files here are read again on every click in
// any inventory, before the title check.
Player p = (Player)e.getWhoClicked();
File file = new File("plugins/ServerManager/Teleportation", "compass.yml");
FileConfiguration cfgc = YamlConfiguration.loadConfiguration(file);
File filem = new File("plugins/ServerManager", "messages.yml");
FileConfiguration cfgm = YamlConfiguration.loadConfiguration(filem);
String KomName = cfgc.getString("Compass.default.Name");
KomName = ChatColor.translateAlternateColorCodes('&', KomName);
// The title is the only test, so any inventory named like the compass, ignoring case, is treated
// as the menu.
if(e.getInventory().getName().equalsIgnoreCase(KomName)){
e.setCancelled(true);
// clicks outside of any slot carry no item
if(e.getCurrentItem() == null){
return;
}
// A slime ball leads to spawn.yml, the point /setspawn sets, and a diamond block to "Hall of
// Fame.yml". Other items do nothing beyond the cancelled click.
if(e.getCurrentItem().getType() == Material.SLIME_BALL){
File fileh = new File("plugins/ServerManager/Teleportation/Other Points", "spawn.yml");
FileConfiguration cfg = YamlConfiguration.loadConfiguration(fileh);
String w = cfg.getString("Location.world");
double x = cfg.getDouble("Location.X");
double y = cfg.getDouble("Location.Y");
double z = cfg.getDouble("Location.Z");
double yaw = cfg.getDouble("Location.yaw");
double pitch = cfg.getDouble("Location.pitch");
// This constructor takes only world and coordinates, so the stored yaw and pitch doubles are
// narrowed to float and set afterwards.
Location loc = new Location(Bukkit.getWorld(w), x, y, z);
loc.setYaw((float)yaw);
loc.setPitch((float)pitch);
p.teleport(loc);
String geportetHub = cfgm.getString("messages.Teleport.Teleport to hub");
geportetHub = ChatColor.translateAlternateColorCodes('&', cfgm.getString("messages.Teleport.Teleport to hub"));
p.sendMessage("§4[§1SM§4]: " + geportetHub);
// The menu closes only after a teleport; clicks on other items leave it open.
e.getView().close();
} else if(e.getCurrentItem().getType() == Material.DIAMOND_BLOCK){
File fileh = new File("plugins/ServerManager/Teleportation/Other Points", "Hall of Fame.yml");
FileConfiguration cfgh = YamlConfiguration.loadConfiguration(fileh);
String w = cfgh.getString("Location.world");
double x = cfgh.getDouble("Location.X");
double y = cfgh.getDouble("Location.Y");
double z = cfgh.getDouble("Location.Z");
double yaw = cfgh.getDouble("Location.yaw");
double pitch = cfgh.getDouble("Location.pitch");
Location loc = new Location(Bukkit.getWorld(w), x, y, z);
loc.setYaw((float)yaw);
loc.setPitch((float)pitch);
p.teleport(loc);
// The variable name repeats the hub branch, but the key read here is the Hall of Fame message.
String geportetHub = cfgm.getString("messages.Teleport.Teleport to Hall of Fame");
geportetHub = ChatColor.translateAlternateColorCodes('&', cfgm.getString("messages.Teleport.Teleport to Hall of Fame"));
p.sendMessage("§4[§1SM§4]: " + geportetHub);
e.getView().close();
}
}
}
}
