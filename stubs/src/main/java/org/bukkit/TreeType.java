// Stand-in for the Bukkit API: the tree kinds, each with the trunk height the stand-in world grows.
package org.bukkit;

public enum TreeType {
	TALL_REDWOOD(9), BIG_TREE(7), JUNGLE(11);

	final int height;

	TreeType(int height) {
		this.height = height;
	}
}
