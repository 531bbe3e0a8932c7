/*
 * Covers the listeners: inventory clicks in the compass menu, join, quit, bed, respawn, damage and
 * game-mode events, and the chat, unknown-command and /reload handling. Each test sets up a state
 * with scripted lines, then triggers the event through the harness ("click 10", "bed", "damage
 * 25", "quit Al") and checks the messages, the player's position, the inventory or the YAML files
 * the listener wrote. The join behaviour relies on the spawn point and start book that the
 * commands store beforehand.
 */
package de.ElraVel.SM.Events;

import static org.hamcrest.CoreMatchers.hasItem;
import static org.hamcrest.CoreMatchers.hasItems;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThat;

import de.ElraVel.SM.Main.Main;
import de.ElraVel.SM.ServerHarness;

import java.util.Collections;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.BookMeta;
import org.junit.Test;

public class EventsTest extends ServerHarness {

	// InventoryEvents

	@Test
	public void compassSlimeBallTeleportsToThePointSetspawnSets() {
		run("join Bob op", "Bob move 20.5 64 5.5", "Bob /setspawn", "Bob move 0 64 0", "Bob /compass open");
		// Slot 10 of the menu holds the hub point, so the click teleports to where /setspawn was
		// run.
		assertThat(run("Bob click 10"), hasItem("Bob: §4[§1SM§4]: §7Welcome at the hub!"));
		assertEquals("20.5 64.0 5.5 (yaw 0.0, pitch 0.0)", player("Bob").location.toString());
		// The menu is closed after the teleport.
		assertNull(player("Bob").openView);
	}

	@Test
	public void compassDiamondBlockTeleportsToTheHallOfFameAndNoClickTakesAnItem() {
		run("join Bob op", "Bob move 8.5 64 8.5", "Bob /sm settel HoF", "Bob move 0 64 0", "Bob /compass open", "Bob click 0");
		// Clicking the filler leaves the menu open and the filler in place, and nothing moves into
		// the player's inventory.
		assertEquals(Material.SIGN_POST, player("Bob").openView.getInventory().getItem(0).getType());
		assertNull(player("Bob").getInventory().getItem(1));
		assertThat(run("Bob click 12"), hasItem("Bob: §4[§1SM§4]: §7Welcome in the Hall of Fame!"));
		assertEquals("8.5 64.0 8.5 (yaw 0.0, pitch 0.0)", player("Bob").location.toString());
	}

	// PlayerEvents

	@Test
	public void joinGivesCompassAndStartBookAndSendsNewPlayersToTheSpawnPoint() {
		// The second player gets only the sm.SpawnAtHub permission, which moves them to the spawn
		// point when they join.
		run("join Bob op", "Bob move 3.5 64 3.5", "Bob /setspawn", "Bob write Welcome|Hi", "Bob /spawnbook save", "perm Al sm.SpawnAtHub");
		assertThat(run("join Al"), hasItem("Bob: §aAl §ejoined the game"));
		Player al = player("Al");
		// The join compass lands in slot 0 and the start book in slot 8.
		assertEquals("1 COMPASS named \"§6Teleporter\" lore [§7Open it with /compass open]", String.valueOf(al.getInventory().getItem(0)));
		assertEquals("Welcome", ((BookMeta) al.getInventory().getItem(8).getItemMeta()).getTitle());
		assertEquals("3.5 64.0 3.5 (yaw 0.0, pitch 0.0)", al.location.toString());
		// On join the player file gets a false Godmode flag under Players.<name>.
		assertEquals(false, file("Players/Al.yml").get("Players.Al.Godmode"));
	}

	@Test
	public void joinAndLeaveTextsDifferForOpsAndWarnWithoutStartBook() {
		// An op's join and quit lines differ from those of other players, and the console is
		// warned when no start book is saved.
		assertThat(run("join Bob op"), hasItems("CONSOLE: §cBob §ejoined the game", "CONSOLE: §c[ServerManager]: WARNING! You don´t have an Startbook!"));
		assertThat(run("quit Bob"), hasItem("CONSOLE: §cBob §eleft the game"));
		run("join Bob op", "join Al");
		assertThat(run("quit Al"), hasItem("Bob: §aAl §eleft the game"));
	}

	@Test
	public void everyTeleportStoresItsStartForBack() {
		run("join Bob op", "Bob move 2.5 64 2.5", "Bob /top");
		// Even /top counts as a teleport, so its starting point is recorded in Main.backdb under
		// the player's name.
		assertEquals("2.5 64.0 2.5 (yaw 0.0, pitch 0.0)", Main.backdb.get("Bob").toString());
	}

	@Test
	public void leavingABedSavesTheHomeAndTheBedSpawn() {
		// Leaving a bed stores a home named "home" in the player's homes.yml and also sets the bed
		// spawn.
		assertThat(run("join Bob op", "Bob move 8.5 64 8.5", "Bob bed"), hasItem("Bob: §l§7[§4!§7]:§r §7You saved your bed as home!"));
		assertEquals(8.5, file("Teleportation/homes/Bob/homes.yml").getDouble("Homes.home.Z"), 0);
		assertEquals("8.5 64.0 8.5 (yaw 0.0, pitch 0.0)", player("Bob").bedSpawn.toString());
	}

	@Test
	public void respawnGoesToTheBedHomeOrWithoutOneToTheHub() {
		// 25 damage is more than the 20 health, so the player dies and respawns at the saved bed
		// home.
		run("join Bob op", "Bob move 3.5 64 3.5", "Bob /setspawn", "Bob move 8.5 64 8.5", "Bob bed", "Bob move 20 64 20", "Bob damage 25");
		assertEquals("8.5 64.0 8.5 (yaw 0.0, pitch 0.0)", player("Bob").location.toString());
		run("join Al op", "Al move 20 64 20");
		// A player without a bed home is warned and sent to the spawn point instead.
		assertThat(run("Al damage 25"), hasItem("Al: §l§7[§4!§7]:§r §4You don´t set an homepoint! Please sleep in an bed!"));
		assertEquals("3.5 64.0 3.5 (yaw 0.0, pitch 0.0)", player("Al").location.toString());
	}

	@Test
	public void godmodeCancelsDamageUntilItIsSwitchedOff() {
		run("join Bob op", "Bob /god", "Bob damage 5");
		assertEquals(20, player("Bob").health, 0);
		run("Bob /god", "Bob damage 5");
		// Once godmode is off, the same 5 damage takes health from 20 to 15.
		assertEquals(15, player("Bob").health, 0);
	}

	// ChatEvents

	@Test
	public void chatColoursNeedThePermission() {
		run("join Bob op", "join Al");
		assertThat(run("Bob &aHi"), hasItem("Al: <Bob> §aHi"));
		// & codes are translated only for a sender with permission; the second player's text
		// passes through as written.
		assertThat(run("Al &aHi"), hasItem("Bob: <Al> &aHi"));
	}

	@Test
	public void unknownCommandGetsTheConfiguredTextInsteadOfTheServersLine() {
		run("join Bob op");
		// The configured text is the only reply, so the server's own unknown-command line is
		// suppressed.
		assertEquals(Collections.singletonList("Bob: §l§7[§4!§7]:§r §cThe command /nothing does not exist!"), run("Bob /nothing"));
	}

	@Test
	public void reloadBroadcastsTheConfiguredNumberOfLinesBeforeAndAfter() {
		run("join Bob op", "join Al");
		// With the shipped settings, the two checked lines go out before the reload and one after
		// it, while the other two listed lines are not sent.
		List<String> out = run("Bob /reload");
		assertThat(out, hasItems("Al: §l§7[§4!§7]:§r §cThe server reloads now.", "Al: §l§7[§4!§7]:§r §cPlease wait a moment.",
				"Al: §l§7[§4!§7]:§r §aThe reload is done."));
		assertThat(out, not(hasItem("Al: §l§7[§4!§7]:§r §cIt may lag for a while.")));
		assertThat(out, not(hasItem("Al: §l§7[§4!§7]:§r §aHave fun!")));
		// /sminfo still answers after the reload, so the plugin is running again.
		assertThat(run("Bob /sminfo help"), hasItem("Bob: §6-*-§9[ServerManagerHelp]§6-*-"));
		// A player without op gets no reload broadcast.
		assertFalse(run("Al /reload").contains("CONSOLE: §l§7[§4!§7]:§r §cThe server reloads now."));
	}

	@Test
	public void gameModeChangeTellsTheNewMode() {
		run("join Bob op");
		// The event names the mode by its full enum name, CREATIVE.
		assertThat(run("Bob /gmc"), hasItem("Bob: §l§7[§4!§7]:§r §7Your game mode is now CREATIVE!"));
	}
}
