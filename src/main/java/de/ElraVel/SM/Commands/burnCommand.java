package de.ElraVel.SM.Commands;

import de.ElraVel.SM.Main.Main;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class burnCommand implements CommandExecutor{
	Main plugin;
    public burnCommand(Main sm) {
	this.plugin = sm;
	}

    @Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
	Player p = cs instanceof Player ? (Player) cs : null;
	if(cs instanceof Player){
		
	if (!p.hasPermission("sm.burn")){
		p.sendMessage(Main.prefix+ Main.KeineRechte);
		return true;
	}
	
	// Expects a player name and a number of seconds. Fire lasts 20 ticks per second, so "5" gives
	// 100 ticks. Any other argument count, or seconds that are no whole number, return false, so
	// Bukkit shows the usage text.
	if(args.length==2){
		Player target = Bukkit.getPlayer(args[0]);
		if(target == null){
			p.sendMessage(Main.prefix + Main.Playerdnx);
			return true;
		}
		try{
			target.setFireTicks(Integer.parseInt(args[1])*20);
		}catch(NumberFormatException e){
			return false;
		}
		
		// messages.yml is read again on each call, so edits to it apply without a reload.
		File file = new File("plugins/ServerManager", "messages.yml");
		FileConfiguration cfgm = YamlConfiguration.loadConfiguration(file);
		
		String burned = cfgm.getString("messages.default.Burned Player");
		
		burned = ChatColor.translateAlternateColorCodes('&', burned);
		burned = burned.replace("%player%", target.getName());
		
		p.sendMessage(Main.prefixb+burned);
		return true;
	}
	else{return false;}
}
	return true;
	}
}
