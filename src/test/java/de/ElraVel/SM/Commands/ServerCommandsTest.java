/*
 * Exercises the server-wide commands through the same scripted harness: /sm with its pages and its
 * hall-of-fame point, /sm reload, /sminfo, ban and unban, broadcast, time and weather. Each test
 * runs lines such as "Bob /ban Al griefing" and checks the returned chat and kick lines, the
 * world's time and weather state, or the YAML files the commands write. Some tests edit the data
 * files before the first join so they can watch a reload pick up the changes.
 */
package de.ElraVel.SM.Commands;

import static org.hamcrest.CoreMatchers.hasItem;
import static org.hamcrest.CoreMatchers.hasItems;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;

import de.ElraVel.SM.ServerHarness;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Test;

public class ServerCommandsTest extends ServerHarness {

	// smCommand

	@Test
	public void smShowsItsPagesAndSetsTheHallOfFame() {
		run("join Bob op");
		// The plain /sm page lists its author and version lines.
		assertThat(run("Bob /sm"), hasItems("Bob: §2Author: §a[ExampleDevOne, ExampleDevTwo]", "Bob: §2Version: §a1.0"));
		assertThat(run("Bob /sm help"), hasItem("Bob: §6-*-§9[ServerManagerHelp]§6-*-"));
		assertThat(run("Bob /sm colors 2"), hasItem("Bob: §6-*-§9[ColorCodes]§e [Page 2]§6-*-"));
		assertThat(run("Bob /sm formats"), hasItem("Bob: §6-*-§9[FormatCodes]§6-*-"));
		assertThat(run("Bob /sm effects 3"), hasItem("Bob: §6-*-§9[EffectCodes]§e [Page 3]§6-*-"));
		// Setting the hall of fame twice overwrites the point, so the stored X is 6.5 from the
		// second spot, not 3.5 from the first.
		run("Bob move 3.5 64 4.5", "Bob /sm settel HoF", "Bob move 6.5 64 4.5", "Bob /sm settel HoF");
		assertEquals(6.5, file("Teleportation/Other Points/Hall of Fame.yml").getDouble("Location.X"), 0);
		// /sm refuses the console outright with a player-only text.
		assertThat(run("console /sm"), hasItem("CONSOLE: §4You must be an Player to use the commands!"));
	}

	@Test
	public void smReloadReadsTheEditedFilesAndWritesMissingOnes() throws IOException {
		YamlConfiguration messages = file("messages.yml");
		// The key contains a space; the & code is translated once the file is reloaded.
		messages.set("messages.default.no permissions", "&cNo!");
		messages.save(new File("plugins/ServerManager/messages.yml"));
		// The compass file is removed so the test can check that reload writes it again.
		new File("plugins/ServerManager/Teleportation/compass.yml").delete();
		run("join Bob op", "join Al");
		assertThat(run("Bob /sm reload"), hasItem("Bob: §4[§1SM§4]: §aReload of ServerManager sucessfull!"));
		// The second player has no op, so /god shows the refusal text read back from the edited
		// file.
		assertThat(run("Al /god"), hasItem("Al: §4[§1SM§4]: §cNo!"));
		assertTrue(new File("plugins/ServerManager/Teleportation/compass.yml").isFile());
	}

	// smMainCommand

	@Test
	public void sminfoShowsTheInfoAndHelpPages() {
		run("join Bob op");
		// /sminfo prints the authors joined with "+", which differs from the list form /sm uses.
		assertThat(run("Bob /sminfo"), hasItem("Bob: §2Author: §aExampleDevOne + ExampleDevTwo"));
		assertThat(run("Bob /sminfo help"), hasItem("Bob: §2/sm - §aOpen Maininfos about the plugin."));
	}

	// banCommand

	@Test
	public void banKicksAndBroadcastsAndUnbanLiftsIt() {
		run("join Bob op", "join Al");
		assertThat(run("Bob /ban Al griefing"), hasItems("Al is kicked: griefing", "Bob: §l§7[§4!§7]: §r§4Al was banned by Bob!",
				"Bob: §l§7[§4!§7]: §r§4Reason: griefing"));
		// The banned player is kicked, and the harness no longer lists them as online.
		assertNull(player("Al"));
		assertThat(run("join Al"), hasItem("Al is banned from this server and turned away"));
		assertThat(run("Bob /unban Al"), hasItem("Bob: §l§7[§4!§7]:§r §aAl is no longer banned!"));
		run("join Al");
		assertNotNull(player("Al"));
	}

	@Test
	public void banWithoutReasonOrNameAndUnbanOfSomeoneNotBanned() {
		run("join Bob op", "join Al");
		// A reason made of several words is replaced by the default kick text, and the reason line
		// is left out.
		assertThat(run("Bob /ban Al for a long time"), hasItems("Al is kicked: Banned from the server!", "Bob: §l§7[§4!§7]: §r§4Al was banned by Bob!"));
		// Without a name, /ban answers that the player was not found.
		assertThat(run("Bob /ban"), hasItem("Bob: §l§7[§4!§7]:§r The Player was not found!"));
		assertThat(run("Bob /unban Cy"), hasItem("Bob: §l§7[§4!§7]:§r §cCy is not banned!"));
	}

	// broadcastCommand

	@Test
	public void broadcastSendsUpToSevenWordsWithColoursToEveryone() {
		run("join Bob op", "join Al");
		assertThat(run("Bob /broadcast &aHello all"), hasItems("Al: §5[§4Bob§5]: §f§aHello all", "CONSOLE: §5[§4Bob§5]: §f§aHello all"));
		// Eight words get no output at all, so seven words is the most a broadcast carries.
		assertTrue(run("Bob /broadcast 1 2 3 4 5 6 7 8").isEmpty());
	}

	// timeCommand

	@Test
	public void timeSetsDayOrNightInThePlayersWorld() {
		run("join Bob op", "Bob /time night");
		// Night sets world time 16000 and day sets 0.
		assertEquals(16000, server.world.getTime());
		assertThat(run("Bob /time day"), hasItem("Bob: §4[§1SM§4]: §7The time is set to day!"));
		assertEquals(0, server.world.getTime());
		assertThat(run("Bob /time"), hasItem("Bob: §4[§1SM§4]: §cNot enough arguments!"));
		assertThat(run("Bob /time day now"), hasItem("Bob: §4[§1SM§4]: §cToo many arguments!"));
	}

	// weatherCommand

	@Test
	public void weatherAndItsShortcutsSetStormAndThunder() {
		run("join Bob op", "Bob /weather storm");
		assertTrue(server.world.hasStorm() && server.world.isThundering());
		run("Bob /sun");
		assertFalse(server.world.hasStorm() || server.world.isThundering());
		List<String> out = run("console /rain");
		// Rain sets a storm without thunder, and the console may run the weather shortcuts.
		assertTrue(server.world.hasStorm() && !server.world.isThundering());
		assertThat(out, hasItem("CONSOLE: §l§7[§4!§7]:§r §7Set weather to rain!"));
		assertThat(run("Bob /weather"), hasItem("Bob: §6Usage: /weather [sun | rain | storm | clear]"));
	}
}
