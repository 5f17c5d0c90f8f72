/*
 * Cancels each block break and block place made by a player without superjump.admin and leaves the
 * event alone otherwise, so another listener can still cancel an admin's action.
 */
package smain;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

/**
 * Build protection: only players with superjump.admin break or place blocks.
 */
public class Bau implements Listener {

	private SuperJumpMain plugin;

	public Bau(SuperJumpMain main) {
		this.plugin = main;
		// Registering here means that constructing a Bau is what turns the protection on.
		this.plugin.getServer().getPluginManager().registerEvents(this, this.plugin);
	}

	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		if (!e.getPlayer().hasPermission("superjump.admin")) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onPlace(BlockPlaceEvent e) {
		if (!e.getPlayer().hasPermission("superjump.admin")) {
			e.setCancelled(true);
		}
	}
}
