/*
 * Replaces normal chat: each message is cancelled and resent by the plugin to every online player,
 * with the sender's name in red for operators or superjump.admin holders and in yellow otherwise.
 */
package smain;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatEvent implements Listener {

	private SuperJumpMain plugin;
	
	public ChatEvent(SuperJumpMain main) {
		
		this.plugin = main;
		this.plugin.getServer().getPluginManager().registerEvents(this, this.plugin);
		
	}
	
	
	
@EventHandler	
public void onChat(AsyncPlayerChatEvent e) {
		
		Player p = e.getPlayer();
		
		
		// Cancelling stops the server's own broadcast, so each message appears only once.
		e.setCancelled(true);
		
		String message = e.getMessage();
		
		if (p.isOp() || (p.hasPermission("superjump.admin"))) {
			
			for (Player all: Bukkit.getOnlinePlayers()) {
			
				all.sendMessage("§c" + p.getName() + "§7» §f§o" + message);
			}
			
		}
		
		// This condition is the exact negation of the one above, so only one of the two loops
		// sends.
		if (!p.isOp() && (!p.hasPermission("superjump.admin"))) {
			
			for (Player all: Bukkit.getOnlinePlayers()) {
			
				all.sendMessage("§e" + p.getName() + "§7» §f§o" + message);
			}
			
		}
		
		
		
	}
	
}
