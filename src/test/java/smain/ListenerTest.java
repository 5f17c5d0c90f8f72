/*
 * Each test joins Alice as op and Bob as an ordinary player and compares the exact printed lines,
 * so any change to the chat format or colours breaks it.
 */
package smain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

/** Chat and the build protection. */
class ListenerTest extends ServerTest {

	@Test
	void chatGoesOutOnceWithTheNameRedForOpsAndYellowForOthers() {
		String out = run("join Alice op", "join Bob", "chat Alice hallo", "chat Bob servus");
		// Each line arrives exactly once and the server's own <name> line never appears, so the
		// plug-in cancels the chat event and sends its own line.
		assertEquals(1, count(out, "[Bob] §cAlice§7» §f§ohallo"));
		assertEquals(1, count(out, "[Alice] §eBob§7» §f§oservus"));
		assertFalse(out.contains("<Alice>"));
	}

	@Test
	void onlyAdminsBreakOrPlaceBlocks() {
		run("join Alice op", "join Bob", "block 1 64 1 GOLD_BLOCK");
		// Bob's break and place are both cancelled, so the block stays as it was.
		assertEquals("[server] block 1 64 1 is GOLD_BLOCK\n", run("break Bob 1 64 1"));
		assertEquals("[server] block 2 64 2 is AIR\n", run("place Bob 2 64 2 GOLD_BLOCK"));
		assertEquals("[server] block 1 64 1 is AIR\n", run("break Alice 1 64 1"));
		assertEquals("[server] block 2 64 2 is GOLD_BLOCK\n", run("place Alice 2 64 2 GOLD_BLOCK"));
	}
}
