/*
 * Heals the sending player, or a named online player, for senders with sm.heal. Health is set to
 * 20, burning stops and nine negative potion effects are removed. Messages come from messages.yml,
 * loaded once per executor instance, and the target and the sender each get their own configured
 * notice.
 */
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
import org.bukkit.potion.PotionEffectType;

public class healCommand implements CommandExecutor {
	
	Main plugin;
	
	public healCommand(Main plugin) {
		this.plugin = plugin;
	}
	
	File filem = new File("plugins/ServerManager" , "messages.yml");
	
	/**
	 * Read when the executor is built, so later edits to messages.yml are not picked up by this
	 * instance.
	 */
	FileConfiguration cfgm = YamlConfiguration.loadConfiguration(filem);
	
	@SuppressWarnings("static-access")
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		
		Player p = cs instanceof Player ? (Player) cs : null;
		
		if(p == null){
			return true;
		}
		
		// One permission covers healing both oneself and others.
		if(!p.hasPermission("sm.heal")){
			p.sendMessage(Main.prefix + Main.KeineRechte);
		}else{
			
			// Other command names routed here fall through to return true without any message.
			if(cmd.getName().equalsIgnoreCase("heal")) {
	
				if(args.length == 0){
					
						p.setHealth(20);
						// Setting fire ticks to 0 puts out burning; removing an effect the player
						// does not have changes nothing.
						p.setFireTicks(0);
						p.removePotionEffect(PotionEffectType.HARM);
						p.removePotionEffect(PotionEffectType.HUNGER);
						p.removePotionEffect(PotionEffectType.BLINDNESS);
						p.removePotionEffect(PotionEffectType.POISON);
						p.removePotionEffect(PotionEffectType.CONFUSION);
						p.removePotionEffect(PotionEffectType.WITHER);
						p.removePotionEffect(PotionEffectType.SLOW);
						p.removePotionEffect(PotionEffectType.SLOW_DIGGING);
						p.removePotionEffect(PotionEffectType.WEAKNESS);
	
						String geheilt = cfgm.getString("messages.default.Healed");
						geheilt = ChatColor.translateAlternateColorCodes('&', geheilt);
						p.sendMessage(Main.prefixb + geheilt);
					
						}else if(args.length == 1) {
		
							Player target = Bukkit.getPlayer(args[0]);
	
							// An unknown or offline name is ignored without telling the sender.
							if(target != null) {
		
								target.setHealth(20);
								target.setFireTicks(0);
								target.removePotionEffect(PotionEffectType.HARM);
								target.removePotionEffect(PotionEffectType.HUNGER);
								target.removePotionEffect(PotionEffectType.BLINDNESS);
								target.removePotionEffect(PotionEffectType.POISON);
								target.removePotionEffect(PotionEffectType.CONFUSION);
								target.removePotionEffect(PotionEffectType.WITHER);
								target.removePotionEffect(PotionEffectType.SLOW);
								target.removePotionEffect(PotionEffectType.SLOW_DIGGING);
								target.removePotionEffect(PotionEffectType.WEAKNESS);
	
								String geheilt = cfgm.getString("messages.default.Healed");
								geheilt = ChatColor.translateAlternateColorCodes('&', geheilt);
								target.sendMessage(Main.prefixb + geheilt);
								
								// The %player% placeholder in the sender's notice becomes the
								// target's current name.
								String pgeheilt = cfgm.getString("messages.default.Heald Player");
								pgeheilt = ChatColor.translateAlternateColorCodes('&', pgeheilt);
								pgeheilt = pgeheilt.replace("%player%", target.getName());
								p.sendMessage(Main.prefixb + pgeheilt);
								
							}
						}
				}
			}

		return true;
	}

}
