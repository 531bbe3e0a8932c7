/*
 * Handles the ban and unban commands for player senders that hold sm.ban or sm.unban. A ban marks
 * the named OfflinePlayer as banned, kicks them if they are online and announces it server-wide.
 * An unban reads its reply texts from messages.yml, fills in the player name and tells the sender
 * whether the player was banned. Console senders get no reply from either command.
 */
package de.ElraVel.SM.Commands;

import de.ElraVel.SM.Main.Main;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class banCommand implements CommandExecutor {

	Main plugin;

	public banCommand(Main plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("ban")) {

			if (cs instanceof Player) {
				Player p = (Player) cs;
				if (p.hasPermission("sm.ban")) {
					// With no arguments the sender is told the player was not found, and nothing
					// is banned.
					if (args.length > 0) {

						OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);
						Player otarget = Bukkit.getPlayerExact(args[0]);
						if (target != null) {

							// Only exactly two arguments count as a reason, for example "/ban
							// Steve griefing". With three or more arguments the else branch runs,
							// so the reason is dropped.
							if (args.length == 2) {
								String ban = args[1];
								target.setBanned(true);
								// getPlayerExact gives null for a player who is offline, so only
								// online players are kicked.
								if (otarget != null) {
									otarget.kickPlayer(ban);
								}
								// The second argument makes the broadcast default to on when the
								// config key is missing.
								if (plugin.getConfig().getBoolean("Config.default.Broadcast message ban", true) == true) {
									Bukkit.broadcastMessage("§l§7[§4!§7]: §r§4" + target.getName() + " was banned by " + cs.getName() + "!");
									Bukkit.broadcastMessage("§l§7[§4!§7]: §r§4Reason: " + ban);
								}
							} else {
								target.setBanned(true);
								if (otarget != null) {
									otarget.kickPlayer("Banned from the server!");
								}

								// Without a reason the broadcast is sent regardless of the config
								// setting.
								Bukkit.broadcastMessage("§l§7[§4!§7]: §r§4" + target.getName() + " was banned by " + cs.getName() + "!");
							}

						}

					} else {
						cs.sendMessage("§l§7[§4!§7]:§r The Player was not found!");
						return true;
					}
					return true;
				} else {
					p.sendMessage("§4[§1SM§4]: " + Main.KeineRechte);
				}
			}

		}
		// This is a separate check rather than an else branch. A ban sent from the console falls
		// through to here, fails the name check and returns true.
		if (cmd.getName().equalsIgnoreCase("unban")) {

			// messages.yml is read again on every unban, so edits to the file apply without a
			// reload.
			File file = new File("plugins/ServerManager", "messages.yml");
			FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

			if (cs instanceof Player) {
				Player p = (Player) cs;
				if (p.hasPermission("sm.unban")) {
					if (args.length > 0) {

						String unban;

						// The lookup tries online players first. Only when none matches does it
						// fall back to the offline lookup by name.
						OfflinePlayer player = Bukkit.getPlayer(args[0]);

						if (player == null) {
							player = Bukkit.getOfflinePlayer(args[0]);
						}

						if (player != null) {

							if (player.isBanned() == true) {
								player.setBanned(false);

								// The template may use &-color codes and a %player% placeholder.
								// For example, "&a%player% unbanned" becomes green text with the
								// player's name in it.
								unban = cfg.getString("messages.Ban.Unbanmessage");
								unban = ChatColor.translateAlternateColorCodes('&', unban);
								unban = unban.replace("%player%", player.getName());

								cs.sendMessage(Main.prefixb + unban);

							} else {
								String nB = cfg.getString("messages.Ban.Not Banned");
								nB = ChatColor.translateAlternateColorCodes('&', nB);
								nB = nB.replace("%player%", player.getName());

								cs.sendMessage(Main.prefixb + nB);
							}

						} else {
							cs.sendMessage("§l§7[§4!§7]:§r The Player was not found!");
						}

					}

					return true;

				} else {
					p.sendMessage("§4[§1SM§4]: " + Main.KeineRechte);
				}
			}
		}
		return true;
	}
}
