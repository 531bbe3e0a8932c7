/*
 * Checks what onEnable leaves behind. The data files must exist, the refusal text must be loaded,
 * and each command and alias must have the expected executor class. The command list is checked
 * against plugin.yml from the test class path, so a new command has to be added both there and
 * here. A second test runs most commands as a player without op, and each one must answer with the
 * refusal text from messages.yml.
 */
package de.ElraVel.SM.Main;

import static org.hamcrest.CoreMatchers.hasItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;

import de.ElraVel.SM.ServerHarness;

import java.io.File;

import org.bukkit.command.Command;
import org.bukkit.plugin.PluginDescriptionFile;
import org.junit.Test;

public class MainTest extends ServerHarness {

	@Test
	public void enableWritesTheDataFilesAndJoinsEveryCommandToItsExecutor() {
		assertTrue(new File("plugins/ServerManager/config.yml").isFile());
		assertTrue(new File("plugins/ServerManager/messages.yml").isFile());
		assertTrue(new File("plugins/ServerManager/Teleportation/compass.yml").isFile());
		// The shipped messages.yml text, with its & code already translated.
		assertEquals("§cYou have no permission to do this!", Main.KeineRechte);

		// Each entry is "command ExecutorSimpleName"; "com" is the alias that plugin.yml declares
		// for compass.
		String[] joins = {"sm smCommand", "sminfo smMainCommand", "god GodCommand", "back backCommand",
				"ban banCommand", "unban banCommand", "bigtree bigtreeCommand", "spawnbook bookCommand",
				"book booksCommand", "broadcast broadcastCommand", "burn burnCommand", "clearinv clearinvCommand",
				"feed feedCommand", "gamemode gamemodeCommand", "getpos getposCommand", "give giveCommand",
				"gms gmCommand", "gmc gmCommand", "gma gmCommand", "hat hatCommand", "head headCommand",
				"heal healCommand", "hub hubCommand", "removewarp removewarpCommand", "setwarp setWarpCommand",
				"setspawn sethubCommand", "spawner spawnerCommand", "time timeCommand", "top topCommand",
				"tp tpCommand", "tphere tpCommand", "tpall tpCommand", "warp warpCommand", "warps warpsCommand",
				"weather weatherCommand", "sun weatherCommand", "rain weatherCommand", "storm weatherCommand",
				"compass Compass", "com Compass"};
		for (String join : joins) {
			Command command = server.getCommand(join.split(" ")[0]);
			// The entry itself is the failure message, so a wrong binding names the command it
			// belongs to.
			assertEquals(join, join.split(" ")[1], command.getExecutor().getClass().getSimpleName());
		}
		PluginDescriptionFile description = new PluginDescriptionFile();
		description.load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		// every command of plugin.yml is in the list, which has the alias com besides
		assertEquals(joins.length - 1, description.getConfigurationSection("commands").getKeys(false).size());
	}

	@Test
	public void playersWithoutThePermissionGetTheRefusalFromMessagesYml() {
		// The second player joins without op and so lacks every permission.
		run("join Al");
		for (String command : new String[] {"/sm colors", "/sm formats", "/sm effects", "/sm settel HoF", "/god", "/back",
				"/ban Bob", "/unban Bob", "/bigtree tree", "/spawnbook", "/book", "/broadcast hi", "/burn Al 1", "/clearinv",
				"/feed", "/gamemode 1 Al", "/getpos", "/give Al stone", "/gms", "/hat", "/head x", "/heal", "/hub",
				"/removewarp x", "/setwarp x", "/setspawn", "/spawner set pig", "/time day", "/time night", "/top", "/tp Al",
				"/tphere Al", "/tpall", "/warp list", "/warp x", "/warp set x", "/warp remove x", "/warps", "/weather sun",
				"/sun", "/rain", "/storm", "/compass open"}) {
			// The command text is the failure reason, and each command must give exactly the
			// prefixed refusal.
			assertThat(command, run("Al " + command), hasItem("Al: §4[§1SM§4]: §cYou have no permission to do this!"));
		}
	}
}
