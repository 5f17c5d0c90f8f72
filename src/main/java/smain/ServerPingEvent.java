package smain;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;

/**
 * Shows the status in the server list with the MOTDs from einstellungen.yml. In WARTUNG the
 * server's own MOTD stays.
 */
public class ServerPingEvent implements Listener {

	private SuperJumpMain plugin;

	public ServerPingEvent(SuperJumpMain main) {
		this.plugin = main;
		this.plugin.getServer().getPluginManager().registerEvents(this, this.plugin);
	}

	@EventHandler
	public void onPing(ServerListPingEvent e) {
		if (SuperJumpMain.status == GameManager.LOBBY) {
			e.setMotd(plugin.cfg.getString("lobbymotd"));
		} else if (SuperJumpMain.status == GameManager.SCHUTZ || SuperJumpMain.status == GameManager.GAME) {
			e.setMotd(plugin.cfg.getString("ingamemotd"));
		} else if (SuperJumpMain.status == GameManager.RESTART) {
			e.setMotd(plugin.cfg.getString("restartmotd"));
		}
	}
}
