package de.ElraVel.SM.Commands;

import static org.hamcrest.CoreMatchers.hasItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;

import de.ElraVel.SM.ServerHarness;

import org.junit.Test;

public class TeleportCommandsTest extends ServerHarness {

	// hubCommand, sethubCommand

	@Test
	public void hubTeleportsToThePointSethubSets() {
		run("join Bob op", "Bob move 20.5 64 5.5", "Bob /sethub", "Bob move 0 64 0");
		assertThat(run("Bob /hub"), hasItem("Bob: §4[§1SM§4]: §7Welcome at the hub!"));
		assertEquals("20.5 64.0 5.5 (yaw 0.0, pitch 0.0)", player("Bob").location.toString());
	}
}
