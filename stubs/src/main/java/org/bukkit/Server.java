/*
 * Stand-in for the Minecraft server and the Bukkit API's Server: one world, the online players, the
 * plug-ins, a scheduler driven by ticks and a console that takes the lines the README lists.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public class Server {

	public final PrintStream out;
	private final World world = new World("world");
	private final Map<String, Player> online = new LinkedHashMap<>();
	private final CommandSender console = new CommandSender("console");
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private boolean running = true;

	public Server(PrintStream out) {
		this.out = out;
		Bukkit.setServer(this);
	}

	/**
	 * Started in a server folder: loads and enables each plugins/*.jar, then takes console lines
	 * until stop or the end of input.
	 */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new PrintStream(System.out, true, StandardCharsets.UTF_8));
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			server.load(jar.toURI().toURL());
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while (server.running && (line = in.readLine()) != null) {
			server.console(line);
		}
		server.stop();
	}

	/** Loads a plug-in's jar or class folder through its plugin.yml and enables it. */
	public JavaPlugin load(URL url) throws Exception {
		JavaPlugin plugin = pluginManager.loadPlugin(url);
		pluginManager.enablePlugin(plugin);
		return plugin;
	}

	/** Runs one console line. */
	public void console(String line) {
		String[] a = line.trim().split(" +");
		try {
			switch (a[0]) {
			case "join" -> join(a[1], a.length > 2 && a[2].equals("op"));
			case "quit" -> quit(player(a[1]));
			case "chat" -> {
				// The chat event runs on the calling thread here, and an uncancelled message goes
				// to everyone as <name> text, ignoring the event's format and recipients, which a
				// real server uses.
				AsyncPlayerChatEvent e = pluginManager.callEvent(new AsyncPlayerChatEvent(player(a[1]), rest(a, 2)));
				if (!e.isCancelled()) {
					broadcastMessage("<" + a[1] + "> " + e.getMessage());
				}
			}
			case "cmd" -> dispatchCommand(a[1].equals("console") ? console : player(a[1]), rest(a, 2));
			case "stop" -> stop();
			case "move" -> {
				Player p = player(a[1]);
				p.teleport(new Location(world, Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4])));
				// Cancelling this move event does not put the player back as on a real server,
				// since the player is teleported first and the event's result is ignored.
				pluginManager.callEvent(new PlayerMoveEvent(p));
			}
			case "block" -> block(a, 1).setType(Material.valueOf(a[4]));
			case "click" -> {
				Player p = player(a[1]);
				Inventory inv = p.getOpenInventory() == null ? p.getInventory() : p.getOpenInventory();
				boolean cancelled = pluginManager.callEvent(new InventoryClickEvent(p, inv, inv.getItem(Integer.parseInt(a[2])))).isCancelled();
				out.println("[server] click " + (cancelled ? "cancelled" : "done"));
			}
			case "break", "place" -> {
				Player p = player(a[1]);
				Block b = block(a, 2);
				boolean place = a[0].equals("place");
				if (!pluginManager.callEvent(place ? new BlockPlaceEvent(p) : new BlockBreakEvent(p)).isCancelled()) {
					b.setType(place ? Material.valueOf(a[5]) : Material.AIR);
				}
				out.println("[server] block " + a[2] + " " + a[3] + " " + a[4] + " is " + b.getType());
			}
			case "ping" -> out.println("[ping] " + pluginManager.callEvent(new ServerListPingEvent("A Minecraft Server")).getMotd());
			case "tick" -> {
				// Time moves only on tick lines, one scheduler tick per count, whereas a real
				// server ticks about twenty times a second on its own.
				for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0 && running; i--) {
					scheduler.tick();
				}
			}
			case "look" -> look(player(a[1]));
			default -> out.println("[server] Unknown console line: " + line);
			}
		} catch (RuntimeException e) {
			out.println("[server] Cannot do \"" + line + "\": " + e);
		}
	}

	private static String rest(String[] a, int from) {
		return String.join(" ", Arrays.copyOfRange(a, from, a.length));
	}

	private Block block(String[] a, int from) {
		return world.getBlockAt(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2]));
	}

	private Player player(String name) {
		Player p = online.get(name);
		if (p == null) {
			throw new IllegalArgumentException("no player " + name + " online");
		}
		return p;
	}

	private void join(String name, boolean op) {
		// Every player joins at the fixed spot 0.5, 64, 0.5 of the one world, not at a saved
		// position or the world spawn.
		Player p = new Player(name, op, new Location(world, 0.5, 64, 0.5));
		PlayerLoginEvent login = pluginManager.callEvent(new PlayerLoginEvent(p));
		if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
			out.println("[" + name + "] login denied: " + login.getKickMessage());
			return;
		}
		online.put(name, p);
		PlayerJoinEvent e = pluginManager.callEvent(new PlayerJoinEvent(p, "§e" + name + " joined the game"));
		if (online.get(name) == p && e.getJoinMessage() != null) {
			broadcastMessage(e.getJoinMessage());
		}
	}

	/** As on a server, the player still counts as online during the quit event. */
	private void quit(Player p) {
		PlayerQuitEvent e = pluginManager.callEvent(new PlayerQuitEvent(p, "§e" + p.getName() + " left the game"));
		online.remove(p.getName());
		if (e.getQuitMessage() != null) {
			broadcastMessage(e.getQuitMessage());
		}
	}

	/** Prints the kick and the player quits; one who is still logging in has no connection to kick. */
	public void kick(Player p, String message) {
		if (online.get(p.getName()) == p) {
			out.println("[" + p.getName() + "] kicked: " + message);
			quit(p);
		}
	}

	private void look(Player p) {
		Location l = p.getLocation();
		String who = "[look " + p.getName() + "] ";
		out.println(who + (l.getWorld() == null ? "no world" : l.getWorld().getName()) + " " + l.getX() + " " + l.getY() + " "
				+ l.getZ() + ", level " + p.getLevel() + ", " + p.getGameMode() + ", health " + p.getHealth() + ", food "
				+ p.getFoodLevel());
		out.println(who + "inventory " + p.getInventory());
		if (p.getOpenInventory() != null) {
			out.println(who + "open " + p.getOpenInventory().getName() + ": " + p.getOpenInventory());
		}
		if (p.getScoreboard() != null) {
			out.println(who + "sidebar " + p.getScoreboard());
		}
	}

	/** Disables every plug-in; the console then takes no more lines and ticks stop. */
	public void stop() {
		if (running) {
			running = false;
			out.println("[server] Stopping the server");
			for (JavaPlugin plugin : pluginManager.getPlugins()) {
				pluginManager.disablePlugin(plugin);
			}
		}
	}

	/** Prints what the plug-in threw, as a server log does. */
	public void log(String message, Throwable t) {
		out.println("[server] SEVERE " + message);
		t.printStackTrace(out);
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] a = commandLine.split(" ");
		// stop is the only built-in command here; any other vanilla command is reported as
		// unknown.
		if (a[0].equals("stop")) {
			stop();
			return true;
		}
		for (JavaPlugin plugin : pluginManager.getPlugins()) {
			PluginCommand command = plugin.getCommand(a[0]);
			if (command != null && plugin.isEnabled()) {
				try {
					command.execute(sender, a[0], Arrays.copyOfRange(a, 1, a.length));
				} catch (Throwable t) {
					sender.sendMessage("§cAn internal error occurred while attempting to perform this command");
					log("Unhandled exception executing command '" + commandLine + "' in plugin " + plugin.getDescription().getName(), t);
				}
				return true;
			}
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
		return false;
	}

	public int broadcastMessage(String message) {
		Collection<Player> players = getOnlinePlayers();
		for (Player p : players) {
			p.sendMessage(message);
		}
		console.sendMessage(message);
		return players.size();
	}

	public Collection<Player> getOnlinePlayers() {
		return new ArrayList<>(online.values());
	}

	public Player getPlayer(String name) {
		return online.get(name);
	}

	public World getWorld(String name) {
		if (name == null) {
			throw new IllegalArgumentException("name cannot be null");
		}
		return world.getName().equals(name) ? world : null;
	}

	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new Inventory(size, title);
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public ScoreboardManager getScoreboardManager() {
		// Each call gives a new ScoreboardManager, while a real server hands out one shared
		// manager.
		return new ScoreboardManager();
	}
}
