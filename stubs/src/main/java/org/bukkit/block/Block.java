// Stand-in for the Bukkit API: a block position in the stand-in world.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {

	private final World world;
	private final int x, y, z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		return world.getType(x, y, z);
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	/**
	 * A mob spawner's state; other blocks have none here.
	 */
	public CreatureSpawner getState() {
		return getType() == Material.MOB_SPAWNER ? new CreatureSpawner(world, x + " " + y + " " + z) : null;
	}
}
