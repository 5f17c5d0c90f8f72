/*
 * Holds the state that the listeners, commands and countdowns share: the game status, the player
 * and slot lists, the countdown objects and their durations, the prefix and the MySQL settings.
 * Field initializers load three YAML files under plugins/SuperJump after loadcfg has written their
 * defaults. onEnable connects to MySQL, creates the stats table, starts the reconnect check,
 * registers listeners and commands and sets the status to LOBBY. onDisable cancels every scheduled
 * task and closes the connection.
 */
package smain;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;

import net.md_5.bungee.api.plugin.Plugin;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class SuperJumpMain extends JavaPlugin {

	/**
	 * loadcfg writes the defaults before these files are read when the plugin object is created,
	 * so the fields here and in the countdowns hold them on a first start too.
	 */
	{
		loadcfg();
	}

	/**
	 * Instance initializers run in textual order, so this load happens after the block above has
	 * saved the defaults.
	 */
	File file = new File("plugins/SuperJump/einstellungen.yml");
	FileConfiguration cfg = YamlConfiguration.loadConfiguration(this.file);
	
	public static File file2 = new File("plugins/SuperJump/mysql.yml");
	public static FileConfiguration cfg2 = YamlConfiguration.loadConfiguration(file2);
	
	File file3 = new File("plugins/SuperJump/nachrichten.yml");
	FileConfiguration cfg3 = YamlConfiguration.loadConfiguration(this.file3);

	/**
	 * When the key is missing, this takes the default value that loadcfg writes.
	 */
	String prefix = this.cfg.getString("prefix");
	String help = "§cMache: /superjump help.";
	String noperm = "§cDu hast keine Rechte für dies.";

	public static String user = cfg2.getString("User");
	public static String pass = cfg2.getString("Passwort");
	public static String host = cfg2.getString("host");
	public static String port = cfg2.getString("Port");
	public static String db = cfg2.getString("Datenbank");

	/**
	 * Join starts the lobby countdown when the online count equals Min_Players.
	 */
	public int Min_Players = 2;
	public int Max_Players = 2;
	/**
	 * It is set to true in onEnable and to false by Join once the second slot, ingame2, is filled.
	 */
	public boolean joinable;

	public ScoreboardManager ScoreboardManager = new ScoreboardManager(this);
	
	// Countdowns
	public lobbycd lobbycd = new lobbycd(this);
	public schutzcd schutzcd = new schutzcd(this);
	public gamecd gamecd = new gamecd(this);
	public endcd endcd = new endcd(this);

	ArrayList<Player> players = new ArrayList<>();

	public static ArrayList<String> pointblau1 = new ArrayList<String>();
	public static ArrayList<String> pointrot1 = new ArrayList<String>();
	public static ArrayList<Player> ingame = new ArrayList<Player>();
	public static ArrayList<Player> ingame2 = new ArrayList<Player>();

	/**
	 * It is set to LOBBY in onEnable, and Join refuses players while it is GAME, SCHUTZ or
	 * RESTART.
	 */
	public static GameManager status;

	// Standard Countdowns
	int lobby = 61;
	int schutz = 5;
	int end = 11;
	public int ingamecd = 901;
	// AutoReconnect Counter In Countdown Sekunden
	int reconnectcd = 900;
	int game;
	int reconnect;
	private Plugin plugin;

	public void onEnable() {

		// On failure the plugin is disabled, but the catch does not return, so the listeners and
		// commands below are still created.
		try {
			MySQL.connect();
			// The table has no key, and the IF NOT EXISTS clause lets this statement run on every
			// enable.
			MySQL.update(
					"CREATE TABLE IF NOT EXISTS superjump_user(UUID varchar(64), PUNKTE int, GEFALLEN int);");
			MySQLVerbindung();
			Bukkit.broadcastMessage(this.prefix + "§aAutoReconnect wurde erfolgreich Aktiviert.");
		} catch (Exception e) {
			Bukkit.getServer().getPluginManager().disablePlugin(this);
			System.err.println(e);
			Bukkit.getConsoleSender().sendMessage(this.prefix
					+ "§cSetze bitte zuerst die §4§öMYSQL Verbindung auf.");
		}		

		new Bau(this);
		new BewegunsL(this);
		new Join(this);
		new ChatEvent(this);
		new ServerPingEvent(this);
		
		joinable = true;
		getCommand("superjump").setExecutor(new SuperJump_Command(this));
		getCommand("start").setExecutor(new StartCommand(this));
		getCommand("stats").setExecutor(new StatsCommand(this));
		getCommand("setup").setExecutor(new GUI(this));
		
		status = GameManager.LOBBY;

		Bukkit.getConsoleSender().sendMessage("§6====== SuperJump =====");
		Bukkit.getConsoleSender().sendMessage("§eSuperJump Aktiviert.");
		Bukkit.getConsoleSender()
				.sendMessage("§aSuperJump Version: " + "§e" + getDescription().getVersion());
		Bukkit.getConsoleSender()
				.sendMessage("§aSuperJump by: " + "§c" + getDescription().getAuthors());
		Bukkit.getConsoleSender().sendMessage("§6====== SuperJump =====");

	}

	public void onDisable() {

		Bukkit.getConsoleSender().sendMessage("§6====== SuperJump =====");
		Bukkit.getConsoleSender().sendMessage("§eSuperJump §cDeaktiviert.");
		Bukkit.getConsoleSender()
				.sendMessage("§aSuperJump Version: " + "§e" + getDescription().getVersion());
		Bukkit.getConsoleSender()
				.sendMessage("§aSuperJump by: " + "§c" + getDescription().getAuthors());
		Bukkit.getConsoleSender().sendMessage("§6====== SuperJump =====");

		Bukkit.broadcastMessage(this.prefix + "§cAutoReconnect wurde erfolgreich Deaktiviert.");
		// Cancelling before closing stops the reconnect task from reaching MySQL after the
		// connection is closed.
		Bukkit.getScheduler().cancelAllTasks();
		MySQL.close();
	}

	/**
	 * Each file gets its defaults only when one marker key is missing (gamenachricht, prefix,
	 * host), so existing values stay. The message and settings files are saved on every call, the
	 * MySQL file only when defaults were added.
	 */
	public void loadcfg() {

		File file = new File("plugins/SuperJump/einstellungen.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

		File file2 = new File("plugins/SuperJump/mysql.yml");
		FileConfiguration cfg2 = YamlConfiguration.loadConfiguration(file2);

		File file3 = new File("plugins/SuperJump/nachrichten.yml");
		FileConfiguration cfg3 = YamlConfiguration.loadConfiguration(file3);

		if (!cfg3.isSet("gamenachricht")) {
			cfg3.set("lobbynachricht", "[Prefix] §7Das Spiel beginnt in: §3[Countdown] §7s.");
			cfg3.set("gamenachricht", "[Prefix] §7Das Spiel endet in §4[Countdown] §7Sekunden.");
			cfg3.set("restartnachricht", "[Prefix] §cDer Server Restartet in: §4[Countdown] §7s");
		}
		
		try {
			cfg3.save(file3);
		} catch (IOException e) {

			e.printStackTrace();
		}

		if (!cfg.isSet("prefix")) {
			cfg.set("lobbymotd", "§aLobby");
			cfg.set("ingamemotd", "§cInGame");
			cfg.set("restartmotd", "§cRestart");
			cfg.set("Scoreboarddisplayname", "§aStats");
			cfg.set("Fallbackserver", "lobby");
			cfg.set("prefix", "§7[§3SuperJump§7]§6");
		}

		try {
			cfg.save(file);
		} catch (IOException e) {

			e.printStackTrace();
		}

		if (!cfg2.isSet("host")) {
			cfg2.set("host", "localhost");
			cfg2.set("Port", "3306");
			cfg2.set("User", "username");
			cfg2.set("Datenbank", "dbname");
			cfg2.set("Passwort", "pw");
			try {
				cfg2.save(file2);
			} catch (IOException e) {

				e.printStackTrace();
			}
		}
	}

	/**
	 * Builds a stack of the given size and sets its display name through the item meta.
	 */
	public ItemStack itemerstellen(Material material, String displayname, int amount) {
		ItemStack item = new ItemStack(material, amount);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(displayname);
		item.setItemMeta(meta);
		return item;
	}

	public void MySQLVerbindung() {
		// Only one repeating task runs at a time, and its id is kept in reconnect. When reconnectcd
		// reaches 0, the task checks the connection, cancels itself and schedules a fresh one.
		reconnect = Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {

			@SuppressWarnings("deprecation")
			public void run() {
				reconnectcd--;

				if (reconnectcd == 0) {
					try {
						// isValid waits at most 2 seconds, and it does so on the server thread
						// because the task is synchronous.
						if (MySQL.con.isValid(2) == false) {
							MySQL.close();
							MySQL.connect();
							Bukkit.broadcastMessage(prefix + "§eMySQL §aVerbindung wieder aufgebaut");
							Bukkit.getScheduler().cancelTask(reconnect);
							// reconnectcd is reset before the new task is scheduled, so the next
							// cycle counts from 900 again.
							reconnectcd = 900;
							MySQLVerbindung();
						} else {
							Bukkit.broadcastMessage(prefix + "§eMySQL §cVerbindung ist bereits aufgebaut");
							Bukkit.getScheduler().cancelTask(reconnect);
							reconnectcd = 900;
							MySQLVerbindung();
						}
					} catch (SQLException e) {

						// An SQLException from the check is handled like a live connection: a
						// message, then a fresh cycle.
						Bukkit.broadcastMessage(prefix + "§eMySQL §cVerbindung ist bereits aufgebaut!");
						e.printStackTrace();
						Bukkit.getScheduler().cancelTask(reconnect);
						reconnectcd = 900;
						MySQLVerbindung();
					}
				}
			}
		}, 0, 20);
	}
}
