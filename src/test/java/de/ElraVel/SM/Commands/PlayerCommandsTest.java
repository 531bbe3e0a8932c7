/*
 * Drives the player-facing commands through the test server harness. Each test feeds scripted
 * lines such as "join Bob op", "Bob hold STONE" or "Bob /give Al stone 10" to run, then checks the
 * chat lines it returns, the player state the harness exposes (fireTicks, foodLevel, effects,
 * health) or the YAML files under the plugin folder. Joining puts a compass into slot 0, so items
 * given by commands land in slot 1 and later slots. Lines in the returned list take the form
 * "name: text", with the console as "CONSOLE".
 */
package de.ElraVel.SM.Commands;

import static org.hamcrest.CoreMatchers.hasItem;
import static org.hamcrest.CoreMatchers.hasItems;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;

import de.ElraVel.SM.ServerHarness;

import java.util.Arrays;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.potion.PotionEffectType;
import org.junit.Test;

public class PlayerCommandsTest extends ServerHarness {

	/**
	 * String.valueOf turns an empty slot into the text "null", which is why the tests compare
	 * empty slots against "null" and not against a null reference.
	 */
	private String slot(String name, int slot) {
		return String.valueOf(player(name).getInventory().getItem(slot));
	}

	// GodCommand

	@Test
	public void godTogglesGodmodeInThePlayersFileWithLightning() {
		// The lightning strikes at the player's position, which is 0.5 64.0 0.5 for a player who
		// has not moved since joining.
		assertThat(run("join Bob op", "Bob /god"), hasItem("[world] lightning strikes at 0.5 64.0 0.5 (yaw 0.0, pitch 0.0)"));
		// Godmode is a flag under Data in the player's own YAML file, and the second /god flips it
		// back.
		assertTrue(file("Players/Bob.yml").getBoolean("Data.Godmode"));
		assertThat(run("Bob /god"), hasItem("Bob: §l§7[§4!§7]:§r §7You aren´t a god anymore!"));
		assertFalse(file("Players/Bob.yml").getBoolean("Data.Godmode"));
	}

	// bigtreeCommand

	@Test
	public void bigtreeGrowsTheTreeDiagonallyNextToThePlayer() {
		// The player stands at 10.5, 64, -3.5, which is block 10, 64, -4; the tree grows one block
		// further along both x and z, at 11, 64, -3, and its base becomes a log.
		assertThat(run("join Bob op", "Bob move 10.5 64 -3.5", "Bob /bigtree redwood"), hasItem("[world] TALL_REDWOOD tree grows at 11 64 -3"));
		assertEquals(Material.LOG, server.world.getType(11, 64, -3));
		assertThat(run("Bob /bigtree jungle"), hasItem("[world] JUNGLE tree grows at 11 64 -3"));
	}

	// bookCommand

	@Test
	public void spawnbookSavesTheBookInHandAndGivesItIntoSlotEight() {
		// The write step splits on "|": the first part is the title and the rest are pages. The
		// saved pages are therefore "Be nice" and "No griefing", and the player holds stone again
		// before the book is given, which proves the item comes from book.yml.
		run("join Bob op", "Bob write Rules|Be nice|No griefing", "Bob /spawnbook save", "Bob hold STONE", "Bob /spawnbook give");
		assertEquals(Arrays.asList("Be nice", "No griefing"), file("book.yml").getStringList("Book.pages"));
		BookMeta book = (BookMeta) player("Bob").getInventory().getItem(8).getItemMeta();
		assertEquals("Rules", book.getTitle());
		assertEquals("Bob", book.getAuthor());
	}

	@Test
	public void spawnbookOfABookWithoutTitleOrAuthor() {
		// A book and quill that has no title or author is still saved, and it comes back as a
		// written book.
		run("join Bob op", "Bob hold BOOK_AND_QUILL", "Bob /spawnbook save", "Bob hold STONE", "Bob /spawnbook give");
		assertEquals(Material.WRITTEN_BOOK, player("Bob").getInventory().getItem(8).getType());
	}

	@Test
	public void spawnbookWithoutBookInHandOrBookFile() {
		run("join Bob op");
		// A missing book file gives two answers: one to the player, and a warning on the console.
		assertThat(run("Bob /spawnbook give"), hasItems("Bob: §4[§1SM§4]: There is no Startbook!",
				"CONSOLE: §c[ServerManager]: WARNING! You don´t have an Startbook!"));
		assertThat(run("Bob hold STONE", "Bob /spawnbook save"), hasItem("Bob: §4[§1SM§4]: §cYou have no book in your hand!"));
		assertThat(run("Bob /spawnbook"), hasItem("Bob: §cUsage: /spawnbook [save|give|spawn]"));
	}

	// booksCommand

	@Test
	public void bookSavesAndSpawnsNamedBooks() {
		run("join Bob op", "Bob write Rules|Be nice", "Bob /book save rules", "Bob hold STONE", "Bob /book spawn rules");
		// The spawned book is titled with the save name in single quotes, not with the title it
		// was written with.
		assertEquals("'rules'", ((BookMeta) player("Bob").getInventory().getItem(8).getItemMeta()).getTitle());
		assertThat(run("Bob /book spawn nothing"), hasItem("Bob: §4[§1SM§4]: §6There is no Book with the name 'nothing'!"));
	}

	@Test
	public void bookRefusesNamesThatLeaveTheBooksFolder() {
		run("join Bob op", "Bob write Rules|Be nice");
		// A name that climbs out of the books folder produces no reply, and config.yml keeps its
		// shipped stack size of 64.
		assertTrue(run("Bob /book save ../config").isEmpty());
		assertEquals(64, file("config.yml").getInt("Config.Item.default-stack-size"));
	}

	// burnCommand

	@Test
	public void burnSetsFireTicksOfSecondsTimesTwenty() {
		run("join Bob op", "join Al");
		assertThat(run("Bob /burn Al 5"), hasItem("Bob: §l§7[§4!§7]:§r §6Al is burning!"));
		// Five seconds become 5 × 20 = 100 fire ticks.
		assertEquals(100, player("Al").fireTicks);
		assertThat(run("Bob /burn Al"), hasItem("Bob: /burn <player> <seconds>"));
		// A missing or non-numeric seconds value both fall back to the usage line.
		assertThat(run("Bob /burn Al five"), hasItem("Bob: /burn <player> <seconds>"));
		assertThat(run("Bob /burn Zed 5"), hasItem("Bob: §4[§1SM§4]: §cThis player is not online!"));
	}

	// clearinvCommand

	@Test
	public void clearinvEmptiesOwnOrAnotherInventory() {
		run("join Bob op", "join Al", "Al hold STONE 5");
		assertThat(run("Bob /clearinv Al"), hasItem("Al: §4[§1SM§4]: §7Your inventory has been cleared!"));
		assertEquals("null", slot("Al", 0));
		run("Bob /clearinv");
		assertEquals("null", slot("Bob", 0));
		// The console has no inventory, and the command sends it no reply.
		assertTrue(run("console /clearinv").isEmpty());
	}

	// feedCommand

	@Test
	public void feedFillsTheFoodBarAndEndsHunger() {
		run("join Bob op", "join Al");
		// The harness player exposes foodLevel and effects as plain fields, so the test can put in
		// the hunger state without any command.
		player("Al").foodLevel = 3;
		player("Al").effects.add(PotionEffectType.HUNGER);
		player("Bob").foodLevel = 5;
		run("Bob /feed Al", "Bob /feed");
		assertEquals(20, player("Al").foodLevel);
		assertTrue(player("Al").effects.isEmpty());
		assertEquals(20, player("Bob").foodLevel);
		assertThat(run("Bob /feed Zed"), hasItem("Bob: §4[§1SM§4]: §cThis player is not online!"));
	}

	// gamemodeCommand

	@Test
	public void gamemodeSetsAnotherPlayersMode() {
		run("join Bob op", "join Al");
		// Mode 1 maps to creative; the texts spell the mode as "CREATIV" here, which differs from
		// the game-mode event text checked in EventsTest.
		assertThat(run("Bob /gamemode 1 Al"), hasItems("Al: §l§7[§4!§7]:§r §7Your game mode is now CREATIV!",
				"Bob: §4[§1SM§4]: §7Al is now in game mode CREATIV!"));
		assertEquals(GameMode.CREATIVE, player("Al").getGameMode());
		run("Bob /gamemode adventure Al");
		assertEquals(GameMode.ADVENTURE, player("Al").getGameMode());
		assertThat(run("Bob /gamemode 2 Al"), hasItem("Bob: §l§7[§4!§7]:§r §cThe game mode is ADVENTURE already!"));
		// With no target name, a mode number alone is answered with the not-online text instead of
		// changing the sender's mode.
		assertThat(run("Bob /gamemode 1"), hasItem("Bob: §l§7[§4!§7]:§r §cThis player is not online!"));
		assertTrue(run("console /gamemode 1 Al").isEmpty());
	}

	// giveCommand

	@Test
	public void giveByNameAndByIdWithData() {
		run("join Bob op", "join Al");
		assertThat(run("Bob /give Al stone 10"), hasItem("Bob: §4[§1SM§4]: §eGiving §710§e of §7stone§e to §7Al§e."));
		// "1:2" means item id 1 with data value 2. With no amount, the diamond sword comes as 64,
		// the shipped default stack size.
		run("Bob /give Al 1:2 3", "Bob /give Al diamond_sword");
		assertEquals("10 STONE", slot("Al", 1));
		assertEquals("3 STONE:2", slot("Al", 2));
		assertEquals("64 DIAMOND_SWORD", slot("Al", 3));
	}

	@Test
	public void giveRefusesWhatItCannotGive() {
		run("join Bob op");
		assertThat(run("Bob /give Bob nothing"), hasItem("Bob: §4[§1SM§4]: §cThis block does not exists!"));
		// Id 0 is air, and it has its own refusal, separate from the unknown-id one.
		assertThat(run("Bob /give Bob 0"), hasItem("Bob: §4[§1SM§4]: §cCannot give air!"));
		assertThat(run("Bob /give Bob 9999"), hasItem("Bob: §4[§1SM§4]: §cInvalid item ID!"));
		assertThat(run("Bob /give Bob stone:x"), hasItem("Bob: §4[§1SM§4]: §cThe metadata was invalid!"));
		assertThat(run("Bob /give Bob stone:-1"), hasItem("Bob: §4[§1SM§4]: §cThe metadata was invalid!"));
		assertThat(run("Bob /give Bob stone x"), hasItem("Bob: §4[§1SM§4]: §cInvalid amount!"));
		assertThat(run("Bob /give Bob"), hasItem("Bob: §cUsage: /give <Player> <ItemID> <Ammount>"));
		assertThat(run("Bob /give Zed stone"), hasItem("Bob: §4[§1SM§4]: §cThis player is not online!"));
		// None of the refused gives placed anything in slot 1.
		assertEquals("null", slot("Bob", 1));
	}

	@Test
	public void giveClampsTheAmountAndDropsWhatDoesNotFit() {
		// An amount of 0 is raised to 1 and an amount of 100 is lowered to 64.
		run("join Bob op", "Bob /give Bob stone 0", "Bob /give Bob dirt 100");
		assertEquals("1 STONE", slot("Bob", 1));
		assertEquals("64 DIRT", slot("Bob", 2));
		PlayerInventory inventory = player("Bob").getInventory();
		// Fills all 36 storage slots (0 to 35) with 63 dirt each, overwriting the stone and dirt
		// given above.
		for (int i = 0; i < 36; i++) {
			inventory.setItem(i, new ItemStack(Material.DIRT, 63));
		}
		// Each of the 36 slots takes one more dirt to reach 64, so 36 of the 64 fit and 64 − 36 =
		// 28 are dropped at the player's feet.
		assertThat(run("Bob /give Bob dirt 64"), hasItem("[world] dropped 28 DIRT at 0.5 64.0 0.5 (yaw 0.0, pitch 0.0)"));
		assertEquals("64 DIRT", slot("Bob", 35));
	}

	// gmCommand

	@Test
	public void gmSwitchesTheSendersOwnMode() {
		run("join Bob op", "Bob /gmc");
		assertEquals(GameMode.CREATIVE, player("Bob").getGameMode());
		run("Bob /gma");
		assertEquals(GameMode.ADVENTURE, player("Bob").getGameMode());
		run("Bob /gms");
		assertEquals(GameMode.SURVIVAL, player("Bob").getGameMode());
		assertThat(run("Bob /gms"), hasItem("Bob: §l§7[§4!§7]:§r §cThe game mode is SURVIVAL already!"));
		// The console gets no reply, because it has no game mode to switch.
		assertTrue(run("console /gmc").isEmpty());
	}

	// hatCommand

	@Test
	public void hatWearsTheHeldItemAndTakesItOff() {
		run("join Bob op", "Bob hold DIAMOND_BLOCK", "Bob /hat");
		// The held stack becomes the helmet and the hand slot is emptied.
		assertEquals("1 DIAMOND_BLOCK", String.valueOf(player("Bob").getInventory().getHelmet()));
		assertEquals("null", slot("Bob", 0));
		assertThat(run("Bob /hat off"), hasItem("Bob: §l§7[§4!§7]:§r §7Your hat has been removed!"));
		// Taking off a hat while none is worn answers with the no-head text.
		assertThat(run("Bob /hat off"), hasItem("Bob: §4[§1SM§4]: You don´t have an head!"));
		run("Bob hold DIAMOND_SWORD", "Bob /hat");
		// A sword is not worn as a hat; it stays in hand slot 0.
		assertEquals("1 DIAMOND_SWORD", slot("Bob", 0));
	}

	// headCommand

	@Test
	public void headGivesAPlayerSkull() {
		assertThat(run("join Bob op", "Bob /head Notch"), hasItem("Bob: §4[§1SM§4]: §7You got the head of Notch!"));
		// The skull uses data value 3, and it carries the owner as its display name, in its lore
		// and as its skull owner.
		assertEquals("1 SKULL_ITEM:3 named \"Notch\" lore [§5Set an head of: Notch] skull of Notch", slot("Bob", 1));
		assertThat(run("Bob /head"), hasItem("Bob: §4[§1SM§4]: §cNot enough arguments!"));
		assertThat(run("Bob /head a b"), hasItem("Bob: §4[§1SM§4]: §cToo many arguments!"));
		assertTrue(run("console /head Notch").isEmpty());
	}

	// healCommand

	@Test
	public void healRestoresHealthPutsOutFireAndEndsHarmfulEffects() {
		// Leaves the second player hurt by 5 and burning for three seconds, so that a single /heal
		// has damage, fire and poison to undo.
		run("join Bob op", "join Al", "Al damage 5", "Bob /burn Al 3");
		player("Al").effects.add(PotionEffectType.POISON);
		assertThat(run("Bob /heal Al"), hasItems("Al: §l§7[§4!§7]:§r §aYou have been healed!", "Bob: §l§7[§4!§7]:§r §aYou healed Al!"));
		Player al = player("Al");
		assertTrue(al.health == 20 && al.fireTicks == 0 && al.effects.isEmpty());
		run("Bob damage 5", "Bob /heal");
		assertEquals(20, player("Bob").health, 0);
		assertTrue(run("console /heal Al").isEmpty());
	}

	// spawnerCommand

	@Test
	public void spawnerSetsTheMobOfTheSpawnerLookedAt() {
		// The spawner sits three blocks ahead at head height, and the player faces it with yaw 0
		// and pitch 0.
		run("join Bob op", "setblock 0 65 3 MOB_SPAWNER", "Bob move 0.5 64 0.5 0 0");
		assertThat(run("Bob /spawner set zombie"), hasItem("Bob: §l§7[§4!§7]:§r This spawner is now for zombies!"));
		// The harness keeps spawner types in a map keyed by "x y z".
		assertEquals(EntityType.ZOMBIE, server.world.spawners.get("0 65 3"));
		assertThat(run("Bob /spawner set dragon"), hasItem("Bob: §4[§1SM§4]: §4Thats not an valid input!"));
		// With pitch 90 the player looks straight down and misses the spawner; the command then
		// hands out a spawner item, which lands in slot 1 after the join compass.
		run("Bob move 0.5 64 0.5 0 90", "Bob /spawner set pig");
		assertEquals("1 MOB_SPAWNER", slot("Bob", 1));
	}
}
