/*
 * Each call to updateScoreboard builds a brand-new scoreboard with one dummy sidebar objective
 * titled from einstellungen.yml. It fills the two lines from the player's own file and from
 * SQLStats, and then replaces whatever board the player had, so nothing is carried over from an
 * earlier sidebar.
 */
package smain;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

/**
 * The stats sidebar: the falls of this round from playerstats/NAME.yml and the points from the
 * database.
 */
public class ScoreboardManager {

	@SuppressWarnings("unused")
	private SuperJumpMain plugin;

	public ScoreboardManager(SuperJumpMain SuperJumpMain) {
		this.plugin = SuperJumpMain;
	}

	public static void updateScoreboard(Player p) {
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(new File("plugins/SuperJump/einstellungen.yml"));
		FileConfiguration cfg2 = YamlConfiguration
				.loadConfiguration(new File("plugins/SuperJump/playerstats", p.getName() + ".yml"));

		Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
		Objective obj = board.registerNewObjective("stats", "dummy");
		obj.setDisplaySlot(DisplaySlot.SIDEBAR);
		obj.setDisplayName(cfg.getString("Scoreboarddisplayname"));
		// The count sits under the player's name as a key inside that player's own file; a missing
		// file or key gives 0 through getInt.
		obj.getScore("§7Gefallen:").setScore(cfg2.getInt(p.getName() + ".Gefallen"));
		// Points are looked up by the UUID string, while falls are found by the player's name.
		obj.getScore("§7Punkte:").setScore(SQLStats.getPunkte(p.getUniqueId().toString()));
		p.setScoreboard(board);
	}
}
