package de.ElraVel.SM.Events;

import static org.hamcrest.CoreMatchers.hasItem;
import static org.hamcrest.CoreMatchers.hasItems;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThat;

import de.ElraVel.SM.ServerHarness;

import java.util.List;

import org.junit.Test;

public class EventsTest extends ServerHarness {

	// InventoryEvents

	@Test
	public void compassSlimeBallTeleportsToThePointSetspawnSets() {
		run("join Bob op", "Bob move 20.5 64 5.5", "Bob /setspawn", "Bob move 0 64 0", "Bob /compass open");
		assertThat(run("Bob click 10"), hasItem("Bob: §4[§1SM§4]: §7Welcome at the hub!"));
		assertEquals("20.5 64.0 5.5 (yaw 0.0, pitch 0.0)", player("Bob").location.toString());
		assertNull(player("Bob").openView);
	}

	// PlayerEvents

	@Test
	public void godmodeCancelsDamageUntilItIsSwitchedOff() {
		run("join Bob op", "Bob /god", "Bob damage 5");
		assertEquals(20, player("Bob").health, 0);
		run("Bob /god", "Bob damage 5");
		assertEquals(15, player("Bob").health, 0);
	}

	// ChatEvents

	@Test
	public void reloadBroadcastsTheConfiguredNumberOfLinesBeforeAndAfter() {
		run("join Bob op", "join Al");
		List<String> out = run("Bob /reload");
		assertThat(out, hasItems("Al: §l§7[§4!§7]:§r §cThe server reloads now.", "Al: §l§7[§4!§7]:§r §cPlease wait a moment.",
				"Al: §l§7[§4!§7]:§r §aThe reload is done."));
		assertThat(out, not(hasItem("Al: §l§7[§4!§7]:§r §cIt may lag for a while.")));
		assertThat(out, not(hasItem("Al: §l§7[§4!§7]:§r §aHave fun!")));
		assertThat(run("Bob /sminfo help"), hasItem("Bob: §6-*-§9[ServerManagerHelp]§6-*-"));
	}
}
