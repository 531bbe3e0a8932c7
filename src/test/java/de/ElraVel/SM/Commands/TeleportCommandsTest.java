/*
 * Checks the movement commands: back, getpos, hub and setspawn, warps and top, and tp with its
 * tphere and tpall forms. Players are placed with "move x y z [yaw pitch]", and positions are
 * compared through the harness location's string form "x y z (yaw a, pitch b)". Points written by
 * one command (setspawn, setwarp, warp set) are read back by another, or straight from the YAML
 * files under Teleportation.
 */
package de.ElraVel.SM.Commands;

import static org.hamcrest.CoreMatchers.hasItem;
import static org.hamcrest.CoreMatchers.hasItems;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;

import de.ElraVel.SM.ServerHarness;

import org.junit.Test;

public class TeleportCommandsTest extends ServerHarness {

	/**
	 * Returns the player's position in the "x y z (yaw, pitch)" text form that the assertions
	 * compare against.
	 */
	private String at(String name) {
		return player(name).location.toString();
	}

	// backCommand

	@Test
	public void backReturnsToWhereTheLastTeleportStarted() {
		// The op stands at 7.5 64 7.5 before the teleport, so /back must return exactly there.
		run("join Bob op", "join Al", "Al move 30 64 30", "Bob move 7.5 64 7.5", "Bob /tp Al");
		assertThat(run("Bob /back"), hasItem("Bob: §4[§1SM§4]: §7You are back at your last location!"));
		assertEquals("7.5 64.0 7.5 (yaw 0.0, pitch 0.0)", at("Bob"));
		assertTrue(run("console /back").isEmpty());
	}

	// getposCommand

	@Test
	public void getposPrintsWorldAndBlockCoordinates() {
		run("join Bob op", "join Al", "Al move 12.5 70 -4.2");
		// Coordinates are printed as block values: 12.5 becomes 12 and -4.2 becomes -5, since both
		// round down.
		assertThat(run("Bob /getpos Al"), hasItems("Bob: §6-*-§9[Current Position of Al]§6-*-", "Bob: §2World: §aworld",
				"Bob: §2X: §a12", "Bob: §2Y: §a70", "Bob: §2Z: §a-5"));
		// Without a name, the sender's own position is shown, and it is 0 right after joining.
		assertThat(run("Bob /getpos"), hasItems("Bob: §6-*-§9[Current Position]§6-*-", "Bob: §2X: §a0"));
		assertThat(run("Bob /getpos Zed"), hasItem("Bob: §4[§1SM§4]: §cThis player is not online!"));
	}

	// hubCommand, sethubCommand

	@Test
	public void hubTeleportsToThePointSethubSets() {
		run("join Bob op", "Bob move 20.5 64 5.5", "Bob /sethub", "Bob move 0 64 0");
		assertThat(run("Bob /hub"), hasItem("Bob: §4[§1SM§4]: §7Welcome at the hub!"));
		assertEquals("20.5 64.0 5.5 (yaw 0.0, pitch 0.0)", at("Bob"));
	}

	@Test
	public void hubWithoutPointOrWithArguments() {
		run("join Bob op");
		// Without a stored point, /hub names the missing spawn.yml, so the hub and the spawn point
		// share that file.
		assertThat(run("Bob /hub"), hasItem("Bob: §4[§1SM§4]: WARNING! PROBLEM WITH THIS PLUGIN! spawn.yml DOES NOT EXIST!"));
		assertThat(run("Bob /hub now"), hasItem("Bob: §4[§1SM§4]: §cToo many arguments!"));
	}

	@Test
	public void setspawnWritesThePointAndMovesItWhenSetAgain() {
		run("join Bob op", "Bob move 1.5 64 2.5 90 10", "Bob /setspawn", "Bob move 4.5 64 2.5 90 10");
		// The second /setspawn replaces the first. The reply shows the block values 4, 64 and 2,
		// while the file keeps the exact 4.5 and the yaw of 90.
		assertThat(run("Bob /setspawn"), hasItem("Bob: §4[§1SM§4]: §eThe Spawn has been set to: §l4§r§e | §l64§r§e | §l2 §r§e. (World: world)"));
		assertEquals(4.5, file("Teleportation/Other Points/spawn.yml").getDouble("Location.X"), 0);
		assertEquals(90, file("Teleportation/Other Points/spawn.yml").getDouble("Location.yaw"), 0);
	}

	// setWarpCommand, removewarpCommand

	@Test
	public void setwarpStoresLowerCaseAndRemovewarpDeletesIt() {
		// The warp name "Shop" is stored in lower case, and /removewarp SHOP still finds it.
		run("join Bob op", "Bob move 1.5 64 2.5", "Bob /setwarp Shop");
		assertEquals(1.5, file("Teleportation/warps.yml").getDouble("Warps.shop.X"), 0);
		assertThat(run("Bob /removewarp SHOP"), hasItem("Bob: §4[§1SM§4]: §7The warp shop has been removed!"));
		assertNull(file("Teleportation/warps.yml").get("Warps.shop"));
		assertThat(run("Bob /removewarp"), hasItem("Bob: /removewarp <name>"));
	}

	// topCommand

	@Test
	public void topGoesOntoTheHighestBlockOfTheColumn() {
		run("join Bob op", "setblock 4 70 4 STONE", "Bob move 4.5 64 4.5", "Bob /top");
		// The player is placed one block above the stone at y 70, at the block's corner 4.0, 4.0
		// and not at its centre.
		assertEquals("4.0 71.0 4.0 (yaw 0.0, pitch 0.0)", at("Bob"));
	}

	// tpCommand

	@Test
	public void tpTphereAndTpall() {
		run("join Bob op", "join Al", "join Cy", "Al move 30 64 30", "Bob /tp Al");
		assertEquals("30.0 64.0 30.0 (yaw 0.0, pitch 0.0)", at("Bob"));
		// /tphere pulls the second player to the op at 0 64 0, then "/tp Cy Al" sends the third
		// player to the second one, who is now at that same spot.
		run("Bob move 0 64 0", "Bob /tphere Al", "Bob /tp Cy Al");
		assertEquals("0.0 64.0 0.0 (yaw 0.0, pitch 0.0)", at("Cy"));
		// /tpall brings every other player to the sender at 5 64 5.
		run("Bob move 5 64 5", "Bob /tpall");
		assertEquals("5.0 64.0 5.0 (yaw 0.0, pitch 0.0)", at("Al"));
		assertThat(run("Bob /tp Zed"), hasItem("Bob: §4[§1SM§4]: §cThis player is not online!"));
	}

	// warpCommand

	@Test
	public void warpSetsListsTeleportsAndDeletes() {
		// With no warps, the list line is just the heading.
		assertThat(run("join Bob op", "Bob /warp list"), hasItem("Bob: §6§nAll Warps:§r §7"));
		run("Bob move 9.5 64 9.5", "Bob /warp set mine", "Bob move 0 64 0");
		// Each warp name is followed by a space, which leaves a trailing space.
		assertThat(run("Bob /warp list"), hasItem("Bob: §6§nAll Warps:§r §7mine "));
		assertThat(run("Bob /warp mine"), hasItem("Bob: §4[§1SM§4]: §7Welcome at the warp mine!"));
		assertEquals("9.5 64.0 9.5 (yaw 0.0, pitch 0.0)", at("Bob"));
		run("Bob /warp delete mine");
		assertThat(run("Bob /warp mine"), hasItem("Bob: §4[§1SM§4]: §cThe warp mine does not exist!"));
	}

	// warpsCommand

	@Test
	public void warpsListsEveryWarp() {
		assertThat(run("join Bob op", "Bob /warps"), hasItem("Bob: §6§nAll Warps:§r §7"));
		assertTrue(run("console /warps").isEmpty());
		run("Bob /setwarp a", "Bob /setwarp b");
		assertThat(run("Bob /warps"), hasItem("Bob: §6§nAll Warps:§r §7a b "));
	}
}
