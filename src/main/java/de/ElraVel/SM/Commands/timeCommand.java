/*
 * Handles the time command for players, setting the sender's world to day or night depending on a
 * single argument. Each call reloads messages.yml and replies with a prefixed message, or an error
 * for a missing permission or the wrong number of arguments.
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

public class timeCommand implements CommandExecutor 
{

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label,
			String[] args) 
	{
		// Both capitalisations are accepted. Any other command name falls through to return true
		// with no reply.
		if(cmd.getName().equals("time") || cmd.getName().equals("Time"))
		{
			// Only a player has a world to set the time in; other senders get no reply.
			if(!(cs instanceof Player)) return true;
			Player p = (Player)cs;
			// The file is read fresh on every call, so edits to messages.yml take effect without a
			// reload. The relative path resolves against the server's working directory.
			File file = new File("plugins/ServerManager", "messages.yml");
			FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
			// A single argument other than day or night matches neither branch, so the player gets
			// no reply.
			if(args.length == 1)
			{
				if(args[0].equalsIgnoreCase("day"))
				{
					if(p.hasPermission("sm.time.day"))
					{
						// World time is in ticks, and 0 is the start of the day cycle.
						p.getWorld().setTime(0);
						String timeday = cfg.getString("messages.time.Set to Day");
						// Turns '&' colour codes from the file into the section-sign codes that
						// chat uses.
						timeday = ChatColor.translateAlternateColorCodes('&', cfg.getString("messages.time.Set to Day"));
						cs.sendMessage("§4[§1SM§4]: " + timeday);
					}
					else
					{
						String KeineRechte = cfg.getString("messages.default.no permissions");
		            	KeineRechte = ChatColor.translateAlternateColorCodes('&', cfg.getString("messages.default.no permissions"));
						p.sendMessage("§4[§1SM§4]: " + KeineRechte);
					}
				}
				
				if(args[0].equalsIgnoreCase("night"))
				{
					if(p.hasPermission("sm.time.night"))
					{
						// 16000 ticks falls in the night part of the 24000-tick day cycle.
						p.getWorld().setTime(16000);
						String TimeNight = cfg.getString("messages.time.Set to Night");
						TimeNight = ChatColor.translateAlternateColorCodes('&', cfg.getString("messages.time.Set to Night"));
						cs.sendMessage("§4[§1SM§4]: " + TimeNight);
					}
					else
					{
						String KeineRechte = cfg.getString("messages.default.no permissions");
		            	KeineRechte = ChatColor.translateAlternateColorCodes('&', cfg.getString("messages.default.no permissions"));
						p.sendMessage("§4[§1SM§4]: " + KeineRechte);
					}
				}
			}
			else if(args.length >1)
			{
				String zuVieleArg = cfg.getString("messages.default.Too much arguments");
				zuVieleArg = ChatColor.translateAlternateColorCodes('&', cfg.getString("messages.default.Too much arguments"));
				p.sendMessage("§4[§1SM§4]: " + zuVieleArg);
			}
			else if(args.length <1)
			{
				String zuWenigArg = cfg.getString("messages.default.Not enough arguments");
				zuWenigArg = ChatColor.translateAlternateColorCodes('&', cfg.getString("messages.default.Not enough arguments"));
				p.sendMessage("§4[§1SM§4]: " + zuWenigArg);
			}
			
		}
		// Returning true for every case means Bukkit never prints the command's usage text.
		return true;
		
	}

}
