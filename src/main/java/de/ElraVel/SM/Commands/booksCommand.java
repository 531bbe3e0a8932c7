/*
 * Saves and hands out named written books, each kept as plugins/ServerManager/books/<name>.yml.
 * "/book save <name>" stores the author and pages of the book in the player's hand, with the name
 * as its title. "/book give <name>" or "/book spawn <name>" builds a written book from that file
 * and puts it in slot 8. Every name is first checked by isInBooksFolder, so a path outside the
 * books folder is rejected before any file is read or written. Only player senders with sm.books
 * are served.
 */
package de.ElraVel.SM.Commands;

import de.ElraVel.SM.Main.Main;

import java.io.File;
import java.io.IOException;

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

public class booksCommand implements CommandExecutor {
	
	Main plugin;
	
	public booksCommand(Main plugin) {
		this.plugin = plugin;
	}

	/**
	 * This resolves both paths to canonical form, so any ".." parts and symbolic links are
	 * resolved first. The target must then lie strictly below the books folder. For example, the
	 * name "../book" resolves to plugins/ServerManager/book.yml and is rejected. If canonical
	 * resolution throws, the answer is false.
	 */
	private static boolean isInBooksFolder(File file) {
		try {
			File base = new File("plugins/ServerManager/books").getCanonicalFile();
			File target = file.getCanonicalFile();
			// The equality test rejects a path that resolves to the books folder itself.
			return !target.equals(base) && target.toPath().startsWith(base.toPath());
		} catch (IOException e) {
			return false;
		}
	}

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		
		if (cs instanceof Player)
		{
			Player p = (Player) cs;
			if (p.hasPermission("sm.books") == false)
			{
				p.sendMessage(Main.prefix + Main.KeineRechte);
				return true;
				
			}else
			{
				// Only zero or two arguments are handled. One argument, or three or more, ends at
				// the final else branch without a reply.
				if (args.length == 0)
				{
					p.sendMessage(ChatColor.RED + "Usage: /book [save|spawn] <name>");
					return true;
				}else if (args.length == 2)
				{
					// This check runs before either subcommand, so a rejected name is dropped
					// without any message.
					if (!isInBooksFolder(new File("plugins/ServerManager/books", args[1]+".yml")))
					{
						return true;
					}
					if (args[0].equalsIgnoreCase("save"))
					{
						File file = new File("plugins/ServerManager/books", args[1]+".yml");
						
						if (file.exists() == false)
						{
							YamlConfiguration cfgb = YamlConfiguration.loadConfiguration(file);
						
							ItemMeta meta = p.getItemInHand().getItemMeta();
							
							if (meta instanceof BookMeta) {
								BookMeta bm = (BookMeta) meta;
								
								// The title saved is the chosen name wrapped in single quotes, not
								// the book's own title. The author is quoted in the same way. For
								// example, "/book save guide" stores the title 'guide'.
								cfgb.set("Book.title", "'" + args[1] + "'");
								cfgb.set("Book.author", "'" +bm.getAuthor() + "'");
								cfgb.set("Book.pages", bm.getPages());
								
								
								try {
									// The file name is built again from args[1]. It is the same
									// path that passed the folder check above.
									cfgb.save(new File("plugins/ServerManager/books", args[1]+".yml"));
									p.sendMessage(Main.prefix + "§2Book saved as " + args[1] + ".yml!");
								} catch (IOException e) {
									p.sendMessage(Main.prefix + "§cSaving of the book failed!");
								}
								
							} else {
								File filem = new File("plugins/ServerManager", "messages.yml");
								FileConfiguration cfgm = YamlConfiguration.loadConfiguration(filem);
								
								String noBook = cfgm.getString("messages.default.No book in Hand");
								noBook = ChatColor.translateAlternateColorCodes('&', noBook);
								
								p.sendMessage(Main.prefix + noBook);
								return true;
							}
							
							
						}else
						{
							// An existing file is loaded first, so other keys survive, and a
							// header note is added.
							YamlConfiguration cfgb = YamlConfiguration.loadConfiguration(file);
						
							ItemMeta meta = p.getItemInHand().getItemMeta();
							
							if (meta instanceof BookMeta) {
								BookMeta bm = (BookMeta) meta;
								
								cfgb.set("Book.title", "'" + args[1] + "'");
								cfgb.set("Book.author", "'" +bm.getAuthor() + "'");
								cfgb.set("Book.pages", bm.getPages());
								// The header is written at the top of the file for anyone editing
								// it by hand.
								cfgb.options().header("You can use &-Codes for the tile and the authors. For the Pages use the Paragraph!");
								
								
								try {
									cfgb.save(new File("plugins/ServerManager/books", args[1]+".yml"));
									p.sendMessage(Main.prefix + "Created book with the name '" + args[1] + "'!");
								} catch (IOException e) {
									p.sendMessage(Main.prefix + "§cSaving of the book failed!");
								}
							} else {
								File filem = new File("plugins/ServerManager", "messages.yml");
								FileConfiguration cfgm = YamlConfiguration.loadConfiguration(filem);
								
								String noBook = cfgm.getString("messages.default.No book in Hand");
								noBook = ChatColor.translateAlternateColorCodes('&', noBook);
								
								p.sendMessage(Main.prefix + noBook);
								return true;
							}
							
							
							return true;
						}
						
						
					} else if (args[0].equalsIgnoreCase("give") || args[0].equalsIgnoreCase("spawn"))
					{
						File file = new File("plugins/ServerManager/books", args[1]+".yml");
					
						if (file.exists())
						{
							Inventory inv = p.getInventory();
							
							YamlConfiguration cfgb = YamlConfiguration.loadConfiguration(file);
							
							ItemStack book = new ItemStack(Material.WRITTEN_BOOK, 1);
							BookMeta meta = (BookMeta) book.getItemMeta();
						
							// The title and author are read exactly as stored, so they keep the
							// quotes added when the book was saved.
							String title = cfgb.getString("Book.title");
							title = ChatColor.translateAlternateColorCodes('&', title);
							meta.setTitle(title);
							
							String author = cfgb.getString("Book.author");
							author = ChatColor.translateAlternateColorCodes('&', author);
							meta.setAuthor(author);
							
							// A missing page list gives an empty list, so the book is built with
							// no pages.
							meta.setPages(cfgb.getStringList("Book.pages"));
							
							book.setItemMeta(meta);
							
							// Slot 8 is the last hotbar slot, and whatever was there is replaced.
							inv.setItem(8, book);
							
						}
						else {
							// Only the player is told about a missing book. Nothing is logged to
							// the console.
							p.sendMessage(Main.prefix + "§6There is no Book with the name '" + args[1] + "'!");
							return true;
						}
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
