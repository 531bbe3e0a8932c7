// Stand-in for the Bukkit API: a player known by name, online or not; the ban list lives in the server.
package org.bukkit;

public class OfflinePlayer {

	private final String name;

	public OfflinePlayer(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public boolean isBanned() {
		return Bukkit.server.banned.contains(name.toLowerCase());
	}

	public void setBanned(boolean banned) {
		if (banned) {
			Bukkit.server.banned.add(name.toLowerCase());
		} else {
			Bukkit.server.banned.remove(name.toLowerCase());
		}
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "{name=" + name + "}";
	}
}
