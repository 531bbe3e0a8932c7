// Stand-in for the Bukkit API: the mobs a spawner can be set to.
package org.bukkit.entity;

public enum EntityType {
	CREEPER, SKELETON, SPIDER, ZOMBIE, PIG, SHEEP, COW, CHICKEN
}
