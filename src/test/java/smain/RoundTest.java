/*
 * Each test builds its round with ServerTest's twoPlayers or game helpers, then steers it only
 * with joins, quits, moves, block changes and tick counts, at 20 ticks a second. It reads back
 * chat lines, look output, the player files and the superjump_user table. Effect blocks are placed
 * one below the feet, at y 63, and liquids at the feet, at y 64.
 */
package smain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;

import org.junit.jupiter.api.Test;

/** Joins, quits, the four countdowns and the parkour of a round. */
class RoundTest extends ServerTest {

	@Test
	void joinResetsFallsAddsOneRowAndTeleportsToTheLobby() throws Exception {
		// Alice starts with 3 falls on file, which the join must reset to 0.
		Files.createDirectories(Path.of("plugins/SuperJump/playerstats"));
		Files.writeString(Path.of("plugins/SuperJump/playerstats/Alice.yml"), "Alice:\n  Gefallen: 3\n");
		String alice = run("join Alice op");
		assertTrue(alice.contains("[console] " + P + "§9Alice §7hat §7§oSuperJump §7betreten."));
		// With Alice alone, the join asks for exactly one more player, and only once.
		assertEquals(1, count(alice, "[Alice] " + P + "§cWarte bis §41 §3weiterer Spieler beitritt."));
		assertTrue(alice.contains("[Alice] " + P + "§cFehler!"));
		assertTrue(file("playerstats/Alice.yml").contains("Gefallen: 0"));

		run("move Alice 10 64 10", "cmd Alice superjump setlobby", "quit Alice", "join Alice op", "join Bob");
		// Bob is still at the join spot 0.5, 64, 0.5 after 19 ticks and in the lobby at 10 on the
		// 20th tick, with level 60 and adventure mode.
		assertTrue(run("tick 19", "look Bob").contains("[look Bob] world 0.5 64.0 0.5"));
		assertTrue(run("tick 1", "look Bob").contains("[look Bob] world 10.0 64.0 10.0, level 60, ADVENTURE"));
		try (Connection con = db(); ResultSet rs = con.createStatement().executeQuery("SELECT COUNT(*) FROM superjump_user")) {
			rs.next();
			// Two rows for two players, although Alice joined twice, so a rejoin adds no row.
			assertEquals(2, rs.getInt(1));
		}
	}

	@Test
	void joinDuringGameIsKicked() {
		game();
		String out = run("join Carol", "look Carol");
		// A login during GAME is refused before Carol comes online, so no stats file is written
		// for her.
		assertTrue(out.contains("[Carol] login denied: " + P + "§cDas Spiel laüft bereits."));
		assertTrue(out.contains("no player Carol online"));
		assertFalse(new File("plugins/SuperJump/playerstats/Carol.yml").exists());
	}

	@Test
	void quitInLobbyLeavesTooFewPlayersAndTheCountdownStartsOver() {
		twoPlayers();
		// Over 1221 ticks, just over 61 seconds, the 60 announcement comes twice: with one player
		// left, the countdown runs out and begins again instead of starting the round.
		String out = run("quit Bob", "tick 1221");
		assertTrue(out.contains("[Alice] " + P + "§9Bob §7hat §7§oSuperJump §7verlassen."));
		assertTrue(out.contains("[Alice] " + P + "§cWarten auf weitere Spieler..."));
		assertFalse(out.contains("Das Spiel startet nun."));
		assertEquals(2, count(out, "[Alice] " + P + " §7Das Spiel beginnt in: §360 §7s."));
		// Alice's 50.0 coordinates are where twoPlayers left her, and level 50 shows the countdown
		// ten seconds after Bob's rejoin.
		assertTrue(run("join Bob", "tick 200", "look Alice").contains("[look Alice] world 50.0 64.0 50.0, level 50,"));
	}

	@Test
	void quitDuringGameStartsTheRestartCountdown() {
		game();
		String out = run("quit Bob", "tick 1");
		// A quit during GAME leaves Alice alone, and one tick later the restart countdown
		// announces 10 seconds.
		assertTrue(out.contains("[Alice] " + P + "§cDein Gegner hat das Spiel verlassen."));
		assertTrue(out.contains("[Alice] " + P + " §cDer Server Restartet in: §410 §7s"));
	}

	@Test
	void lobbyCountdownStartsTheRoundWithBothTeamsAndTheirSidebars() {
		twoPlayers();
		// 1200 ticks, 60 seconds, bring the countdown down to 1, as Alice's level shows; only the
		// ten listed seconds are announced.
		String out = run("tick 1200", "look Alice");
		for (int n : new int[] { 60, 50, 30, 15, 10, 5, 4, 3, 2, 1 }) {
			assertTrue(out.contains("[Alice] " + P + " §7Das Spiel beginnt in: §3" + n + " §7s."), "at " + n);
		}
		assertEquals(10, count(out, "[Alice] " + P + " §7Das Spiel beginnt in:"));
		assertTrue(out.contains("[look Alice] world 50.0 64.0 50.0, level 1,"));
		// 21 more ticks reach 0: the start message goes out once, Alice goes to position 1 at 20
		// and Bob to position 2 at 30.
		out = run("tick 21", "look Alice", "look Bob", "ping");
		assertEquals(1, count(out, "[Bob] " + P + "§7Das Spiel startet nun."));
		assertTrue(out.contains("[look Alice] world 20.0 64.0 20.0"));
		assertTrue(out.contains("[look Bob] world 30.0 64.0 30.0"));
		assertTrue(out.contains("[look Alice] sidebar §aStats: {§7Gefallen:=0, §7Punkte:=0}"));
		assertTrue(out.contains("[look Bob] sidebar §aStats: {§7Gefallen:=0, §7Punkte:=0}"));
		assertTrue(out.contains("[ping] §cInGame"));
	}

	@Test
	void protectionLastsFiveSecondsThenTheGameCountdownStarts() {
		twoPlayers();
		// After /start, 201 ticks run the 10-second lobby countdown out and reach the protection
		// time.
		run("cmd Alice start", "tick 201");
		String out = run("tick 100", "ping");
		// Five protection messages in 100 ticks, one a second, and no game countdown yet; during
		// protection the ping already shows the in-game MOTD.
		assertEquals(5, count(out, "[Alice] " + P + "§7Die Schutzzeit endet in"));
		assertFalse(out.contains("Das Spiel endet in"));
		assertTrue(out.contains("[ping] §cInGame"));
		out = run("tick 2");
		// Two ticks later protection is over and the 900-second game countdown is announced
		// exactly once.
		assertEquals(1, count(out, "[Alice] " + P + " §7Das Spiel endet in §4900 §7Sekunden."));
	}

	@Test
	void gameCountdownEndsInADrawAndTheRestartCountdownStopsTheServer() {
		game();
		// Together with the ticks game() already spent in GAME, 17983 more run the 900-second
		// countdown out; with no winner, Alice is back in the lobby at 10 and the ping shows
		// Restart.
		String out = run("tick 17983", "look Alice", "ping");
		for (int n : new int[] { 600, 300, 60, 0 }) {
			assertTrue(out.contains("[Alice] " + P + " §7Das Spiel endet in §4" + n + " §7Sekunden."), "at " + n);
		}
		assertTrue(out.contains("[look Alice] world 10.0 64.0 10.0"));
		assertTrue(out.contains("[ping] §cRestart"));
		// 300 ticks, 15 seconds, cover the 10-second restart countdown, after which the plug-in is
		// disabled as the server stops.
		out = run("tick 300");
		for (int n : new int[] { 10, 5, 4, 3, 2, 1 }) {
			assertTrue(out.contains("[Bob] " + P + " §cDer Server Restartet in: §4" + n + " §7s"), "at " + n);
		}
		assertTrue(out.contains("[Bob] " + P + "§cDer Server Restartet §eJetzt."));
		assertTrue(out.contains("[console] §eSuperJump §cDeaktiviert."));
	}

	@Test
	void fallOnlyInGameCountsInDatabaseFileAndSidebar() throws Exception {
		twoPlayers();
		// In the lobby, stepping into water leaves Bob where he stands.
		assertTrue(run("block 0 64 0 WATER", "move Bob 0.5 64 0.5", "look Bob").contains("[look Bob] world 0.5 64.0 0.5"));
		run("cmd Alice start", "tick 320");
		// In GAME, each of the two moves into water counts one fall and sends Bob, who has no
		// checkpoint, back to position 2 at 30; the count of 2 shows in the sidebar, /stats and
		// Bob.yml alike.
		String out = run("move Bob 0.5 64 0.5", "move Bob 0.5 64 0.5", "look Bob", "cmd Bob stats");
		assertTrue(out.contains("[look Bob] world 30.0 64.0 30.0"));
		assertTrue(out.contains("[look Bob] sidebar §aStats: {§7Gefallen:=2, §7Punkte:=0}"));
		assertTrue(out.contains("[Bob] §aGefallen§3: §e2"));
		assertTrue(file("playerstats/Bob.yml").contains("Gefallen: 2"));
	}

	@Test
	void checkpointsAreAnnouncedOnceAndAFallGoesBackToThem() {
		game();
		// Diamond under Alice and coal under Bob mark their checkpoints; stepping on them twice
		// still announces each one once, and Alice's fall into lava returns her to 40.
		String out = run("block 40 63 40 DIAMOND_BLOCK", "move Alice 40 64 40", "move Alice 40.5 64 40.5",
				"block 50 63 50 COAL_BLOCK", "move Bob 50 64 50", "move Bob 50.5 64 50.5", "block 0 64 0 LAVA",
				"move Alice 0 64 0", "look Alice");
		assertEquals(1, count(out, "[Alice] " + P + "§1Du hast den §e1 Checkpoint Aktiviert."));
		assertEquals(1, count(out, "[Bob] " + P + "§4Du hast den §e1 Checkpoint Aktiviert."));
		assertTrue(out.contains("[Alice] " + P + "§1Da du ein Checkpoint aktiviert hast"));
		assertTrue(out.contains("[look Alice] world 40.0 64.0 40.0"));
	}

	@Test
	void goldBlockWinsTenPointsAndEndsTheRound() {
		game();
		// Alice stepping onto gold ends the round at once: Bob learns the winner, both players go
		// back to the lobby at 10, and Alice's 10 points show in /stats.
		String out = run("block 5 63 5 GOLD_BLOCK", "move Alice 5 64 5", "look Alice", "look Bob", "cmd Alice stats", "tick 1");
		assertTrue(out.contains("[Bob] §a§lSieger: §bAlice"));
		assertTrue(out.contains("[Alice] " + P + "§eDu hast für das §a§lGewinnen §evon SuperJump §510 §ePunkte erhalten."));
		assertTrue(out.contains("[look Alice] world 10.0 64.0 10.0"));
		assertTrue(out.contains("[look Bob] world 10.0 64.0 10.0"));
		assertTrue(out.contains("[Alice] §aPunkte§3: §e10"));
		// One tick after the win, the restart countdown announces 10 seconds.
		assertTrue(out.contains("[Bob] " + P + " §cDer Server Restartet in: §410 §7s"));
	}
}
