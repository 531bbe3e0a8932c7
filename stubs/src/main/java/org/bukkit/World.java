// Stand-in for the Bukkit API: one world over a flat ground below y=64; every change is printed as a [world] line.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;

public class World {

	private final String name;
	private long time;
	private boolean storm, thundering;
	private final Map<String, Material> blocks = new HashMap<String, Material>();
	public final Map<String, EntityType> spawners = new HashMap<String, EntityType>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
		log("time is now " + time);
	}

	public boolean hasStorm() {
		return storm;
	}

	public void setStorm(boolean storm) {
		this.storm = storm;
		log("storm " + storm);
	}

	public boolean isThundering() {
		return thundering;
	}

	public void setThundering(boolean thundering) {
		this.thundering = thundering;
		log("thundering " + thundering);
	}

	public Location getSpawnLocation() {
		return new Location(this, 0.5, 64, 0.5);
	}

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	public Material getType(int x, int y, int z) {
		Material m = blocks.get(x + " " + y + " " + z);
		if (m != null) {
			return m;
		}
		return y < 0 || y > 63 ? Material.AIR : y == 0 ? Material.BEDROCK : y < 60 ? Material.STONE : y < 63 ? Material.DIRT : Material.GRASS;
	}

	public void setType(int x, int y, int z, Material type) {
		blocks.put(x + " " + y + " " + z, type);
		log("block at " + x + " " + y + " " + z + " is now " + type);
	}

	/**
	 * The lowest air block above the highest solid block of the column.
	 */
	public Block getHighestBlockAt(Location at) {
		int y = 255;
		while (y > 0 && getType(at.getBlockX(), y - 1, at.getBlockZ()) == Material.AIR) {
			y--;
		}
		return getBlockAt(at.getBlockX(), y, at.getBlockZ());
	}

	/**
	 * Always lays a straight trunk with one leaves block on top and returns true, unlike Bukkit,
	 * which returns false where the tree cannot grow.
	 */
	public boolean generateTree(Location at, TreeType type) {
		log(type + " tree grows at " + at.getBlockX() + " " + at.getBlockY() + " " + at.getBlockZ());
		for (int i = 0; i < type.height; i++) {
			setType(at.getBlockX(), at.getBlockY() + i, at.getBlockZ(), Material.LOG);
		}
		setType(at.getBlockX(), at.getBlockY() + type.height, at.getBlockZ(), Material.LEAVES);
		return true;
	}

	/**
	 * Only prints a line and spawns no lightning entity, unlike Bukkit, which returns the strike.
	 */
	public void strikeLightning(Location at) {
		log("lightning strikes at " + at);
	}

	public void dropItemNaturally(Location at, ItemStack item) {
		log("dropped " + item + " at " + at);
	}

	private void log(String line) {
		Bukkit.server.out("[world] " + line);
	}
}
