// Stand-in for the Bukkit API: hands its static calls on to the stand-in server.
package org.bukkit;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class Bukkit {

	static Server server;

	public static Server getServer() {
		return server;
	}

	public static Player getPlayer(String name) {
		return server.getPlayer(name);
	}

	public static Player getPlayerExact(String name) {
		return server.getPlayerExact(name);
	}

	public static OfflinePlayer getOfflinePlayer(String name) {
		Player p = server.getPlayerExact(name);
		return p != null ? p : new OfflinePlayer(name);
	}

	public static World getWorld(String name) {
		return server.getWorld(name);
	}

	/**
	 * Always a list holding just the one world, unlike Bukkit, which lists every loaded world.
	 */
	public static List<World> getWorlds() {
		return Collections.singletonList(server.world);
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}

	public static void broadcastMessage(String message) {
		server.broadcastMessage(message);
	}

	public static CommandSender getConsoleSender() {
		return server.console;
	}

	public static void reload() {
		server.reload();
	}
}
