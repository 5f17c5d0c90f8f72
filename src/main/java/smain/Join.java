/*
 * Listens for login, join and quit to admit players only outside the GAME, SCHUTZ and RESTART
 * states and to track them in the plugin's shared lists. The constructor registers the listener,
 * so creating one instance is enough. A join runs onjointeleport, which resets stats and
 * inventory, fills a slot in ingame or ingame2 and schedules the teleport to the configured spawn.
 * The player is then added to players and may start the lobby countdown. A quit removes the player
 * from all three lists and, mid-round, ends the game once one or no players remain.
 */
package smain;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class Join implements Listener {

	SuperJumpMain pl;

	public Join(SuperJumpMain pl) {
		this.pl = pl;
		pl.getServer().getPluginManager().registerEvents(this, pl);
	}

	@SuppressWarnings("static-access")
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();

		// A player who joins while the status is GAME, SCHUTZ or RESTART is kicked with a message and
		// gets no slot.
		if (this.pl.status == GameManager.GAME || this.pl.status == GameManager.SCHUTZ
				|| this.pl.status == GameManager.RESTART) {
			p.kickPlayer(this.pl.prefix + "§cDas Spiel laüft bereits.");
			return;
		}

		e.setJoinMessage(this.pl.prefix + "§9" + p.getName() + " §7hat §7§oSuperJump §7betreten.");
		onjointeleport(p);
		this.pl.players.add(p);

		// This counts everyone online, and == fires only on the exact count: with Min_Players 2
		// the second join starts the lobby countdown, while a third join at 3 does not start it
		// again.
		if (Bukkit.getOnlinePlayers().size() == this.pl.Min_Players) {
			this.pl.lobbycd.startlobbycountdown();
		}

	}

	@SuppressWarnings("static-access")
	@EventHandler
	public void onLogin(PlayerLoginEvent e) {	
		if (this.pl.status == GameManager.GAME || this.pl.status == GameManager.SCHUTZ
				|| this.pl.status == GameManager.RESTART) {
			e.disallow(PlayerLoginEvent.Result.KICK_OTHER, this.pl.prefix + "§cDas Spiel laüft bereits.");
		}
	}

	@SuppressWarnings("static-access")
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		pl.players.remove(p);

		pl.ingame.remove(p);
		pl.ingame2.remove(p);

		e.setQuitMessage(this.pl.prefix + "§9" + p.getName() + " §7hat §7§oSuperJump §7verlassen.");
		
		// This applies only during GAME or SCHUTZ. With one or no players left, all tasks are
		// cancelled before the end countdown starts, so cancelling cannot stop what the end
		// countdown schedules. The leaving player is still online during this event, so the
		// players list is counted.
		if(pl.status == GameManager.GAME || pl.status == GameManager.SCHUTZ) {
			if(pl.players.size() == 1 || pl.players.size() == 0) {
				Bukkit.broadcastMessage(this.pl.prefix + "§cDein Gegner hat das Spiel verlassen.");
				pl.getServer().getConsoleSender()
				.sendMessage(this.pl.prefix + "§cDer Server Restartet. Da alle oder ein Spieler verlassen hat.");
				Bukkit.getScheduler().cancelAllTasks();
				pl.endcd.startendcountdown();
			}
		}
	}

	public void onjointeleport(Player p) {

		// The per-name YAML file's Gefallen entry is reset to 0 on every join, while the database
		// row is only created when none exists for the UUID.
		File file = new File("plugins/SuperJump/playerstats", p.getName() + ".yml");
		FileConfiguration cfg2 = YamlConfiguration.loadConfiguration(file);
		
		SQLStats.createPlayer(p.getUniqueId().toString());
		cfg2.set(p.getName() + ".Gefallen", 0);
		try {
			cfg2.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		p.setHealth(20);
		p.setFoodLevel(20);
		p.getInventory().clear();
		p.getInventory().setArmorContents(null);
		// The joining player is already counted as online, so the wait hint goes only to the first
		// player.
		if (Bukkit.getOnlinePlayers().size() == 1) {
			p.sendMessage(this.pl.prefix + "§cWarte bis §41 §3weiterer Spieler beitritt.");
		}
		// An empty ingame takes the player; when it holds one, the player goes to ingame2 and
		// joinable is set to false.
		if (pl.ingame.size() == 0) {
			pl.ingame.add(p);
			p.getInventory().clear();
		} else if (pl.ingame.size() == 1) {
			pl.ingame2.add(p);
			p.getInventory().clear();
			pl.joinable = false;
		}
		// The catch covers only reading the config and building the location; the teleport runs
		// later inside the task, outside this try.
		try {
			FileConfiguration cfg = pl.getConfig();
			String world = cfg.getString("World");
			double x = cfg.getDouble("PosX");
			double y = cfg.getDouble("PosY");
			double z = cfg.getDouble("PosZ");
			double yaw = cfg.getDouble("PosYaw");
			double pitch = cfg.getDouble("PosPitch");
			Location loc = new Location(Bukkit.getWorld(world), x, y, z);
			loc.setPitch((float) pitch);
			loc.setYaw((float) yaw);
			// The task is delayed by 20 ticks, one second at the normal tick rate. After the
			// teleport it repeats the health, food and inventory reset and sets adventure mode.
			Bukkit.getScheduler().scheduleSyncDelayedTask(this.pl, new Runnable() {
				public void run() {
					p.teleport(loc);
					p.getInventory().clear();
					p.setHealth(20);
					p.setFoodLevel(20);
					p.closeInventory();
					p.updateInventory();
					p.setGameMode(GameMode.ADVENTURE);
				}
			}, 20);
		} catch (Exception e) {
			p.sendMessage(this.pl.prefix + "§cFehler!");
		}

	}

}
