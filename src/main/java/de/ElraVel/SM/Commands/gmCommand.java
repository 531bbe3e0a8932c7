/*
 * Switches the sending player to survival, creative or adventure through the gms, gmc and gma
 * commands. All three share this one executor and are told apart by command name. Each branch
 * needs sm.gamemode.own. When the player is already in the requested mode, a configurable message
 * from messages.yml is sent instead, with %gamemode% filled in. Console senders are ignored.
 */
package de.ElraVel.SM.Commands;

import de.ElraVel.SM.Main.Main;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class gmCommand implements CommandExecutor{

	Main plugin;
	
	public gmCommand(Main plugin) {
		this.plugin = plugin;
	}
	
	File filem = new File("plugins/ServerManager" , "messages.yml");
	
	/**
	 * Loaded once when the executor is created, so edits to messages.yml take effect only after
	 * the plugin creates a new instance.
	 */
	FileConfiguration cfgm = YamlConfiguration.loadConfiguration(filem);
	
	@SuppressWarnings("static-access")
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		
		if(cmd.getName().equalsIgnoreCase("gms")){
			// Non-players become null here and leave silently below.
			Player p = cs instanceof Player ? (Player) cs : null;
			
			if(p == null){
				return true;
			}
			if(!p.hasPermission("sm.gamemode.own")){
				p.sendMessage(Main.prefix + Main.KeineRechte);
				
			}else{
				// A successful switch sends no confirmation; only the unchanged case produces a
				// message.
				if(!p.getGameMode().equals(GameMode.SURVIVAL)){
					p.setGameMode(GameMode.SURVIVAL);
				}else{
					String Isan = cfgm.getString("messages.Gamemode.Is same as now");
					Isan = ChatColor.translateAlternateColorCodes('&', Isan);
					// The message text uses '&' colour codes, which are translated to '§' before
					// the placeholder is replaced.
					Isan = Isan.replace("%gamemode%", "SURVIVAL");
					p.sendMessage(Main.prefixb + Isan);
				}

			}
		
		}
		
		if(cmd.getName().equalsIgnoreCase("gmc")){
			Player p = cs instanceof Player ? (Player) cs : null;
			
			if(p == null){
				return true;
			}
			if(!p.hasPermission("sm.gamemode.own")){
				p.sendMessage(Main.prefix + Main.KeineRechte);
				
			}else{
				if(!p.getGameMode().equals(GameMode.CREATIVE)){
					p.setGameMode(GameMode.CREATIVE);
				
				}else{
					String Isan = cfgm.getString("messages.Gamemode.Is same as now");
					Isan = ChatColor.translateAlternateColorCodes('&', Isan);
					Isan = Isan.replace("%gamemode%", "CREATIV");
					p.sendMessage(Main.prefixb + Isan);
				
				}
			}
		
		}
		
		if(cmd.getName().equalsIgnoreCase("gma")){
			Player p = cs instanceof Player ? (Player) cs : null;
			
			if(p == null){
				return true;
			}
			if(!p.hasPermission("sm.gamemode.own")){
				p.sendMessage(Main.prefix + Main.KeineRechte);
				
			}else{
				if(!p.getGameMode().equals(GameMode.ADVENTURE)){
					p.setGameMode(GameMode.ADVENTURE);
				}else{
					String Isan = cfgm.getString("messages.Gamemode.Is same as now");
					Isan = ChatColor.translateAlternateColorCodes('&', Isan);
					Isan = Isan.replace("%gamemode%", "ADVENTURE");
					p.sendMessage(Main.prefixb + Isan);
				}
			}
		
		}
		
		return true;
	}

}
