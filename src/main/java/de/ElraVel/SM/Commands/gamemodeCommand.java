/*
 * Sets a named online player's game mode to survival, creative or adventure, chosen by a number or
 * a word, for a sender with sm.gamemode. The mode comes first and the player name second. The
 * target is told of the change and the sender gets a confirmation naming the target and the mode,
 * or a notice when the target already has that mode. Every text comes from a copy of messages.yml
 * read when the executor is built, and every path returns true.
 */
package de.ElraVel.SM.Commands;

import de.ElraVel.SM.Main.Main;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class gamemodeCommand implements CommandExecutor{
	Main plugin;
    
    public gamemodeCommand(Main plugin) {
       this.plugin = plugin;
    }
    /**
     * Field initialisers run when the executor is created, so the YAML is parsed once; later edits
     * on disk are not seen by this instance.
     */
    File filem = new File("plugins/ServerManager", "messages.yml");
	FileConfiguration cfgm = YamlConfiguration.loadConfiguration(filem);
	
public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {


        if (cmd.getName().equalsIgnoreCase("gamemode")) {
      	  // Console senders get no reply.
      	  if (!(sender instanceof Player)) return true;
      	  Player p = (Player) sender;
	        if (!p.hasPermission("sm.gamemode")) {
                p.sendMessage(Main.prefix+ Main.KeineRechte);
                return true;
	        }
            // Only the two-argument form is handled, with args[0] as the mode and args[1] as the
            // player, as in 'gamemode 1 Alex' or 'gamemode creativ Alex'.
            if (args.length == 2) {
                // An unknown or offline player name ends the command with no reply.
                if (Bukkit.getPlayer(args[1]) != null) {
                    Player target = Bukkit.getPlayer(args[1]);
                    // Matching ignores case, so '0', 'survival' and 'Survival' all select
                    // survival; a word that matches none of the three modes falls through with no
                    // reply.
                    if ((args[0].equalsIgnoreCase("0")) || (args[0].equalsIgnoreCase("survival"))) {
                      // The mode is set, and the change messages are sent, only when it differs
                      // from the current one.
                      if (!target.getGameMode().equals(GameMode.SURVIVAL)) {
                          target.setGameMode(GameMode.SURVIVAL);
                        	String gmc = cfgm.getString("messages.Gamemode.Change");
                  			gmc = ChatColor.translateAlternateColorCodes('&', gmc);
                  			gmc = gmc.replace("%gamemode%", "SURVIVAL");
                  			// The target's line uses prefixb and the sender's uses prefix, so a
                  			// player who targets themselves gets both lines.
                  			target.sendMessage(Main.prefixb + gmc);
                  			String gmco = cfgm.getString("messages.Gamemode.Change other");
                  			gmco = ChatColor.translateAlternateColorCodes('&', gmco);
                  			gmco = gmco.replace("%gamemode%", "SURVIVAL");
                  			gmco = gmco.replace("%player%", target.getName());
                  			p.sendMessage(Main.prefix + gmco);
                          return true;
                      }
                      // Reached when the target already plays survival; only the sender is told,
                      // and nothing changes.
                      String Isan = cfgm.getString("messages.Gamemode.Is same as now");
              			Isan = ChatColor.translateAlternateColorCodes('&', Isan);
              			Isan = Isan.replace("%gamemode%", "SURVIVAL");
              			p.sendMessage(Main.prefixb + Isan);
                        return true;
                    } else if (args[0].equalsIgnoreCase("1") || args[0].equalsIgnoreCase("creativ")) {
                        if (!target.getGameMode().equals(GameMode.CREATIVE)) {
                            target.setGameMode(GameMode.CREATIVE);
                          	String gmc = cfgm.getString("messages.Gamemode.Change");
                  			gmc = ChatColor.translateAlternateColorCodes('&', gmc);
                  			// The %gamemode% placeholder is filled with the word CREATIV, spelled
                  			// as here, while the mode actually set is GameMode.CREATIVE.
                  			gmc = gmc.replace("%gamemode%", "CREATIV");
                  			target.sendMessage(Main.prefixb + gmc);
                  			String gmco = cfgm.getString("messages.Gamemode.Change other");
                  			gmco = ChatColor.translateAlternateColorCodes('&', gmco);
                  			gmco = gmco.replace("%gamemode%", "CREATIV");
                  			gmco = gmco.replace("%player%", target.getName());
                  			p.sendMessage(Main.prefix + gmco);
                            return true;
                        }
                        String Isan = cfgm.getString("messages.Gamemode.Is same as now");
                  			Isan = ChatColor.translateAlternateColorCodes('&', Isan);
                  			Isan = Isan.replace("%gamemode%", "CREATIV");
                  			p.sendMessage(Main.prefixb + Isan);
                        return true;
                    } else if (args[0].equalsIgnoreCase("2") || args[0].equalsIgnoreCase("adventure")) {
                        if (!target.getGameMode().equals(GameMode.ADVENTURE)) {
                            target.setGameMode(GameMode.ADVENTURE);
                          	String gmc = cfgm.getString("messages.Gamemode.Change");
                  			gmc = ChatColor.translateAlternateColorCodes('&', gmc);
                  			gmc = gmc.replace("%gamemode%", "ADVENTURE");
                  			target.sendMessage(Main.prefixb + gmc);
                  			String gmco = cfgm.getString("messages.Gamemode.Change other");
                  			gmco = ChatColor.translateAlternateColorCodes('&', gmco);
                  			gmco = gmco.replace("%gamemode%", "ADVENTURE");
                  			gmco = gmco.replace("%player%", target.getName());
                  			p.sendMessage(Main.prefix + gmco);
                            return true;
                        }
                        String Isan = cfgm.getString("messages.Gamemode.Is same as now");
                			Isan = ChatColor.translateAlternateColorCodes('&', Isan);
                			Isan = Isan.replace("%gamemode%", "ADVENTURE");
                			p.sendMessage(Main.prefixb + Isan);
                        return true;
                    }
                }
            } else {
            	// Any argument count other than two sends the Main.Playerdnx text to the sender.
            	sender.sendMessage(Main.prefixb + Main.Playerdnx);
            }
        }
    return true;
}
}
