package smain;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Protection countdown between lobby and game. It counts plugin.schutz down once per second and
 * then sets GAME and starts the game countdown.
 */
public class schutzcd {
	private SuperJumpMain plugin;
	private int task;

	public schutzcd(SuperJumpMain SuperJumpMain) {
		this.plugin = SuperJumpMain;
	}

	public void startschutzcountdown() {
		task = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {

			@Override
			public void run() {
				if (plugin.schutz == 0) {
					SuperJumpMain.status = GameManager.GAME;
					plugin.gamecd.startgamecountdown();
					Bukkit.getScheduler().cancelTask(task);
					return;
				}
				for (Player all : Bukkit.getOnlinePlayers()) {
					all.setLevel(plugin.schutz);
					all.sendMessage(plugin.prefix + "§7Die Schutzzeit endet in §e" + plugin.schutz + " §7Sekunden.");
				}
				plugin.schutz--;
			}
		}, 0, 20L);
	}
}
