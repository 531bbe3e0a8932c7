// Stand-in for the Bukkit API: a player on the stand-in server; the server's typed lines set its state.
package org.bukkit.entity;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerGameModeChangeEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffectType;

/**
 * Any op passes every node here, whereas Bukkit still refuses an op a node set to false or a
 * registered node whose default excludes ops.
 */
public class Player extends OfflinePlayer implements CommandSender {

	public boolean op, online, playedBefore;
	public final Set<String> permissions = new HashSet<String>();
	public Location location, bedSpawn;
	public double health = 20;
	public int foodLevel = 20, fireTicks;
	public final Set<PotionEffectType> effects = EnumSet.noneOf(PotionEffectType.class);
	private GameMode gameMode = GameMode.SURVIVAL;
	private final PlayerInventory inventory = new PlayerInventory();
	public InventoryView openView;

	public Player(String name, Location location) {
		super(name);
		this.location = location;
	}

	public Player getPlayer() {
		return this;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public boolean isOp() {
		return op;
	}

	public boolean isOnline() {
		return online;
	}

	public boolean hasPlayedBefore() {
		return playedBefore;
	}

	@Override
	public boolean hasPermission(String node) {
		return op || permissions.contains(node.toLowerCase());
	}

	@Override
	public void sendMessage(String message) {
		getServer().out(getName() + ": " + message);
	}

	/**
	 * This always returns true, while Bukkit returns whether dispatching the command succeeded.
	 */
	public boolean performCommand(String command) {
		getServer().dispatchCommand(this, command);
		return true;
	}

	public void kickPlayer(String message) {
		getServer().out(getName() + " is kicked: " + message);
		getServer().quit(this);
	}

	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean teleport(Location to) {
		// The event carries only the start point, so handlers cannot change the destination as
		// Bukkit's teleport event allows.
		PlayerTeleportEvent e = getServer().callEvent(new PlayerTeleportEvent(this, getLocation()));
		if (!e.isCancelled()) {
			location = to.clone();
		}
		return !e.isCancelled();
	}

	public void setBedSpawnLocation(Location at) {
		bedSpawn = at;
	}

	/**
	 * There is no range check here, unlike Bukkit, which throws for health outside zero to the
	 * maximum.
	 */
	public void setHealth(double health) {
		this.health = health;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public void setFireTicks(int fireTicks) {
		this.fireTicks = fireTicks;
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode mode) {
		if (!getServer().callEvent(new PlayerGameModeChangeEvent(this, mode)).isCancelled()) {
			gameMode = mode;
		}
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	public InventoryView openInventory(Inventory inv) {
		return openView = new InventoryView(this, inv);
	}

	/**
	 * The first non-air block along the view from the eyes, or the last block looked through.
	 */
	public Block getTargetBlock(Set<?> transparent, int distance) {
		double yaw = Math.toRadians(location.getYaw()), pitch = Math.toRadians(location.getPitch());
		Block block = null;
		for (double d = 0; d <= distance; d += 0.05) {
			block = getWorld().getBlockAt((int) Math.floor(location.getX() - Math.sin(yaw) * Math.cos(pitch) * d),
					(int) Math.floor(location.getY() + 1.62 - Math.sin(pitch) * d),
					(int) Math.floor(location.getZ() + Math.cos(yaw) * Math.cos(pitch) * d));
			// The transparent set is ignored and only air is looked through, whereas Bukkit passes
			// over every material in that set.
			if (block.getType() != Material.AIR) {
				break;
			}
		}
		return block;
	}
}
