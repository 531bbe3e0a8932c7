/*
 * Prints plugin information for the sminfo command. With no arguments it shows the version from
 * the plugin description, a fixed author and type block and a pointer to help. The single argument
 * help prints a short help list. Non-player senders get no reply and true; any other argument or
 * command name ends in false.
 */
package de.ElraVel.SM.Commands;

import de.ElraVel.SM.Main.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;

public class smMainCommand implements CommandExecutor{

	Main plugin;
	
	
	public smMainCommand(Main plugin)
	{
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) 
	{
		
		// Commands with other names skip this block and return false.
		if(cmd.getName().equalsIgnoreCase("sminfo"))
		{		
			// Returning true here means non-players see neither a reply nor the usage text.
			if(!(cs instanceof Player)) return true;
			Player p = (Player) cs;
			
			if(args.length == 0)
			{
				PluginDescriptionFile pdf = plugin.getDescription(); 
				String version = pdf.getVersion();
				
				p.sendMessage("§6-*-§9[ServerManager]§6-*-");
				p.sendMessage(" ");
				p.sendMessage("§2Author: §aExampleDevOne + ExampleDevTwo");
				p.sendMessage("§2Plugin type: §aAdmintools, Fun, Teleportation");
				p.sendMessage("§2Version: §a" + version);					
				p.sendMessage("§2DevBukkit Link:");					
				p.sendMessage("§ahttp://project.example/servermanager/");
				p.sendMessage("§6For more help: /sminfo help");
				return true;
			}
			
			// Any other argument combination prints only the usage text.
			if (args.length == 1 && (args[0].equalsIgnoreCase("help"))) {
				p.sendMessage("§6-*-§9[ServerManagerHelp]§6-*-");
				p.sendMessage("");
				p.sendMessage("§2/sm - §aOpen Maininfos about the plugin.");
				p.sendMessage("§6For all Commands visite:");
				p.sendMessage("§6http://project.example/servermanager/");
				p.sendMessage("§cThis will be changed in the next update!");
				return true;
			}
			
			
		}
		
		// Reached for unmatched arguments; false makes the server show the command's usage.
		return false;
	}

}
