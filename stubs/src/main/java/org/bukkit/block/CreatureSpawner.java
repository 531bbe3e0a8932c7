// Stand-in for the Bukkit API: the state of a mob spawner, kept by the world.
package org.bukkit.block;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.EntityType;

public class CreatureSpawner {

	private final World world;
	private final String at;

	CreatureSpawner(World world, String at) {
		this.world = world;
		this.at = at;
	}

	public void setSpawnedType(EntityType type) {
		world.spawners.put(at, type);
		Bukkit.getServer().out("[world] spawner at " + at + " spawns " + type);
	}
}
