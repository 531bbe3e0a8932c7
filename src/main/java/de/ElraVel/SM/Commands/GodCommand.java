/*
 * Toggles a per-player godmode flag for a player who has the sm.god permission. The flag is kept
 * as Data.Godmode in that player's own YAML file and is written back at once. Turning the flag on
 * also strikes lightning at the player. Console senders and players without permission get no
 * toggle.
 */
package de.ElraVel.SM.Commands;

import de.ElraVel.SM.Main.Main;

import java.io.File;
import java.io.IOException;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class GodCommand implements CommandExecutor {

	Main plugin;

	public GodCommand(Main plugin) {
		this.plugin = plugin;

	}

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {

		if (cmd.getName().equalsIgnoreCase("god")) {

			if (cs instanceof Player) {
				Player p = (Player) cs;
				// The path is relative to the server's working directory, with one file per player
				// name.
				File filep = new File("plugins/ServerManager/Players", p.getName() + ".yml");
				FileConfiguration cfgp = YamlConfiguration.loadConfiguration(filep);
				if (p.hasPermission("sm.god")) {

					// getBoolean gives false for a missing key, so the first use on a new player
					// file takes the else branch and turns godmode on.
					if (cfgp.getBoolean("Data.Godmode") == true) {

						cfgp.set("Data.Godmode", false);
						try {
							cfgp.save(filep);
						} catch (IOException e) {
							p.sendMessage(Main.prefix + "§cSaving of the godmode failed!");
							// Returning here skips the success message, so the player only hears
							// about the failed save.
							return true;
						}

						p.sendMessage(Main.prefixb + "§7You aren´t a god anymore!");
					} else if (cfgp.getBoolean("Data.Godmode") == false) {

						cfgp.set("Data.Godmode", true);
						try {
							cfgp.save(filep);
						} catch (IOException e) {
							p.sendMessage(Main.prefix + "§cSaving of the godmode failed!");
							return true;
						}

						p.sendMessage(Main.prefixb + "§7You are now an god!");
						// This resolves the sender again by exact name to get the online player
						// the lightning is aimed at.
						Player target = plugin.getServer().getPlayerExact(p.getName());
						target.getWorld().strikeLightning(target.getLocation());
					}

				} else {
					p.sendMessage(Main.prefix + Main.KeineRechte);
				}
			}
		}
		return true;
	}

}
