/*
 * Reacts to player events using text from messages.yml and switches from the plugin config. Chat
 * messages are colour-translated for permitted players. Commands without a help topic are blocked
 * with a notice. A bare /rl or /reload is replaced by a server reload wrapped in configurable
 * broadcast lines. Game mode changes are announced to the player. messages.yml is re-read on each
 * event that needs it, and the unknown-command check and the reload handler both listen to the
 * same command preprocess event.
 */
package de.ElraVel.SM.Events;

import de.ElraVel.SM.Main.Main;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerGameModeChangeEvent;
import org.bukkit.help.HelpTopic;

public class ChatEvents implements Listener{

	  /**
	   * Used only to read switches and counts from the plugin's config.yml.
	   */
	  private Main plugin;
	  
	  public ChatEvents(Main plugin)
	  {
	    this.plugin = plugin;
	  }
	  
		// Chatfarben
		@EventHandler
		public void onChat(AsyncPlayerChatEvent e)
		{
			// Colours apply only when both the config switch and the player's permission are
			// present; otherwise '&' codes stay as typed.
			if(plugin.getConfig().getBoolean("Config.Chat.Colors activated"))
			{
			
				if(e.getPlayer().hasPermission("SM.chatcolor"))
				{
					e.setMessage(ChatColor.translateAlternateColorCodes('&', e.getMessage()));
				}
			}
		}
		
		// Command exists?
		@EventHandler(priority=EventPriority.NORMAL)
		public void UnknownCom(PlayerCommandPreprocessEvent e) 
		{

			// Skips events another handler already cancelled, so a command that was blocked
			// elsewhere does not also get the unknown-command notice.
			if(!e.isCancelled()) 
			{

		        Player p = e.getPlayer();
		        // Keeps only the first token with its slash, e.g. "/home set" becomes "/home", and
		        // that token is the key for the help map lookup.
		        String msg = e.getMessage().split(" ")[0];
		        HelpTopic topic = Bukkit.getServer().getHelpMap().getHelpTopic(msg);
		        // A null topic counts as an unknown command; cancelling the event stops it from
		        // being dispatched after the notice.
		        if(topic == null)
		        {
			        File file = new File("plugins/ServerManager", "messages.yml");
					FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
					
					String comnichda = cfg.getString("messages.default.Command does not exists!");
							comnichda = ChatColor.translateAlternateColorCodes('&', comnichda);
							// %command% is replaced with the typed token, e.g. "/home".
							comnichda = comnichda.replace("%command%", msg);
				        		
					p.sendMessage("§l§7[§4!§7]:§r " + comnichda);
					e.setCancelled(true);
				}
			}
		}
		
		// reload Command
		@EventHandler()
	   	 public void Reload(PlayerCommandPreprocessEvent e) 
		{
	   		Player p = e.getPlayer();
	   		String cm = e.getMessage();
	   		// Exact match only, so "/reload confirm" or "/rl now" are not caught here and reach
	   		// the server unchanged.
	   		if(cm.equalsIgnoreCase("/rl") || cm.equalsIgnoreCase("/reload"))
	   		{
	   			// Rechte der Person checken
	   			if(p.hasPermission("sm.reload"))
	   			{
	   				// Cancelling keeps the server's own reload command from running in addition to
	   				// the reload below.
	   				e.setCancelled(true);
	   			    
	   		        File filem = new File("plugins/ServerManager", "messages.yml");
	   		        FileConfiguration cfgm = YamlConfiguration.loadConfiguration(filem);
	   		        
	   		        // All ten lines are read before the reload, so both the before and the after
	   		        // text come from the file as it stood when the command was typed.
	   		        String serverreloadz1 = cfgm.getString("messages.default.Reload.Before reload.Line 1");
	   		        		serverreloadz1 = ChatColor.translateAlternateColorCodes('&', serverreloadz1);
	   		        String serverreloadz2 = cfgm.getString("messages.default.Reload.Before reload.Line 2");
	   		        		serverreloadz2 = ChatColor.translateAlternateColorCodes('&', serverreloadz2);
	   		        String serverreloadz3 = cfgm.getString("messages.default.Reload.Before reload.Line 3");
	   		        		serverreloadz3 = ChatColor.translateAlternateColorCodes('&', serverreloadz3);
	   		        String serverreloadz4 = cfgm.getString("messages.default.Reload.Before reload.Line 4");
	   		        		serverreloadz4 = ChatColor.translateAlternateColorCodes('&', serverreloadz4);
	   		        String serverreloadz5 = cfgm.getString("messages.default.Reload.Before reload.Line 5");
	   		        		serverreloadz5 = ChatColor.translateAlternateColorCodes('&', serverreloadz5);
	   		    	
	   		        String serverreloadz1f = cfgm.getString("messages.default.Reload.After reload.Line 1");
	   		        		serverreloadz1f = ChatColor.translateAlternateColorCodes('&', serverreloadz1f);
	   		        String serverreloadz2f = cfgm.getString("messages.default.Reload.After reload.Line 2");
	   		        		serverreloadz2f = ChatColor.translateAlternateColorCodes('&', serverreloadz2f);
	   		        String serverreloadz3f = cfgm.getString("messages.default.Reload.After reload.Line 3");
	   		        		serverreloadz3f = ChatColor.translateAlternateColorCodes('&', serverreloadz3f);
	   		        String serverreloadz4f = cfgm.getString("messages.default.Reload.After reload.Line 4");
	   		        		serverreloadz4f = ChatColor.translateAlternateColorCodes('&', serverreloadz4f);
	   		        String serverreloadz5f = cfgm.getString("messages.default.Reload.After reload.Line 5");
	   		    			serverreloadz5f = ChatColor.translateAlternateColorCodes('&', serverreloadz5f);
	   		    			
	   		        // before Reloadmessage Line's
	   		        if(plugin.getConfig().getInt("Config.default.Reload.Message Length before start") != 0)
	   		        {
			   		    if(plugin.getConfig().getInt("Config.default.Reload.Message Length before start") == 1)
			   		    {
			   		        Bukkit.broadcastMessage("§l§7[§4!§7]:§r " + serverreloadz1);
			   		    } 
			   		    else if(plugin.getConfig().getInt("Config.default.Reload.Message Length before start") == 2)
			   		    {
			   		        Bukkit.broadcastMessage("§l§7[§4!§7]:§r " + serverreloadz1);
			   		        Bukkit.broadcastMessage("§l§7[§4!§7]:§r " + serverreloadz2);
			   		    }
			   		    else if(plugin.getConfig().getInt("Config.default.Reload.Message Length before start") == 3)
			   		    {
			   		        Bukkit.broadcastMessage("§l§7[§4!§7]:§r " + serverreloadz1);
			   		        Bukkit.broadcastMessage("§l§7[§4!§7]:§r " + serverreloadz2);
			   		        Bukkit.broadcastMessage("§l§7[§4!§7]:§r " + serverreloadz3);
			   		    }
			   		    else if(plugin.getConfig().getInt("Config.default.Reload.Message Length before start") == 4)
			   		    {
			   		        Bukkit.broadcastMessage("§l§7[§4!§7]:§r " + serverreloadz1);
			   		        Bukkit.broadcastMessage("§l§7[§4!§7]:§r " + serverreloadz2);
			   		        Bukkit.broadcastMessage("§l§7[§4!§7]:§r " + serverreloadz3);
			   		        Bukkit.broadcastMessage("§l§7[§4!§7]:§r " + serverreloadz4);
			   		    }
			   		    else if(plugin.getConfig().getInt("Config.default.Reload.Message Length before start") == 5)
			   		    {
			   		        Bukkit.broadcastMessage("§l§7[§4!§7]:§r " + serverreloadz1);
			   		        Bukkit.broadcastMessage("§l§7[§4!§7]:§r " + serverreloadz2);
			   		        Bukkit.broadcastMessage("§l§7[§4!§7]:§r " + serverreloadz3);
			   		        Bukkit.broadcastMessage("§l§7[§4!§7]:§r " + serverreloadz4);
			   		        Bukkit.broadcastMessage("§l§7[§4!§7]:§r " + serverreloadz5);
			   		    } 
			   		    else
			   		    {
			   		    	System.out.println("[ServerManager]: Error in Config! Please just enter an number between 1 and 5 in the config.yml!!!");
			   		    	p.sendMessage("§4[ServerManager]: §lThe lines have to be under 6!");
			   		    }
	   		    }
	   		    // Empty broadcasts frame the reload. Bukkit.reload() runs inside this handler, so
	   		    // the closing blank line and the after lines are sent only once it returns.
	   		    Bukkit.broadcastMessage("");
	   		    Bukkit.reload();
	   		    Bukkit.broadcastMessage("");

	   		    
	   		    // After Reloadmessage Line's
	   		    if(plugin.getConfig().getInt("Config.default.Reload.Message Length after finish") != 0)
	   		    {
			   		    if(plugin.getConfig().getInt("Config.default.Reload.Message Length after finish") ==1)
			   		    {
			   		        Bukkit.broadcastMessage("§l§7[§4!§7]:§r " + serverreloadz1f);
			   		    }
			   		    else if(plugin.getConfig().getInt("Config.default.Reload.Message Length after finish") == 2)
			   		    {
			   		        Bukkit.broadcastMessage("§l§7[§4!§7]:§r " + serverreloadz1f);
			   		        Bukkit.broadcastMessage("§l§7[§4!§7]:§r " + serverreloadz2f);
			   		    }
			   		    else if(plugin.getConfig().getInt("Config.default.Reload.Message Length after finish") == 3)
			   		    {
			   		        Bukkit.broadcastMessage("§l§7[§4!§7]:§r " + serverreloadz1f);
			   		        Bukkit.broadcastMessage("§l§7[§4!§7]:§r " + serverreloadz2f);
			   		        Bukkit.broadcastMessage("§l§7[§4!§7]:§r " + serverreloadz3f);
			   		       
			   		    }  
			   		    else if(plugin.getConfig().getInt("Config.default.Reload.Message Length after finish") == 4)
			   		    {
			   		        Bukkit.broadcastMessage("§l§7[§4!§7]:§r " + serverreloadz1f);
			   		        Bukkit.broadcastMessage("§l§7[§4!§7]:§r " + serverreloadz2f);
			   		        Bukkit.broadcastMessage("§l§7[§4!§7]:§r " + serverreloadz3f);
			   		        Bukkit.broadcastMessage("§l§7[§4!§7]:§r " + serverreloadz4f);
			   		    }
			   		    else if(plugin.getConfig().getInt("Config.default.Reload.Message Length after finish") == 5)
			   		    {
			   		        Bukkit.broadcastMessage("§l§7[§4!§7]:§r " + serverreloadz1f);
			   		        Bukkit.broadcastMessage("§l§7[§4!§7]:§r " + serverreloadz2f);
			   		        Bukkit.broadcastMessage("§l§7[§4!§7]:§r " + serverreloadz3f);
			   		        Bukkit.broadcastMessage("§l§7[§4!§7]:§r " + serverreloadz4f);
			   		        Bukkit.broadcastMessage("§l§7[§4!§7]:§r " + serverreloadz5f);
			
			   		    }
			   		    else
			   		    {
			   		    	System.out.println("[ServerManager]: Error in Config! Please just enter an number between 1 and 5 in the config.yml!!!");
			   		    	p.sendMessage("§4[ServerManager]: §lThe lines have to be under 6!");
			   		    }
		   		    
	   		    }
	   		}
		}
	}
	
	// GM Change message
	@EventHandler
	public void GM(PlayerGameModeChangeEvent e)
	{
		// messages.yml is loaded on every game mode change, even when the new mode matches none of
		// the branches below.
		Player p = e.getPlayer();
		
	    //Datei messages.yml einrichten
		File filem = new File("plugins/ServerManager", "messages.yml");
		FileConfiguration cfgm = YamlConfiguration.loadConfiguration(filem);
		// Survival
		if(e.getNewGameMode().equals(GameMode.SURVIVAL))
		{	
			String gmc = cfgm.getString("messages.Gamemode.Change");
			gmc = ChatColor.translateAlternateColorCodes('&', gmc);
			gmc = gmc.replace("%gamemode%", "SURVIVAL");
						
			// The text is prefixed with Main.prefixb, where messages in this file otherwise use
			// inline prefixes.
			p.sendMessage(Main.prefixb + gmc);
		}
		// Kreativ
		else if(e.getNewGameMode().equals(GameMode.CREATIVE))
		{
			String gmc = cfgm.getString("messages.Gamemode.Change");
			gmc = ChatColor.translateAlternateColorCodes('&', gmc);
			gmc = gmc.replace("%gamemode%", "CREATIVE");
						
			p.sendMessage(Main.prefixb + gmc);
		}
		// Adventure
		else if(e.getNewGameMode().equals(GameMode.ADVENTURE))
		{
			String gmc = cfgm.getString("messages.Gamemode.Change");
			gmc = ChatColor.translateAlternateColorCodes('&', gmc);
			gmc = gmc.replace("%gamemode%", "ADVENTURE");
			
			p.sendMessage(Main.prefixb + gmc);	
		}
	}
}
