// Stand-in for the Bukkit API: a snapshot of a mob spawner's state; update() writes it back to the world.
package org.bukkit.block;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.EntityType;

public class CreatureSpawner {

	private final World world;
	private final String at;
	private EntityType type;

	CreatureSpawner(World world, String at) {
		this.world = world;
		this.at = at;
		this.type = world.spawners.get(at);
	}

	public void setSpawnedType(EntityType type) {
		this.type = type;
	}

	public boolean update() {
		world.spawners.put(at, type);
		Bukkit.getServer().out("[world] spawner at " + at + " spawns " + type);
		return true;
	}
}
