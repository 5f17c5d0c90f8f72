/*
 * Watches player movement during the GAME phase and reacts to the block under the player and the
 * block at the player's feet. Standing on a diamond or coal block records a blue or red checkpoint
 * by player name in SuperJumpMain's shared lists. Touching water, lily pads or lava counts a fall
 * and sends the player back via onblau or onrot, which pick the team spawn or the checkpoint from
 * the plugin config. Standing on a gold block ends the round. The config positions read here are
 * the ones GUI writes from its setup menu.
 */
package smain;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class BewegunsL implements Listener{
	

	private SuperJumpMain plugin;



	/**
	 * Registers itself as a listener when constructed, so creating the instance is all that is
	 * needed to enable it.
	 */
	public BewegunsL(SuperJumpMain main) {
		this.plugin = main;
		this.plugin.getServer().getPluginManager().registerEvents(this, this.plugin);
	}

	

	@EventHandler
	public void onMove(PlayerMoveEvent e){
		
		
		Player p = e.getPlayer();
		
		
		
		// Nothing happens outside the GAME phase, which GameManager.setStatus sets on the shared
		// SuperJumpMain.status.
		if (SuperJumpMain.status == GameManager.GAME) {
			
		// b is the block one below the player's location, the one being stood on; c is the block
		// at the feet position, so liquids are detected once the player is inside them.
		Block b = p.getLocation().subtract(0.0, 1.0, 0.0).getBlock(); 

		Block c = p.getLocation().subtract(0.0, 0.0, 0.0).getBlock();

		if (b.getType() == Material.DIAMOND_BLOCK) {
			
			// The name check keeps the message from repeating on every move event while the player
			// stays on the block.
			if (!SuperJumpMain.pointblau1.contains(p.getName())) {
		
			
			SuperJumpMain.pointblau1.add(p.getName());
			p.sendMessage(this.plugin.prefix + "§1Du hast den §e" + 1 + " Checkpoint Aktiviert.");
			
			
			}
			
			
			
		}

		if (b.getType() == Material.COAL_BLOCK) {
			
			
			

			// Same rule as the blue checkpoint, using the separate red list, so each team's
			// progress is tracked on its own.
			if (!SuperJumpMain.pointrot1.contains(p.getName())) {
		
			
			SuperJumpMain.pointrot1.add(p.getName());
			
			p.sendMessage(this.plugin.prefix + "§4Du hast den §e" + 1 + " Checkpoint Aktiviert.");
			
			
		}
		}
		
		
		// A player in ingame is sent back on the blue side and one in ingame2 on the red side;
		// each fall is counted both in SQLStats and in the per-player YAML file through plustod.
		if (c.getType() == Material.WATER_LILY || c.getType() == Material.STATIONARY_WATER || c.getType() == Material.WATER || c.getType() == Material.STATIONARY_LAVA || c.getType() == Material.LAVA) {
			
			if(SuperJumpMain.ingame.contains(p)){
			SQLStats.addGefallen(p.getUniqueId().toString(), 1);
			onblau(p);
			plustod(p);
			}
			if (SuperJumpMain.ingame2.contains(p)) {
				SQLStats.addGefallen(p.getUniqueId().toString(), 1);
			onrot(p);
			plustod(p);
			}
			
			
		}
		
		
		// A win teleports the player to the lobby, awards 10 points, announces the winner to
		// everyone, starts the end countdown, then moves every online player, the winner included
		// again, to the lobby.
		if (b.getType() == Material.GOLD_BLOCK) {
			
			
			
			onteleportlobby(p);
			SQLStats.addPunkte(p.getUniqueId().toString(), 10);
			
			Bukkit.broadcastMessage("");
			Bukkit.broadcastMessage("");
			Bukkit.broadcastMessage("");
			Bukkit.broadcastMessage("§1[==================]");
			Bukkit.broadcastMessage("§a§lSieger: §b" + p.getName());
			Bukkit.broadcastMessage("§1[==================]");
			Bukkit.broadcastMessage("");
			Bukkit.broadcastMessage("");
			Bukkit.broadcastMessage("");
			
			
			p.sendMessage(this.plugin.prefix + "§eDu hast für das §a§lGewinnen §evon SuperJump §510 §ePunkte erhalten.");
			
			plugin.endcd.startendcountdown();
			
			for (Player all : Bukkit.getOnlinePlayers()) {
				onteleportlobby(all);
				
			}
			
		}
		
		
		
	}
		
	}

	
	/**
	 * Reads the lobby position saved by GUI.setlobby under World and PosX to PosPitch; yaw and
	 * pitch are stored as doubles and narrowed back to float. Any exception while reading or
	 * teleporting only shows the player an error message.
	 */
	public void onteleportlobby(Player p) {
		
		
		try {
			FileConfiguration cfg = plugin.getConfig();

			String world = cfg.getString("World");

			double x = cfg.getDouble("PosX");
			double y = cfg.getDouble("PosY");
			double z = cfg.getDouble("PosZ");
			double yaw = cfg.getDouble("PosYaw");
			double pitch = cfg.getDouble("PosPitch");

			Location loc = new Location(Bukkit.getWorld(world), x, y, z);
			loc.setPitch((float) pitch);
			loc.setYaw((float) yaw);

			p.teleport(loc);
		} catch (Exception ex) {
			p.sendMessage(this.plugin.prefix + "§cFehler!");
		}
		
		
	}
	
	
	
	
public void onblau(Player p) {
		
		
		// Without a blue checkpoint the player goes to position 1 (keys suffixed 3, written by
		// GUI.setspawn); with one, to the blue checkpoint (suffix 20, written by
		// GUI.setpointblau1). Membership does not change between the two checks, so exactly one
		// branch runs.
		if (!SuperJumpMain.pointblau1.contains(p.getName())) {
		
		try {
			FileConfiguration cfg = plugin.getConfig();

			String world3 = cfg.getString("World3");

			double x3 = cfg.getDouble("PosX3");
			double y3 = cfg.getDouble("PosY3");
			double z3 = cfg.getDouble("PosZ3");
			double yaw3 = cfg.getDouble("PosYaw3");
			double pitch3 = cfg.getDouble("PosPitch3");

			Location loc = new Location(Bukkit.getWorld(world3), x3, y3, z3);
			loc.setPitch((float) pitch3);
			loc.setYaw((float) yaw3);

			p.teleport(loc);
		} catch (Exception ex) {
			p.sendMessage(this.plugin.prefix + "§cFehler!");
		}
		}
		
		if (SuperJumpMain.pointblau1.contains(p.getName())) {
			
			try {
				FileConfiguration cfg = plugin.getConfig();

				String world20 = cfg.getString("World20");

				double x20 = cfg.getDouble("PosX20");
				double y20 = cfg.getDouble("PosY20");
				double z20 = cfg.getDouble("PosZ20");
				double yaw20 = cfg.getDouble("PosYaw20");
				double pitch20 = cfg.getDouble("PosPitch20");

				Location loc = new Location(Bukkit.getWorld(world20), x20, y20, z20);
				loc.setPitch((float) pitch20);
				loc.setYaw((float) yaw20);

				p.teleport(loc);
				
				p.sendMessage(this.plugin.prefix + "§1Da du ein Checkpoint aktiviert hast wurdest du nun zu diesem Checkpoint gebracht.");
				
			} catch (Exception ex) {
				p.sendMessage(this.plugin.prefix + "§cFehler!");
			}
			
			
			
			
		}
		
		
		
		
	}


/**
 * Red counterpart of onblau: position 2 (suffix 4, from GUI.setspawn2) before the coal-block
 * checkpoint is reached, the red checkpoint (suffix 21, from GUI.setpointrot1) after it.
 */
public void onrot(Player p) {
	
	
	if (!SuperJumpMain.pointrot1.contains(p.getName())) {
	
	try {
		FileConfiguration cfg = plugin.getConfig();

		String world4 = cfg.getString("World4");

		double x4 = cfg.getDouble("PosX4");
		double y4 = cfg.getDouble("PosY4");
		double z4 = cfg.getDouble("PosZ4");
		double yaw4 = cfg.getDouble("PosYaw4");
		double pitch4 = cfg.getDouble("PosPitch4");

		Location loc = new Location(Bukkit.getWorld(world4), x4, y4, z4);
		loc.setPitch((float) pitch4);
		loc.setYaw((float) yaw4);

		p.teleport(loc);
	} catch (Exception ex) {
		p.sendMessage(this.plugin.prefix + "§cFehler!");
	}
	}
	
	if (SuperJumpMain.pointrot1.contains(p.getName())) {
		
		try {
			FileConfiguration cfg = plugin.getConfig();

			String world21 = cfg.getString("World21");

			double x21 = cfg.getDouble("PosX21");
			double y21 = cfg.getDouble("PosY21");
			double z21 = cfg.getDouble("PosZ21");
			double yaw21 = cfg.getDouble("PosYaw21");
			double pitch21 = cfg.getDouble("PosPitch21");

			Location loc = new Location(Bukkit.getWorld(world21), x21, y21, z21);
			loc.setPitch((float) pitch21);
			loc.setYaw((float) yaw21);

			p.teleport(loc);
			
			p.sendMessage(this.plugin.prefix + "§4Da du ein Checkpoint aktiviert hast wurdest du nun zu diesem Checkpoint gebracht.");
			
		} catch (Exception ex) {
			p.sendMessage(this.plugin.prefix + "§cFehler!");
		}
		
		
		
		
	}
	
	
	
	
}
	
	
	/**
	 * Keeps a fall counter in plugins/SuperJump/playerstats/<name>.yml under the key
	 * <name>.Gefallen. A missing file or key reads as 0, so the first fall stores 1. A failed save
	 * is only printed, and the scoreboard is refreshed either way.
	 */
	public void plustod(Player p) {
		
		File file = new File("plugins/SuperJump/playerstats", p.getName() + ".yml");
		
		FileConfiguration cfg2 = YamlConfiguration.loadConfiguration(file);
		
		int gefallen = cfg2.getInt(p.getName() + ".Gefallen");
		gefallen += 1;
		cfg2.set(p.getName() + ".Gefallen", gefallen);
		
		try {
			cfg2.save(file);
		} catch (IOException e) {
			
			e.printStackTrace();
		}
		
		ScoreboardManager.updateScoreboard(p);
		
		
		
		
	}
	
	
	
	

}
