/*
 * Lets a player with sm.hat wear the held item as a helmet, swapping any current helmet into the
 * hand, or take the helmet off with "/hat off".
 */
package de.ElraVel.SM.Commands;

import de.ElraVel.SM.Main.Main;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class hatCommand implements CommandExecutor {

	Main plugin;
	
	@SuppressWarnings("static-access")
	public hatCommand(Main sm) {
		this.plugin = sm;
	}
	
	@SuppressWarnings("static-access")
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {

		if(cmd.getName().equalsIgnoreCase("hat") && cs instanceof Player){	
			
			Player p = (Player) cs;

			if (!p.hasPermission("sm.hat")){
				p.sendMessage(Main.prefix + Main.KeineRechte);
				
			}else{				
				
				PlayerInventory inv = p.getInventory();
				// Read before any change so the old helmet can be handed back after the held item
				// takes its slot.
				ItemStack head= inv.getHelmet();
				
				if(args.length > 0 && args[0].equalsIgnoreCase("off")){

					if(head != null && head.getType() != Material.AIR){
						
						// An AIR stack empties the helmet slot; the removed helmet is not put back
						// into the inventory.
						ItemStack air = new ItemStack(Material.AIR);
						inv.setHelmet(air);
						p.sendMessage(Main.prefixb + "§7Your hat has been removed!");
						
					}else{
						p.sendMessage(Main.prefix + "You don´t have an head!");
					}
					
				}else{
					
					if(p.getItemInHand().getType() != Material.AIR){
						ItemStack hand =p.getItemInHand();
												
						// only items without durability can be worn as a hat
						if(hand.getType().getMaxDurability() == 0){

							// Durable items such as tools skip this swap silently; otherwise the
							// old helmet, which may be empty, moves into the hand.
							inv.setHelmet(hand);
							inv.setItemInHand(head);
							p.sendMessage(Main.prefixb + "§7Enjoy your new hat!");
						}
					}
				}
			}
			
		}
		
		return true;
	}

}
