/*
 * Tests the teleport compass menu that is built from Teleportation/compass.yml. One test opens it
 * with the short "/com o" form and checks its title, size and item slots. Another rewrites
 * compass.yml to switch off the filler and one point before opening. A third turns the compass off
 * in config.yml, and also checks that a player without op is refused.
 */
package de.ElraVel.SM.Compass;

import static org.hamcrest.CoreMatchers.hasItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThat;

import de.ElraVel.SM.ServerHarness;

import java.io.File;
import java.io.IOException;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.Inventory;
import org.junit.Test;

public class CompassTest extends ServerHarness {

	@Test
	public void compassOpensTheMenuBuiltFromCompassYml() {
		// "com" is an alias of /compass, and "o" is accepted as open.
		run("join Bob op", "Bob /com o");
		Inventory menu = player("Bob").openView.getInventory();
		assertEquals("§1Teleporter", menu.getName());
		// 27 slots means three rows of nine.
		assertEquals(27, menu.getSize());
		// With the shipped file, the empty slots are filled with a sign, and the hub point sits at
		// slot 10 and the hall of fame at slot 12.
		assertEquals(Material.SIGN_POST, menu.getItem(0).getType());
		assertEquals(Material.SLIME_BALL, menu.getItem(10).getType());
		assertEquals(Material.DIAMOND_BLOCK, menu.getItem(12).getType());
	}

	@Test
	public void withoutFillerADeactivatedPointStillGetsTheFiller() throws IOException {
		YamlConfiguration compass = file("Teleportation/compass.yml");
		compass.set("Compass.default.Fill empty fields?", false);
		compass.set("Compass.Teleportpoints.Hub.activated?", false);
		compass.save(new File("plugins/ServerManager/Teleportation/compass.yml"));
		run("join Bob op", "Bob /compass open");
		Inventory menu = player("Bob").openView.getInventory();
		assertNull(menu.getItem(0));
		// The deactivated hub slot shows the filler item even though filling is off, while the
		// other empty slots, such as 0, stay empty.
		assertEquals(Material.SIGN_POST, menu.getItem(10).getType());
		assertEquals(Material.DIAMOND_BLOCK, menu.getItem(12).getType());
	}

	@Test
	public void compassDeactivatedInConfigOrWithoutPermission() throws IOException {
		YamlConfiguration config = file("config.yml");
		config.set("Config.Teleport.Compass activated?", false);
		config.save(new File("plugins/ServerManager/config.yml"));
		run("join Bob op", "join Al");
		// With the compass off, even an op is turned away; the second player, without op, gets the
		// permission refusal instead.
		assertThat(run("Bob /compass open"), hasItem("Bob: §4[§1SM§4]: §cThe compass is deactivated!"));
		assertThat(run("Al /compass open"), hasItem("Al: §4[§1SM§4]: §cYou have no permission to do this!"));
	}
}
