/*
 * Grows a tree next to a player who has sm.bigtree. The first argument chooses the kind: "redwood"
 * gives TALL_REDWOOD, "tree" gives BIG_TREE and "jungle" gives JUNGLE. The tree is placed one
 * block further along both x and z from the block the player stands in, at the same height. Any
 * other argument, or none at all, does nothing. A player without the permission gets the no-rights
 * message.
 */
package de.ElraVel.SM.Commands;

import de.ElraVel.SM.Main.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.TreeType;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class bigtreeCommand implements CommandExecutor {

	@SuppressWarnings("unused")
	Main plugin;

	public bigtreeCommand(Main plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("bigtree")) {
			// Non-player senders leave here quietly because there is no location to plant at.
			Player p = cs instanceof Player ? (Player) cs : null;
			if (p == null)
			{
				return true;
			}
			if (p.hasPermission("sm.bigtree") == false)
			{
				p.sendMessage(Main.prefix + Main.KeineRechte);
			}
			else
			{
				// The three branches differ only in the TreeType. The checks are not case
				// sensitive, so "Redwood" also matches.
				if (args.length > 0 && args[0].equalsIgnoreCase("redwood")) {
					TreeType tree = TreeType.TALL_REDWOOD;

					int xd = p.getLocation().getBlockX();
					int y = p.getLocation().getBlockY();
					int zd = p.getLocation().getBlockZ();
					// This is a diagonal offset so the tree is not placed inside the player. For
					// example, a player at block (10, 64, -3) gets a tree rooted at (11, 64, -2).
					int x = xd+1;
					int z = zd+1;
					String w = p.getWorld().getName();

					// The world is looked up by the player's world name, so the Location points
					// into the world the player is in.
					Location loc = new Location(Bukkit.getWorld(w), x, y, z);

					p.getWorld().generateTree(loc, tree);

				} else if (args.length > 0 && args[0].equalsIgnoreCase("tree"))
				{
					TreeType tree = TreeType.BIG_TREE;

					int xd = p.getLocation().getBlockX();
					int y = p.getLocation().getBlockY();
					int zd = p.getLocation().getBlockZ();
					int x = xd+1;
					int z = zd+1;

					String w = p.getWorld().getName();

					Location loc = new Location(Bukkit.getWorld(w), x, y, z);

					p.getWorld().generateTree(loc, tree);
				} else if (args.length > 0 && args[0].equalsIgnoreCase("jungle"))
				{
					TreeType tree = TreeType.JUNGLE;

					int xd = p.getLocation().getBlockX();
					int y = p.getLocation().getBlockY();
					int zd = p.getLocation().getBlockZ();
					int x = xd+1;
					int z = zd+1;

					String w = p.getWorld().getName();

					Location loc = new Location(Bukkit.getWorld(w), x, y, z);

					p.getWorld().generateTree(loc, tree);
				}
			}
		}

		return true;
	}
}
