/*
 * Covers the plug-in's enable and disable: the default files, the table and the banner on start, a
 * disabled plug-in when the database refuses the login, the periodic connection check, and the
 * closed connection after stop.
 */
package smain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;

import org.junit.jupiter.api.Test;

class LifecycleTest extends ServerTest {

	Connection connection() throws Exception {
		// Reads MySQL.con through the class loader that loaded the plug-in, so the field read is
		// the one the running plug-in set.
		return (Connection) plugin.getClass().getClassLoader().loadClass("smain.MySQL").getField("con").get(null);
	}

	@Test
	void startWritesDefaultsCreatesTableAndShowsBanner() throws Exception {
		assertTrue(started.contains("[console] " + P + "§aAutoReconnect wurde erfolgreich Aktiviert."));
		assertTrue(started.contains("[console] §aSuperJump Version: §e1.0"));
		assertTrue(started.contains("[console] §aSuperJump by: §c[jumpdev]"));
		assertTrue(file("einstellungen.yml").contains("lobbymotd: §aLobby"));
		assertTrue(file("nachrichten.yml").contains("gamenachricht: '[Prefix] §7Das Spiel endet in"));
		assertTrue(file("mysql.yml").contains("User: superjump"));
		// superjump_user exists again, although ServerTest dropped it before the start, so
		// enabling creates it.
		try (Connection con = db(); ResultSet rs = con.getMetaData().getTables(null, null, "superjump_user", null)) {
			assertTrue(rs.next());
		}
		assertEquals("[ping] §aLobby\n", run("ping"));
	}

	@Test
	void startWithoutDatabaseDisablesThePlugin() throws Exception {
		server.stop();
		// The wrong password in mysql.yml makes the database refuse the login.
		start("falsch");
		assertTrue(started.contains("[console] " + P + "§cSetze bitte zuerst die §4§öMYSQL Verbindung auf."));
		// With the plug-in disabled, its commands are no longer dispatched, so the server answers
		// that the command is unknown.
		assertTrue(run("join Alice op", "cmd Alice superjump").contains("[Alice] Unknown command."));
	}

	@Test
	void reconnectChecksTheConnectionEvery900Seconds() throws Exception {
		// There is no check in the first 17980 ticks; the 17981st finds the connection still up.
		assertFalse(run("tick 17980").contains("MySQL"));
		assertTrue(run("tick 1").contains("[console] " + P + "§eMySQL §cVerbindung ist bereits aufgebaut"));
		connection().close();
		// After the plug-in's own connection is closed, the next check, 18000 ticks or 900 seconds
		// later, opens a new and valid one.
		assertTrue(run("tick 18000").contains("[console] " + P + "§eMySQL §aVerbindung wieder aufgebaut"));
		assertTrue(connection().isValid(2));
	}

	@Test
	void stopShowsBannerAndClosesTheConnection() throws Exception {
		String out = run("stop");
		assertTrue(out.contains("[console] §eSuperJump §cDeaktiviert."));
		assertTrue(out.contains("[console] " + P + "§cAutoReconnect wurde erfolgreich Deaktiviert."));
		assertTrue(connection().isClosed());
	}
}
