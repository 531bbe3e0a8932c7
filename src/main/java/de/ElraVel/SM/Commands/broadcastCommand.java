/*
 * Broadcasts a player's words to the whole server as one chat line, with the sender's name in
 * brackets before them. onCommand checks the sm.broadcast permission. For one to seven arguments
 * it translates the '&' colour codes in each argument and joins the arguments with single spaces.
 * Console senders, zero arguments and more than seven arguments broadcast nothing and still return
 * true, so Bukkit never prints usage text.
 */
package de.ElraVel.SM.Commands;

import de.ElraVel.SM.Main.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class broadcastCommand implements CommandExecutor{

	/**
	 * Plugin instance passed in by the constructor; onCommand itself reads only the static prefix
	 * and message fields of Main.
	 */
	Main plugin;

	public broadcastCommand(Main sm) {
	this.plugin = sm;
	}
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		// p is null for the console and other non-player senders; every use of p sits inside the
		// instanceof check below.
		Player p = cs instanceof Player ? (Player) cs : null;
		
		if (cs instanceof Player){
			if (!p.hasPermission("sm.broadcast")){
				p.sendMessage(Main.prefix+ Main.KeineRechte);
				return true;
			}
			else if (args.length == 1) {
			String msg = args[0];
			// Codes are translated one argument at a time, so '&aHello' becomes '§aHello' before
			// the words are joined.
			msg = ChatColor.translateAlternateColorCodes('&', msg);
			// With a player named Alex and the argument '&aHi', everyone sees '§5[§4Alex§5]:
			// §f§aHi': purple brackets and a red name, then text that '§f' makes white and '§a'
			// then turns green.
			Bukkit.broadcastMessage("§5[§4" +p.getName()+"§5]: §f"+msg);
			return true;
			}
			else if (args.length == 2) {
			String msg = args[0];
			String msg1 = args[1];
			msg = ChatColor.translateAlternateColorCodes('&', msg);
			msg1 = ChatColor.translateAlternateColorCodes('&', msg1);
			Bukkit.broadcastMessage("§5[§4" +p.getName()+"§5]: §f"+msg+" "+msg1);
			return true;
			}
			else if (args.length == 3) {
			String msg = args[0];
			String msg1 = args[1];
			String msg2 = args[2];
			msg = ChatColor.translateAlternateColorCodes('&', msg);
			msg1 = ChatColor.translateAlternateColorCodes('&', msg1);
			msg2 = ChatColor.translateAlternateColorCodes('&', msg2);
			Bukkit.broadcastMessage("§5[§4" +p.getName()+"§5]: §f"+msg+" "+msg1+" "+msg2);
			return true;
			}
			else if (args.length == 4) {
			String msg = args[0];
			String msg1 = args[1];
			String msg2 = args[2];
			String msg3 = args[3];
			msg = ChatColor.translateAlternateColorCodes('&', msg);
			msg1 = ChatColor.translateAlternateColorCodes('&', msg1);
			msg2 = ChatColor.translateAlternateColorCodes('&', msg2);
			msg3 = ChatColor.translateAlternateColorCodes('&', msg3);
			Bukkit.broadcastMessage("§5[§4" +p.getName()+"§5]: §f"+msg+" "+msg1+" "+msg2+" "+msg3);
			return true;
			}
			else if (args.length == 5) {
			String msg = args[0];
			String msg1 = args[1];
			String msg2 = args[2];
			String msg3 = args[3];
			String msg4 = args[4];
			msg = ChatColor.translateAlternateColorCodes('&', msg);
			msg1 = ChatColor.translateAlternateColorCodes('&', msg1);
			msg2 = ChatColor.translateAlternateColorCodes('&', msg2);
			msg3 = ChatColor.translateAlternateColorCodes('&', msg3);
			msg4 = ChatColor.translateAlternateColorCodes('&', msg4);
			Bukkit.broadcastMessage("§5[§4" +p.getName()+"§5]: §f"+msg+" "+msg1+" "+msg2+" "+msg3+" "+msg4);
			return true;
			}
			else if (args.length == 6) {
			String msg = args[0];
			String msg1 = args[1];
			String msg2 = args[2];
			String msg3 = args[3];
			String msg4 = args[4];
			String msg5 = args[5];
			msg = ChatColor.translateAlternateColorCodes('&', msg);
			msg1 = ChatColor.translateAlternateColorCodes('&', msg1);
			msg2 = ChatColor.translateAlternateColorCodes('&', msg2);
			msg3 = ChatColor.translateAlternateColorCodes('&', msg3);
			msg4 = ChatColor.translateAlternateColorCodes('&', msg4);
			msg5 = ChatColor.translateAlternateColorCodes('&', msg5);
			Bukkit.broadcastMessage("§5[§4" +p.getName()+"§5]: §f"+msg+" "+msg1+" "+msg2+" "+msg3+" "+msg4+" "+msg5);
			return true;
			}
			else if (args.length == 7) {
			String msg = args[0];
			String msg1 = args[1];
			String msg2 = args[2];
			String msg3 = args[3];
			String msg4 = args[4];
			String msg5 = args[5];
			String msg6 = args[6];
			msg = ChatColor.translateAlternateColorCodes('&', msg);
			msg1 = ChatColor.translateAlternateColorCodes('&', msg1);
			msg2 = ChatColor.translateAlternateColorCodes('&', msg2);
			msg3 = ChatColor.translateAlternateColorCodes('&', msg3);
			msg4 = ChatColor.translateAlternateColorCodes('&', msg4);
			msg5 = ChatColor.translateAlternateColorCodes('&', msg5);
			msg6 = ChatColor.translateAlternateColorCodes('&', msg6);
			// Seven is the highest count handled, so an eighth word makes the whole command
			// broadcast nothing.
			Bukkit.broadcastMessage("§5[§4" +p.getName()+"§5]: §f"+msg+" "+msg1+" "+msg2+" "+msg3+" "+msg4+" "+msg5+" "+msg6);
			return true;
			}
		}
		// Reached by non-player senders and by argument counts outside one to seven; returning
		// true stops Bukkit from sending the usage message.
		return true;
	}

}
