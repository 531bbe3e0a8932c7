/*
 * Gives an online player a stack of an item, chosen by numeric ID or material name with an
 * optional data value and amount, for senders holding sm.give. Arguments are handled in order:
 * target lookup, splitting an optional ":data" suffix, resolving the item, validating ID and data,
 * then clamping the amount. An ItemStack is then built and added to the target's inventory. Items
 * that do not fit are dropped at the target's location when the config allows it, and the sender
 * gets a summary. Console senders are ignored.
 */
package de.ElraVel.SM.Commands;

import de.ElraVel.SM.Main.Main;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class giveCommand implements CommandExecutor {
	
	Main plugin;
	@SuppressWarnings("static-access")
	public giveCommand(Main sm) {
		this.plugin = sm;
	}

	@SuppressWarnings("static-access")
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
				
				if(cs instanceof Player){
					Player p = (Player) cs;
					
					if(!p.hasPermission("sm.give")){
							p.sendMessage(Main.prefix + Main.KeineRechte);
					
					}else{
						
                            // Fewer than two arguments only print usage; the next check is then
                            // false, so nothing else runs.
                            if(args.length < 2) {
                                p.sendMessage("§cUsage: /give <Player> <ItemID> <Ammount>");
                            } 
                            if(args.length > 1) {
                                    
                                    Integer ID = null;
                                    Short data = null;
                                    // This configured value is used as the amount unless exactly
                                    // three arguments are given; the 1-64 clamp below applies only
                                    // to a typed amount.
                                    Integer amount = plugin.getConfig().getInt("Config.Item.default-stack-size");
                                    String called = args[1];
                                    String cdata = null;
                                    Player target = Bukkit.getPlayer(args[0]);
                                    if (target == null) {
                                            p.sendMessage(Main.prefix + Main.Playerdnx);
                                            return true;
                                    }
                                    
                                    // "<item>:<data>" form
                                    if (called.contains(":")) {
                                    	
                                            // The -1 limit keeps trailing empty parts, so "35:14"
                                            // yields item "35" and data "14", while "stone:"
                                            // yields empty data that later fails to parse and is
                                            // reported as invalid metadata.
                                            String[] calleds = called.split(":", -1);
                                            called = calleds[0].trim();
                                            cdata = calleds[1].trim();
                                    }
                                    
                                    try{
                                    	
                                            // Numeric input skips the name lookup; whether that ID
                                            // exists is checked further down.
                                            ID = Integer.parseInt(called);
                                            
                                    }catch(Exception e){
                                    	
                                            try{
                                            	
                                                    // Names are normalised, so "diamond sword" becomes
                                                    // DIAMOND_SWORD; an unknown name makes getMaterial
                                                    // return null, and the resulting exception on getId
                                                    // is what reports the missing block.
                                                    ID = Material.getMaterial(called.trim().replace(" ", "_").toUpperCase()).getId();
                                                    
                                            }catch(Exception ex){
                                            	
                                                    p.sendMessage(Main.prefix + "§cThis block does not exists!");
                                                    return true;
                                            }
                                    }
                                    if (ID == 0) {
                                            p.sendMessage(Main.prefix + "§cCannot give air!");
                                            return true;
                                    }
                                    
                                    // This check matters for numeric input, since any integer
                                    // passes the parse above.
                                    if(Material.getMaterial(ID) == null) {
                                    	
                                            p.sendMessage(Main.prefix + "§cInvalid item ID!");
                                            return true;
                                    }
                                    
                                    if(cdata != null) {
                                            try{
                                                    data = Short.parseShort(cdata);
                                            }catch(Exception e) {
                                                    p.sendMessage(Main.prefix + "§cThe metadata was invalid!");
                                                    return true;
                                            }
                                            // Negative data values such as "-1" are rejected even
                                            // though they parse as a short; values above 32767
                                            // already fail the parse itself.
                                            if (data < 0) {
                                                    p.sendMessage(Main.prefix + "§cThe metadata was invalid!");
                                                    return true;
                                            }
                                    }
                                    
                                    // With more than three arguments the extra ones are ignored
                                    // and the configured default amount is kept.
                                    if(args.length == 3) {
                                    	
                                            Integer amt = null;
                                            
                                            try{
                                            	
                                                    amt = Integer.parseInt(args[2]);
                                                    
                                            }catch(Exception e){
                                            	
                                                    p.sendMessage(Main.prefix + "§cInvalid amount!");
                                                    return true;
                                            }
                                            
                                            // Out-of-range amounts are clamped rather than
                                            // rejected: "0" gives 1 and "100" gives 64.
                                            if (amt < 1) {
                                            	
                                                    amt = 1;
                                            }
                                            
                                            if (amt > 64){
                                            	
                                                    amt = 64;
                                            }
                                            
                                            amount = amt;
                                    }
                                    ItemStack toInv;
                                    
                                    // The three-argument constructor is used only when a data
                                    // value was given, so items without ":data" are built without
                                    // one.
                                    if(data != null) {
                                    	
                                            toInv = new ItemStack(Material.getMaterial(ID), amount, data);
                                            
                                    }else{
                                            toInv = new ItemStack(Material.getMaterial(ID), amount);
                                    }
                                            
                                    // addItem returns the stacks it could not place, keyed by
                                    // their index in the argument list; an empty map means
                                    // everything fit.
                                    HashMap<Integer, ItemStack> left = target.getInventory().addItem(toInv);
                                    
                                    // The drop setting defaults to true when the key is absent
                                    // from the config.
                                    if (!left.isEmpty() && plugin.getConfig().getBoolean("Config.Item.drop extra item",true)){
                                    	
                                            for (ItemStack item : left.values()){
                                            	
                                                    target.getWorld().dropItemNaturally(target.getLocation(), item);
                                            }
                                    }
                                    // The enum name is shown in readable form, so DIAMOND_SWORD
                                    // prints as "diamond sword"; the amount reported is the
                                    // requested one even when part of it did not fit the
                                    // inventory.
                                    p.sendMessage(Main.prefix +"§eGiving " + ChatColor.GRAY + amount + ChatColor.YELLOW + " of " + ChatColor.GRAY + Material.getMaterial(ID).toString().toLowerCase().replace("_", " ") + ChatColor.YELLOW + " to " + ChatColor.GRAY + target.getName() + ChatColor.YELLOW + ".");
                            }
				   }
				}
				
		return true;
	}
}
