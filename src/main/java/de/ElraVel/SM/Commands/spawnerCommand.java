/*
 * Lets a player with sm.spawner change the mob type of the spawner block they look at, via "set
 * <type>" as exactly two arguments. The type name is turned into an EntityType and the target
 * block's spawner state is updated. If the block is not a spawner, the player is given a spawner
 * item instead. Every path returns true.
 */
package de.ElraVel.SM.Commands;

import de.ElraVel.SM.Main.Main;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class spawnerCommand implements CommandExecutor {

	Main plugin;
	
	public spawnerCommand(Main sm) {
		this.plugin = sm;
	}

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		
		if(cs instanceof Player)
		{
			Player p = (Player) cs;
			
			// Permission is checked before any argument parsing and uses the shared static prefix
			// and message from Main.
			if (!p.hasPermission("sm.spawner"))
			{
				p.sendMessage(Main.prefix+Main.KeineRechte);
				return true;
			}
			
			// Any argument count other than two, or a first word other than set, ends silently
			// with true.
			if (args.length == 2) {
				
				if (args[0].equalsIgnoreCase("set"))
				{
					EntityType type;
					
					try
					{
						// Upper-casing makes input case-insensitive, e.g. "zombie" becomes ZOMBIE;
						// an unknown name throws and is caught below.
						type = EntityType.valueOf(args[1].toUpperCase());
					}
					catch(Exception e)
					{
						p.sendMessage(Main.prefix + "§4Thats not an valid input!");
						return true;
					}
					
					@SuppressWarnings("deprecation")
					Block b = p.getTargetBlock(null, 10);
			 
					if(b == null)
					{
						p.sendMessage(Main.prefix + "§4You are not looking at an block!");
						return true;
					}
			 
					// A non-spawner target gives no type change; instead the player receives one
					// spawner item.
					if(!b.getType().equals(Material.MOB_SPAWNER))
					{
						ItemStack spawner = new ItemStack(Material.MOB_SPAWNER);
						p.getInventory().addItem(spawner);
						p.sendMessage(Main.prefix + "§4Thats not an Mobspawner! Your Inventory added one!");
						return true;
					}
		 
					CreatureSpawner s = (CreatureSpawner) b.getState();
					s.setSpawnedType(type);
					// update() writes the changed state back to the block; without it the change
					// stays on the detached snapshot.
					s.update();
					// The type is shown in lower case with an s added, e.g. ZOMBIE becomes
					// "zombies".
					p.sendMessage(Main.prefixb+"This spawner is now for " + type.toString().toLowerCase() + "s!");
				}
			}
		}
		
		return true;
	}

}
