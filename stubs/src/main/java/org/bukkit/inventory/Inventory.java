// Stand-in for the Bukkit API: numbered item slots under a name.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Material;

public class Inventory {

	private final String name;
	private final ItemStack[] items;

	public Inventory(String name, int size) {
		this.name = name;
		items = new ItemStack[size];
	}

	public String getName() {
		return name;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	public void clear() {
		Arrays.fill(items, null);
	}

	/**
	 * Fills stacks of the same item up to 64, then empty slots; returns what did not fit.
	 */
	public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < add.length; i++) {
			int amount = add[i].getAmount();
			for (int s = 0; s < items.length && amount > 0; s++) {
				if (items[s] != null && items[s].isSimilar(add[i])) {
					// Every material stacks to 64 here, while Bukkit caps stacks at the material's
					// and the inventory's maximum stack size.
					int put = Math.min(amount, 64 - items[s].getAmount());
					items[s].setAmount(items[s].getAmount() + put);
					amount -= put;
				}
			}
			for (int s = 0; s < items.length && amount > 0; s++) {
				if (items[s] == null || items[s].getType() == Material.AIR) {
					items[s] = add[i].copy(Math.min(amount, 64));
					amount -= items[s].getAmount();
				}
			}
			if (amount > 0) {
				left.put(i, add[i].copy(amount));
			}
		}
		return left;
	}
}
