// Stand-in for the Bukkit API: the materials the plug-in and the stand-in world use, with the game's numeric ids.
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), GRASS(2), DIRT(3), BEDROCK(7), LOG(17), LEAVES(18), MOB_SPAWNER(52), DIAMOND_BLOCK(57),
	SIGN_POST(63), DIAMOND_SWORD(276, 1561), SLIME_BALL(341), COMPASS(345), BOOK_AND_QUILL(386), WRITTEN_BOOK(387), SKULL_ITEM(397);

	private final int id;
	private final short maxDurability;

	Material(int id) {
		this(id, 0);
	}

	Material(int id, int maxDurability) {
		this.id = id;
		this.maxDurability = (short) maxDurability;
	}

	public int getId() {
		return id;
	}

	public short getMaxDurability() {
		return maxDurability;
	}

	public static Material getMaterial(String name) {
		for (Material m : values()) {
			if (m.name().equals(name)) {
				return m;
			}
		}
		return null;
	}

	public static Material getMaterial(int id) {
		for (Material m : values()) {
			if (m.id == id) {
				return m;
			}
		}
		return null;
	}
}
