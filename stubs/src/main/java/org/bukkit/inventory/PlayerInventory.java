// Stand-in for the Bukkit API: 36 slots, the held slot 0 and a helmet.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {

	private ItemStack helmet;

	public PlayerInventory() {
		super("container.inventory", 36);
	}

	public ItemStack getItemInHand() {
		return getItem(0) != null ? getItem(0) : new ItemStack(Material.AIR);
	}

	public void setItemInHand(ItemStack item) {
		setItem(0, item);
	}

	public ItemStack getHelmet() {
		return helmet;
	}

	public void setHelmet(ItemStack helmet) {
		this.helmet = helmet;
	}
}
