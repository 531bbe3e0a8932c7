/*
 * Handles the warps command for players: on each call it reloads messages.yml and warps.yml from
 * disk. A player with sm.warps gets one chat line listing every warp name. Any other player gets
 * the configured no-permission text behind the SM prefix.
 */
package de.ElraVel.SM.Commands;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class warpsCommand
implements CommandExecutor
{
public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args)
{
if (cmd.getName().equalsIgnoreCase("warps")) {

// Senders that are not players get no reply, but true is still returned, so no usage text is
// shown.
if (!(cs instanceof Player)) return true;
Player p = (Player)cs;
File filem = new File("plugins/ServerManager", "messages.yml");
FileConfiguration cfgm = YamlConfiguration.loadConfiguration(filem);
File filew = new File("plugins/ServerManager/Teleportation", "warps.yml");
FileConfiguration cfgw = YamlConfiguration.loadConfiguration(filew);
if (p.hasPermission("sm.warps"))
{
String str = "§6§nAll Warps:§r §7";
// getKeys(false) yields only the direct children of Warps, so "spawn shop " comes out with a space
// after each name. Without a Warps section the list stays empty.
if (cfgw.getConfigurationSection("Warps") != null) {
for (String warp : cfgw.getConfigurationSection("Warps").getKeys(false)) {
str = str + warp + " ";
}
}
p.sendMessage(str);
return true;
} 
String KeineRechte = cfgm.getString("messages.default.no permissions");
// Color codes written with '&' in messages.yml become in-game colors here.
KeineRechte = ChatColor.translateAlternateColorCodes('&', KeineRechte);
p.sendMessage("§4[§1SM§4]: " + KeineRechte);
} 
return true;
} 
}
