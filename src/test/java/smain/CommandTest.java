/*
 * Each test joins Alice as op and Bob as an ordinary player, issues commands for them or for the
 * console, and then checks the exact messages and the files under plugins/SuperJump. The /setup
 * test also checks the inventory menu and its clicks. No state carries over between tests, since
 * ServerTest gives each one a fresh folder and an empty table.
 */
package smain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

/** /superjump, /start, /stats and the /setup menu. */
class CommandTest extends ServerTest {

	@Test
	void superjumpShowsInfoAndHelpAndKeepsAdminAndYoutuberCommandsFromOthers() {
		String out = run("join Alice op", "join Bob", "cmd Bob superjump", "cmd Bob superjump a b", "cmd Bob superjump help",
				"cmd Bob superjump setlobby", "cmd Bob superjump setpointrot1", "cmd Bob superjump start", "cmd console superjump");
		// The banner reaches Bob exactly twice, so not all six of his /superjump calls show it.
		assertEquals(2, count(out, "[Bob] " + P + "§eSuperJump §8v. §61.0"));
		assertTrue(out.contains("[Bob] §7Developer: §c[jumpdev]"));
		// Neither setlobby, setpointrot1 nor start worked for Bob: no save or start message
		// appears, and no config.yml is written in the fresh folder.
		assertFalse(out.contains("gesetzt"));
		assertFalse(out.contains("gestartet"));
		assertFalse(new File("plugins/SuperJump/config.yml").exists());
		assertTrue(out.contains("[console] " + P + "§cNur Spieler können den Befehl nutzen."));
	}

	@Test
	void startCutsTheLobbyCountdownWithTwoPlayersInTime() {
		// With Alice alone, /start is refused and reports the online count against the two players
		// needed.
		assertTrue(run("join Alice op", "cmd Alice start")
				.contains("[Alice] " + P + "§cEs sind nicht Genügend Spieler online. §7[§e1§8/§e2§7]"));
		// With Bob joined, one tick after /start the lobby countdown announces 10 seconds, so
		// /start cuts it down to 10.
		String out = run("join Bob", "cmd Alice start", "tick 1");
		assertTrue(out.contains("[Alice] " + P + "§3Du hast das Spiel gestartet."));
		assertTrue(out.contains("[Bob] " + P + " §7Das Spiel beginnt in: §310 §7s."));
		// Twenty ticks, one second, later the countdown is below 10, and /superjump start now
		// refuses too.
		assertTrue(run("tick 20", "cmd Alice superjump start")
				.contains("[Alice] " + P + "§cDu kannst das Spiel nicht mehr starten da es schon unter 10 Sekunden ist."));
	}

	@Test
	void wartungKicksTheOthersAndTheSecondCallStopsTheServer() {
		// The first wartung call kicks Bob but not Alice, who ran it, and the ping keeps the
		// default MOTD it was given.
		String out = run("join Alice op", "join Bob", "cmd Alice superjump wartung", "ping");
		assertTrue(out.contains("[Bob] kicked: " + P + "§cDer Server wurde in den Wartungsmodus von §eAlice §cgesetzt."));
		assertTrue(out.contains("[Alice] §aDu hast den Wartungsmodus Aktiviert"));
		assertTrue(out.contains("[ping] A Minecraft Server"));
		// The second call ends maintenance and the lobby MOTD is back at once; the stop only comes
		// on the 80th tick after the call.
		out = run("cmd Alice superjump wartung", "ping", "tick 79");
		assertTrue(out.contains("[Alice] " + P + "§aDu hast den Warungsmodus §cdeaktiviert."));
		assertTrue(out.contains("[ping] §aLobby"));
		assertFalse(out.contains("Stopping"));
		out = run("tick 1");
		assertTrue(out.contains("[Alice] §cDer Server startet nun neu."));
		assertTrue(out.contains("[server] Stopping the server"));
	}

	@Test
	void statsShowsTheSendersOrAnOnlinePlayersStatsAndNotTheConsoles() {
		String out = run("join Alice op", "join Bob", "cmd Alice stats", "cmd Alice stats Bob", "cmd console stats", "cmd Alice stats Carol");
		assertTrue(out.contains("[Alice] §3§l[]========[ §7Deine Stats §3§l]========[]"));
		assertTrue(out.contains("[Alice] §3§l[]========[ §7Bob´s Stats §3§l]========[]"));
		// Both Alice's own stats and Bob's show 0 points, since the table is emptied before each
		// test.
		assertEquals(2, count(out, "[Alice] §aPunkte§3: §e0"));
		assertTrue(out.contains("[console] " + P + "§cNur Spieler können den Befehl nutzen."));
		assertTrue(out.contains("[Alice] " + P + "§cDer Spieler §eCarol §cist nicht online."));
	}

	@Test
	void setupMenuSavesTheClickersPlaceOncePerClick() throws Exception {
		// Bob is not op, so /setup opens no menu for him, and his click falls on his own
		// inventory, which the plug-in leaves uncancelled.
		String out = run("join Alice op", "join Bob", "cmd Bob setup", "look Bob", "click Bob 0", "move Alice 7 64 8", "cmd Alice setup",
				"look Alice");
		assertFalse(out.contains("[look Bob] open"));
		assertTrue(out.contains("[server] click done"));
		// Alice stands at 7, 64, 8 when she opens the menu, which holds five axes in slots 0 to 4,
		// one per place to save.
		assertTrue(out.contains("[look Alice] open " + P + " §6GUI: 0 1 WOOD_AXE §eLobby Spawn Setzen, 1 1 STONE_AXE"
				+ " §ePosition 1 Setzen, 2 1 GOLD_AXE §ePosition 2 Setzen, 3 1 IRON_AXE §1Blauer §eCheckpoint Setzen,"
				+ " 4 1 DIAMOND_AXE §4Roter §eCheckpoint Setzen"));
		out = "";
		for (int slot = 0; slot < 5; slot++) {
			// Every round reopens the menu because each click closes it, as the missing open line
			// shows.
			out += run("cmd Alice setup", "click Alice " + slot, "look Alice");
		}
		assertFalse(out.contains("[look Alice] open"));
		assertEquals(5, count(out, "[server] click cancelled"));
		for (String saved : new String[] { "Die Lobby wurde erfolgreich gesetzt!", "Der 1 Spawn wurde erfolgreich gesetzt!",
				"Der 2 Spawn wurde erfolgreich gesetzt!", "Du hast den 1 Checkpoint für Team §1Blau gesetzt!",
				"Du hast den 1 Checkpoint für Team §4Rot gesetzt!" }) {
			// Exactly one message per place shows that one click saves its place once.
			assertEquals(1, count(out, "[Alice] " + P + saved), saved);
		}
		String config = file("config.yml");
		for (String key : new String[] { "PosX", "PosX3", "PosX4", "PosX20", "PosX21" }) {
			// Each of the five saved places has x 7.0, Alice's position when she clicked.
			assertTrue(config.contains(key + ": 7.0"), key);
		}
	}
}
