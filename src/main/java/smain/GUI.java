/*
 * Lets players with superjump.setup place the game's fixed points from a chest menu. The setup
 * command opens a nine-slot inventory titled with the plugin prefix plus " §6GUI"; the click
 * handler recognises the menu by that title and maps each axe type to a setter. Each setter copies
 * the clicker's world name, coordinates, yaw and pitch into plugin config keys and saves the file,
 * and BewegunsL reads the same keys to teleport players. The setters also require superjump.admin,
 * so a player holding only superjump.setup can open the menu but saves nothing.
 */
package smain;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

public class GUI implements CommandExecutor, Listener {

	private SuperJumpMain plugin;
	/**
	 * Both fields are set to the same instance and are used interchangeably below.
	 */
	private SuperJumpMain pl;

	public GUI(SuperJumpMain main) {
		this.pl = main;
		this.plugin = main;
		this.plugin.getServer().getPluginManager().registerEvents(this, this.plugin);
	}

	/**
	 * Always returns true, so no usage text is shown; a player lacking superjump.setup gets no
	 * reply at all.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if (!(sender instanceof Player)) {
			sender.sendMessage(this.plugin.prefix + "§cNur Spieler können den Befehl nutzen.");
			return true;
		}
		Player p = (Player) sender;
		
		if (cmd.getName().equalsIgnoreCase("setup") && p.hasPermission("superjump.setup")) {
			
			// The title is also the menu's identity in onInventarKlick, which rebuilds the same
			// string, so both places must stay in step.
			Inventory inv = Bukkit.createInventory(null, 9, this.plugin.prefix + " §6GUI");
			inv.setItem(0, plugin.itemerstellen(Material.WOOD_AXE, "§eLobby Spawn Setzen", 1));
			inv.setItem(1, plugin.itemerstellen(Material.STONE_AXE, "§ePosition 1 Setzen", 1));
			inv.setItem(2, plugin.itemerstellen(Material.GOLD_AXE, "§ePosition 2 Setzen", 1));
			inv.setItem(3, plugin.itemerstellen(Material.IRON_AXE, "§1Blauer §eCheckpoint Setzen", 1));
			inv.setItem(4, plugin.itemerstellen(Material.DIAMOND_AXE, "§4Roter §eCheckpoint Setzen", 1));
			
			p.openInventory(inv);
			
			
		}
		
		return true;
		
		
	}
	
	
	
	
	@EventHandler
	public void onInventarKlick(InventoryClickEvent e) {

		Player p = (Player) e.getWhoClicked();
		
		// Clicks by players without superjump.setup pass through untouched, in this menu or any
		// other.
		if (p.hasPermission("superjump.setup")) {
		if (e.getInventory().getName().contains(this.plugin.prefix + " §6GUI")) {
			// Only clicks in this menu are cancelled; a click on no item changes nothing.
			e.setCancelled(true);
			if (e.getCurrentItem() == null) {
				return;
			}
			
			// Slot items map to targets: wooden axe the lobby (unsuffixed keys), stone axe
			// position 1 (suffix 3), gold axe position 2 (suffix 4), iron axe the blue checkpoint
			// (suffix 20), diamond axe the red checkpoint (suffix 21). The menu closes after each.
			if (e.getCurrentItem().getType() == Material.WOOD_AXE) {
			
				setlobby(p);
				p.closeInventory();
				
			}
			
			if (e.getCurrentItem().getType() == Material.STONE_AXE) {
				
				setspawn(p);
				p.closeInventory();
				
			}
			
			if (e.getCurrentItem().getType() == Material.GOLD_AXE) {
				
				setspawn2(p);
				p.closeInventory();
				
			}
			
			if (e.getCurrentItem().getType() == Material.IRON_AXE) {
				
				setpointblau1(p);
				p.closeInventory();
				
			}
			
			if (e.getCurrentItem().getType() == Material.DIAMOND_AXE) {
				
				setpointrot1(p);
				p.closeInventory();
				
			}
		}
		}
	
		
	}
	
	

	/**
	 * Position 1, stored under World3 and PosX3 to PosPitch3, is where BewegunsL.onblau sends blue
	 * players who have no checkpoint yet.
	 */
	public void setspawn(Player p) {

		if (p.hasPermission("superjump.admin")) {

			String world3 = p.getWorld().getName();

			double x3 = p.getLocation().getX();
			double y3 = p.getLocation().getY();
			double z3 = p.getLocation().getZ();
			double yaw3 = p.getLocation().getYaw();
			double pitch3 = p.getLocation().getPitch();

			FileConfiguration cfg = pl.getConfig();

			cfg.set("World3", world3);

			cfg.set("PosX3", x3);
			cfg.set("PosY3", y3);
			cfg.set("PosZ3", z3);
			cfg.set("PosYaw3", yaw3);
			cfg.set("PosPitch3", pitch3);

			pl.saveConfig();
			
			p.sendMessage(this.plugin.prefix + "Der 1 Spawn wurde erfolgreich gesetzt!");

		}
	}
	
	
	/**
	 * Position 2, suffix 4, is the red side's respawn before its checkpoint is reached.
	 */
	public void setspawn2(Player p) {

		if (p.hasPermission("superjump.admin")) {

			String world4 = p.getWorld().getName();

			double x4 = p.getLocation().getX();
			double y4 = p.getLocation().getY();
			double z4 = p.getLocation().getZ();
			double yaw4 = p.getLocation().getYaw();
			double pitch4 = p.getLocation().getPitch();

			FileConfiguration cfg = pl.getConfig();

			cfg.set("World4", world4);

			cfg.set("PosX4", x4);
			cfg.set("PosY4", y4);
			cfg.set("PosZ4", z4);
			cfg.set("PosYaw4", yaw4);
			cfg.set("PosPitch4", pitch4);

			pl.saveConfig();
			
			p.sendMessage(this.plugin.prefix + "Der 2 Spawn wurde erfolgreich gesetzt!");

		}
	}
	
	/**
	 * Lobby point with unsuffixed keys, used by BewegunsL.onteleportlobby after a win.
	 */
	public void setlobby(Player p) {

		if (p.hasPermission("superjump.admin")) {

			String world = p.getWorld().getName();

			double x = p.getLocation().getX();
			double y = p.getLocation().getY();
			double z = p.getLocation().getZ();
			double yaw = p.getLocation().getYaw();
			double pitch = p.getLocation().getPitch();

			FileConfiguration cfg = pl.getConfig();

			cfg.set("World", world);

			cfg.set("PosX", x);
			cfg.set("PosY", y);
			cfg.set("PosZ", z);
			cfg.set("PosYaw", yaw);
			cfg.set("PosPitch", pitch);

			pl.saveConfig();
			
			p.sendMessage(this.plugin.prefix + "Die Lobby wurde erfolgreich gesetzt!");

		}
	}
	

	/**
	 * Prints a fixed help text; only the version and author list come from the plugin description.
	 */
	public void sendhelp(Player p) {

		p.sendMessage("§8[]========§6( §b§lExtremJump §6) §8========[]");
		p.sendMessage("                            ");
		p.sendMessage("                    §8>>> §5Plugin Infos:");
		p.sendMessage("                            ");
		p.sendMessage("§7Version: §c" + pl.getDescription().getVersion());
		p.sendMessage("§7Developer: §c" + pl.getDescription().getAuthors());
		p.sendMessage("                            ");
		p.sendMessage("§7<<<<§8===================================§7>>>>");
		p.sendMessage("                            ");
		p.sendMessage("                    §8>>> §5Befehle:");
		p.sendMessage("                            ");
		p.sendMessage("§2>>> §3/superjump help - §aZeige dir die Hilfe an. ");
		p.sendMessage("                             ");
		p.sendMessage("§8[]========§6( §5§lYoutuber §2§l| §b§lCommands §6)§8========[]");
		p.sendMessage("§2>>> §3/superjump start -§aSetz den Countdown runter");
		p.sendMessage("§2>>> §3/start -§aSetz den Countdown runter. ");
		p.sendMessage("                             ");
		p.sendMessage("§7<<<<§8===================================§7>>>>");
		p.sendMessage("                             ");
		p.sendMessage("§8[]========§6( §b§lAdmin §2§l| §b§lCommands §6)§8========[]");
		p.sendMessage("§2>>> §3/superjump setLobby - §aSetze den Lobbyspawn. ");
		p.sendMessage("§2>>> §3/superjump setpos1 - §aSetze Position 1");
		p.sendMessage("§2>>> §3/superjump setpo2 - §aSetze Position 2");
		p.sendMessage("                            ");
		p.sendMessage("§8[]========§6( §b§lExtremJump §6) §8========[]");
		

	}
	
	
	/**
	 * Red checkpoint, suffix 21, used by BewegunsL.onrot once the player has stood on a coal
	 * block.
	 */
	public void setpointrot1(Player p) {
		
		if (p.hasPermission("superjump.admin")) {

			String world21 = p.getWorld().getName();

			double x21 = p.getLocation().getX();
			double y21 = p.getLocation().getY();
			double z21 = p.getLocation().getZ();
			double yaw21 = p.getLocation().getYaw();
			double pitch21 = p.getLocation().getPitch();

			FileConfiguration cfg = pl.getConfig();

			cfg.set("World21", world21);

			cfg.set("PosX21", x21);
			cfg.set("PosY21", y21);
			cfg.set("PosZ21", z21);
			cfg.set("PosYaw21", yaw21);
			cfg.set("PosPitch21", pitch21);

			pl.saveConfig();

			p.sendMessage(this.plugin.prefix + "Du hast den 1 Checkpoint für Team §4Rot gesetzt!");

		}
		
		
	}
	
	
	/**
	 * Blue checkpoint, suffix 20, used by BewegunsL.onblau once the player has stood on a diamond
	 * block.
	 */
	public void setpointblau1(Player p) {
		
		if (p.hasPermission("superjump.admin")) {

			String world20 = p.getWorld().getName();

			double x20 = p.getLocation().getX();
			double y20 = p.getLocation().getY();
			double z20 = p.getLocation().getZ();
			double yaw20 = p.getLocation().getYaw();
			double pitch20 = p.getLocation().getPitch();

			FileConfiguration cfg = pl.getConfig();

			cfg.set("World20", world20);

			cfg.set("PosX20", x20);
			cfg.set("PosY20", y20);
			cfg.set("PosZ20", z20);
			cfg.set("PosYaw20", yaw20);
			cfg.set("PosPitch20", pitch20);

			pl.saveConfig();

			p.sendMessage(this.plugin.prefix + "Du hast den 1 Checkpoint für Team §1Blau gesetzt!");

		}
		
		
		
		
		
		
	}

}
