/*
 * Stores one start book in plugins/ServerManager/book.yml and hands it out again. "save" copies
 * the title, author and pages of the written book in the player's hand into that file. "give" or
 * "spawn" rebuilds a written book from the file and puts it in inventory slot 8. Reply texts for a
 * missing book and a successful save come from messages.yml. Only player senders with sm.book are
 * served. The command name is never checked, so any command bound to this executor acts the same
 * way.
 */
package de.ElraVel.SM.Commands;

import de.ElraVel.SM.Main.Main;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.inventory.meta.ItemMeta;

public class bookCommand implements CommandExecutor {
	
	@SuppressWarnings("unused")
	Main plugin;
	
	public bookCommand(Main plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		
		if (cs instanceof Player)
		{
			Player p = (Player) cs;
			if (p.hasPermission("sm.book") == false)
			{
				p.sendMessage(Main.prefix + Main.KeineRechte);
				return true;
				
			}else
			{
				// Exactly one argument is expected. With two or more, the code reaches the else
				// branch further down and returns without any reply.
				if (args.length == 0)
				{
					p.sendMessage(ChatColor.RED + "Usage: /spawnbook [save|give|spawn]");
					return true;
				}else if (args.length == 1)
				{
					if (args[0].equalsIgnoreCase("save"))
					{
						File file = new File("plugins/ServerManager", "book.yml");
						
						// When book.yml is missing, loadConfiguration yields an empty
						// configuration, and the save creates the file. This branch adds no
						// header.
						if (file.exists() == false)
						{
							YamlConfiguration cfgb = YamlConfiguration.loadConfiguration(file);
						
							ItemMeta meta = p.getItemInHand().getItemMeta();
							
							// An empty hand, or an item whose meta is not BookMeta, fails this
							// test. The player then gets the no-book message, and no file is
							// written.
							if (meta instanceof BookMeta) {
								BookMeta bm = (BookMeta) meta;
								
								cfgb.set("Book.title", bm.getTitle());
								cfgb.set("Book.author", bm.getAuthor());
								// Pages are stored as a YAML list of strings, one entry for each
								// page.
								cfgb.set("Book.pages", bm.getPages());
								
								try {
									cfgb.save(new File("plugins/ServerManager", "book.yml"));
								} catch (IOException e) {
									p.sendMessage(Main.prefix + "§cSaving of the book failed!");
									return true;
								}
								
							} else {
								File filem = new File("plugins/ServerManager", "messages.yml");
								FileConfiguration cfgm = YamlConfiguration.loadConfiguration(filem);
								
								String noBook = cfgm.getString("messages.default.No book in Hand");
								noBook = ChatColor.translateAlternateColorCodes('&', noBook);
								
								p.sendMessage(Main.prefix + noBook);
								return true;
							}	String bg;
								File filem = new File("plugins/ServerManager", "messages.yml");
								FileConfiguration cfgm = YamlConfiguration.loadConfiguration(filem);
								
								bg = cfgm.getString("messages.default.Book saved");
								bg = ChatColor.translateAlternateColorCodes('&', bg);
								
								p.sendMessage(Main.prefix + bg);
							
							
							return true;
							
						}else
						{
							// An existing book.yml is loaded first, so keys outside Book.*
							// survive. A header note is added.
							YamlConfiguration cfgb = YamlConfiguration.loadConfiguration(file);
						
							ItemMeta meta = p.getItemInHand().getItemMeta();
							
							if (meta instanceof BookMeta) {
								BookMeta bm = (BookMeta) meta;
								
								cfgb.set("Book.title", bm.getTitle());
								cfgb.set("Book.author", bm.getAuthor());
								cfgb.set("Book.pages", bm.getPages());
								// The header is written at the top of book.yml to help anyone
								// editing the file by hand.
								cfgb.options().header("You can use &-Codes for the tile and the authors. For the Pages use the Paragraph!");
								
								
								try {
									cfgb.save(new File("plugins/ServerManager", "book.yml"));
								} catch (IOException e) {
									p.sendMessage(Main.prefix + "§cSaving of the book failed!");
									return true;
								}
								
							} else {
								File filem = new File("plugins/ServerManager", "messages.yml");
								FileConfiguration cfgm = YamlConfiguration.loadConfiguration(filem);
								
								String noBook = cfgm.getString("messages.default.No book in Hand");
								noBook = ChatColor.translateAlternateColorCodes('&', noBook);
								
								p.sendMessage(Main.prefix + noBook);
								return true;
							}	String bg;
								File filem = new File("plugins/ServerManager", "messages.yml");
								FileConfiguration cfgm = YamlConfiguration.loadConfiguration(filem);
								
								bg = cfgm.getString("messages.default.Book saved");
								bg = ChatColor.translateAlternateColorCodes('&', bg);
								
								p.sendMessage(Main.prefix + bg);
								
							
							
							return true;
						}
						
						
					} else if (args[0].equalsIgnoreCase("give") || args[0].equalsIgnoreCase("spawn"))
					{
						File file = new File("plugins/ServerManager", "book.yml");
					
						// Without book.yml the player is told there is no start book, and a
						// warning also goes to the console.
						if (file.exists())
						{
							Inventory inv = p.getInventory();
							
							YamlConfiguration cfgb = YamlConfiguration.loadConfiguration(file);
							
							ItemStack book = new ItemStack(Material.WRITTEN_BOOK, 1);
							BookMeta meta = (BookMeta) book.getItemMeta();
						
							// The empty-string default keeps the value non-null for the color
							// translation when the key is missing.
							String title = cfgb.getString("Book.title", "");
							title = ChatColor.translateAlternateColorCodes('&', title);
							meta.setTitle(title);
							
							String author = cfgb.getString("Book.author", "");
							author = ChatColor.translateAlternateColorCodes('&', author);
							meta.setAuthor(author);
							
							// getStringList gives an empty list if Book.pages is missing, so the
							// book simply has no pages.
							meta.setPages(cfgb.getStringList("Book.pages"));
							
							book.setItemMeta(meta);
							
							// Slot 8 is the last hotbar slot, and whatever was there is replaced.
							inv.setItem(8, book);
							
						}
						else {
							p.sendMessage(Main.prefix + "There is no Startbook!");
							Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "[ServerManager]: WARNING! You don´t have an Startbook!");
						}
					} else {
						// Unknown subcommands are ignored without a reply.
						return true;
					}
				} else {
					return true;
				}
				
			}
			return true;
			
		}else {
			return true;
		}
	}
}
