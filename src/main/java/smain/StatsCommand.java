/*
 * Runs /stats for players: with no argument it shows the sender's points and falls, and with one
 * argument those of the named online player. Console senders get a refusal.
 */
package smain;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StatsCommand implements CommandExecutor {

	private SuperJumpMain plugin;

	public StatsCommand(SuperJumpMain SuperJumpMain) {
		this.plugin = SuperJumpMain;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			// The sender's own stats are queried before the command name and argument count are
			// checked, so they are fetched even when another player's stats are shown.
			int punkte = SQLStats.getPunkte(p.getUniqueId().toString());
			int falls = SQLStats.getGefallen(p.getUniqueId().toString());
			if (cmd.getName().equalsIgnoreCase("stats")) {
				if (args.length == 0) {
					p.sendMessage("§3§l[]========[ §7Deine Stats §3§l]========[]");
					p.sendMessage("");
					p.sendMessage("§aPunkte§3: §e" + punkte + "");
					p.sendMessage("§aGefallen§3: §e" + falls + "");
					p.sendMessage("");
					p.sendMessage("§3§l[]========[ §7Deine Stats §3§l]========[]");
				}
				// Two or more arguments send nothing, and since the method returns true, Bukkit
				// shows no usage message either.
				if (args.length == 1) {
					String name = args[0];
					// The named player must be online, since the lookup goes through
					// Bukkit.getPlayer; for anyone else the sender is told so.
					Player t = Bukkit.getPlayer(name);
					if (t == null) {
						p.sendMessage(this.plugin.prefix + "§cDer Spieler §e" + name + " §cist nicht online.");
						return true;
					}
					int punkte2 = SQLStats.getPunkte(t.getUniqueId().toString());
					int falls2 = SQLStats.getGefallen(t.getUniqueId().toString());
					if (args[0].equalsIgnoreCase(name)) {
						// The header shows the name as typed, not the matched player's name.
						p.sendMessage("§3§l[]========[ §7" + name + "´s Stats §3§l]========[]");
						p.sendMessage("");
						p.sendMessage("§aPunkte§3: §e" + punkte2 + "");
						p.sendMessage("§aGefallen§3: §e" + falls2 + "");
						p.sendMessage("");
						p.sendMessage("§3§l[]========[ §7" + name + "´s Stats §3§l]========[]");
					}
				}
			}

		} else {
			Bukkit.getConsoleSender().sendMessage(this.plugin.prefix + "§cNur Spieler können den Befehl nutzen.");
		}
		return true;
	}
}
