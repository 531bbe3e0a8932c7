/*
 * Fills the hunger bar and removes the Hunger potion effect, for the sender with no arguments or
 * for a named online player with one, once the sm.feed permission is checked.
 */
package de.ElraVel.SM.Commands;

import de.ElraVel.SM.Main.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;

public class feedCommand implements CommandExecutor{
    Main plugin;
	public feedCommand(Main plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		// The name test here is case-sensitive, unlike the equalsIgnoreCase checks in the other
		// commands.
		if(cmd.getName().equals("feed")){
            Player p = cs instanceof Player ? (Player) cs : null;
            // Console senders get no reply.
            if(p == null)
            	return true;
            if(!p.hasPermission("sm.feed")){
            	p.sendMessage(Main.prefix+ Main.KeineRechte);
            	return true;
            }
					// Food level 20 is a full bar; saturation is left unchanged.
					if(args.length == 0){
						p.setFoodLevel(20);
    			            p.removePotionEffect(PotionEffectType.HUNGER);
					}

					if(args.length == 1){
						Player target = Bukkit.getPlayer(args[0]);
						// A name that matches no online player gets the Main.Playerdnx text.
						if(target == null){
							p.sendMessage(Main.prefix + Main.Playerdnx);
							return true;
						}
							target.setFoodLevel(20);
    			              target.removePotionEffect(PotionEffectType.HUNGER);
					}
		}
		// More than one argument returns false, so Bukkit sends the usage text.
		return args.length < 2;
	}
}
