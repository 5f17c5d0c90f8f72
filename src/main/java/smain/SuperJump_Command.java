/*
 * Handles the superjump subcommands a player types. A non-player sender is refused. A player who
 * gives zero arguments, or more than one, sees a version banner. A single argument is matched
 * against fixed words, and a word that matches nothing does nothing. The set subcommands write the
 * player's current world, coordinates, yaw and pitch into the plugin config under suffixed keys
 * and save it. The lobby keys are read back by gamecd when its countdown reaches zero. start
 * shortens the shared lobby countdown, and wartung toggles the static game status.
 */
package smain;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

/**
 * Executes the superjump command for players; any other sender is told so.
 */
public class SuperJump_Command implements CommandExecutor {
	/**
	 * The plugin instance supplies the chat prefix, the config, the description version, the lobby
	 * counter and Max_Players that the branches below use.
	 */
	private SuperJumpMain pl;

	public SuperJump_Command(SuperJumpMain pl) {
        this.pl = pl;
    }

	/**
	 * Every path returns true, so Bukkit never prints the command's usage text, even for an
	 * unknown subcommand.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(this.pl.prefix + "§cNur Spieler können den Befehl nutzen.");
			return true;
		}
		Player p = (Player) sender;
           
		// Zero arguments and two or more arguments both reach this banner, which needs no
		// permission.
		if (args.length != 1){
			p.sendMessage(this.pl.prefix + "§6====== §eSuperJump §6======");
			p.sendMessage(this.pl.prefix + "§eSuperJump §8v. §6" + this.pl.getDescription().getVersion());
			p.sendMessage(this.pl.prefix + "§cPlugin by: §bjumpdev");
			p.sendMessage("§eInstallierte Version: §6" + this.pl.getDescription().getVersion());
			p.sendMessage(this.pl.prefix + "§6====== §eSuperJump §6======");
		} else if (args[0].equalsIgnoreCase("setpos1")){
		  setspawn(p);} else if (args[0].equalsIgnoreCase("setpos2")){
		  setspawn2(p);
		}  else if (args[0].equalsIgnoreCase("start")){
			// Without superjump.youtuber the start branch does nothing and sends no reply.
			if (p.hasPermission("superjump.youtuber")){
			int onlinep = Bukkit.getOnlinePlayers().size();
			// The online count must equal Max_Players exactly; with Max_Players 2 and one player
			// online, the player gets the message showing 1/2.
			if (onlinep == this.pl.Max_Players){
			// Only lowers the counter: a value of 30 becomes 11 and 11 stays 11, while a value
			// below 11 is left unchanged and the player is told it is too late.
			if (pl.lobby >= 11){
				pl.lobby = 11;
				p.sendMessage(pl.prefix + "§3Du hast das Spiel gestartet.");
			} else {
				p.sendMessage(pl.prefix + "§cDu kannst das Spiel nicht mehr starten da es schon unter 10 Sekunden ist.");
			}
		} else {
				p.sendMessage(pl.prefix + "§cEs sind nicht Genügend Spieler online. §7[§e" + Bukkit.getOnlinePlayers().size() + "§8/§e" + this.pl.Max_Players + "§7]");	
			}
			}
		} else if (args[0].equalsIgnoreCase("setlobby")){
			setlobby(p);
		} else if (args[0].equalsIgnoreCase("help")){
			 sendhelp(p);
			} else if (args[0].equalsIgnoreCase("wartung")){
				wartung(p);
			} else if (args[0].equalsIgnoreCase("setpointblau1")){
				setpointblau1(p);
			} else if (args[0].equalsIgnoreCase("setpointrot1")){
				setpointrot1(p);
			}
		return true;
	}

	  /**
	   * Stores the position under keys ending in 3 (World3, PosX3 through PosPitch3) and writes
	   * the config to disk. Yaw and pitch are floats widened to double. A player without
	   * superjump.admin gets no reply.
	   */
	  public void setspawn(Player p)
	  {
	    if (p.hasPermission("superjump.admin")) {
	      String world3 = p.getWorld().getName();
	      double x3 = p.getLocation().getX();
	      double y3 = p.getLocation().getY();
	      double z3 = p.getLocation().getZ();
	      double yaw3 = p.getLocation().getYaw();
	      double pitch3 = p.getLocation().getPitch();
	      FileConfiguration cfg = this.pl.getConfig();
	      cfg.set("World3", world3);
	      cfg.set("PosX3", x3);
	      cfg.set("PosY3", y3);
	      cfg.set("PosZ3", z3);
	      cfg.set("PosYaw3", yaw3);
	      cfg.set("PosPitch3", pitch3);
	      this.pl.saveConfig();
	      p.sendMessage(this.pl.prefix + "Der 1 Spawn wurde erfolgreich gesetzt!");
	    }
	  }
	
	/**
	 * Same steps as setspawn, but writes keys ending in 4 for the second position.
	 */
	public void setspawn2(Player p){
		if (p.hasPermission("superjump.admin")){
			String world4 = p.getWorld().getName();
			double x4 = p.getLocation().getX();
			double y4 = p.getLocation().getY();
			double z4 = p.getLocation().getZ();
			double yaw4 = p.getLocation().getYaw();
			double pitch4 = p.getLocation().getPitch();
			FileConfiguration cfg = this.pl.getConfig();
		  cfg.set("World4", world4);
		  cfg.set("PosX4", x4);
		  cfg.set("PosY4", y4);
		  cfg.set("PosZ4", z4);
		  cfg.set("PosYaw4", yaw4);
		  cfg.set("PosPitch4", pitch4);
		  this.pl.saveConfig();
		  p.sendMessage(this.pl.prefix + "Der 2 Spawn wurde erfolgreich gesetzt!");	
		}
	}

	  /**
	   * Writes the unsuffixed keys World, PosX, PosY, PosZ, PosYaw and PosPitch.
	   * gamecd.onunentschiedenteleport reads exactly these keys, so renaming them here breaks that
	   * teleport.
	   */
	  public void setlobby(Player p)
	  {
	    if (p.hasPermission("superjump.admin")) {
	      String world = p.getWorld().getName();
	      double x = p.getLocation().getX();
	      double y = p.getLocation().getY();
	      double z = p.getLocation().getZ();
	      double yaw = p.getLocation().getYaw();
	      double pitch = p.getLocation().getPitch();
	      FileConfiguration cfg = this.pl.getConfig();
	      cfg.set("World", world);
	      cfg.set("PosX", x);
	      cfg.set("PosY", y);
	      cfg.set("PosZ", z);
	      cfg.set("PosYaw", yaw);
	      cfg.set("PosPitch", pitch);
	      this.pl.saveConfig();
	      p.sendMessage(this.pl.prefix + "Die Lobby wurde erfolgreich gesetzt!");
	    }
	  }
	
	/**
	 * Sends fixed help text with no permission check. The author list from the plugin description
	 * is a list, so it prints in bracketed form, such as [a, b].
	 */
	public void sendhelp(Player p) {
		p.sendMessage("§8[]========§6( §b§lExtremJump §6) §8========[]");
		p.sendMessage("                            ");
		p.sendMessage("                    §8>>> §5Plugin Infos:");
		p.sendMessage("                            ");
		p.sendMessage("§7Version: §c" + this.pl.getDescription().getVersion());
		p.sendMessage("§7Developer: §c" + this.pl.getDescription().getAuthors());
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
		p.sendMessage("§2>>> §3/superjump setpos2 - §aSetze Position 2");
		p.sendMessage("                            ");
		p.sendMessage("§8[]========§6( §b§lExtremJump §6) §8========[]");
		
	}
	
	/**
	 * Only operators can run this, and others get no reply. Every call first kicks all
	 * non-operators, whether it switches maintenance on or off.
	 */
	public void wartung(Player p){
		if(p.isOp()){
			for(Player all : Bukkit.getOnlinePlayers()){
				if(!all.isOp()){
				all.kickPlayer(this.pl.prefix + "§cDer Server wurde in den Wartungsmodus von §e" + p.getName() + " §cgesetzt.");	
				
			}
			}
			// Toggle: any status other than WARTUNG becomes WARTUNG and returns at once. WARTUNG
			// goes back to LOBBY and leads on to the scheduled stop.
			if(SuperJumpMain.status!=GameManager.WARTUNG){
				SuperJumpMain.status=GameManager.WARTUNG;
				p.sendMessage("§aDu hast den Wartungsmodus Aktiviert");
				return;
			}
			SuperJumpMain.status=GameManager.LOBBY;
			p.sendMessage(this.pl.prefix + "§aDu hast den Warungsmodus §cdeaktiviert.");
		p.sendMessage(this.pl.prefix + "§eUm alles zu speichern wird der Server in 4 Sekunden Neustarten.");
		 // The delay is 4*20 = 80 ticks, which at the normal 20 ticks per second matches the
		 // announced 4 seconds. stop is dispatched as the console sender.
		 Bukkit.getScheduler().scheduleSyncDelayedTask(this.pl, new Runnable() {

            public void run() {
             Bukkit.broadcastMessage("§cDer Server startet nun neu.");
             Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "stop");
            }
        }, 4*20L);
		
		}
	}
	/**
	 * Stores the checkpoint announced for team Rot under keys ending in 21, with the same admin
	 * check and save as the other setters.
	 */
	public void setpointrot1(Player p){
			if (p.hasPermission("superjump.admin")){
				String world21 = p.getWorld().getName();
				double x21 = p.getLocation().getX();
				double y21 = p.getLocation().getY();
				double z21 = p.getLocation().getZ();
				double yaw21 = p.getLocation().getYaw();
				double pitch21 = p.getLocation().getPitch();
				FileConfiguration cfg = this.pl.getConfig();
			  cfg.set("World21", world21);
			  cfg.set("PosX21", x21);
			  cfg.set("PosY21", y21);
			  cfg.set("PosZ21", z21);
			  cfg.set("PosYaw21", yaw21);
			  cfg.set("PosPitch21", pitch21);
			  this.pl.saveConfig();
			  p.sendMessage(this.pl.prefix + "Du hast den 1 Checkpoint für Team §4Rot gesetzt!");	
			}
		}
	
	/**
	 * Stores the checkpoint announced for team Blau under keys ending in 20.
	 */
	public void setpointblau1(Player p){
		if (p.hasPermission("superjump.admin")){
			String world20 = p.getWorld().getName();
			double x20 = p.getLocation().getX();
			double y20 = p.getLocation().getY();
			double z20 = p.getLocation().getZ();
			double yaw20 = p.getLocation().getYaw();
			double pitch20 = p.getLocation().getPitch();
			FileConfiguration cfg = this.pl.getConfig();
		  cfg.set("World20", world20);
		  cfg.set("PosX20", x20);
		  cfg.set("PosY20", y20);
		  cfg.set("PosZ20", z20);
		  cfg.set("PosYaw20", yaw20);
		  cfg.set("PosPitch20", pitch20);
		  this.pl.saveConfig();
		  p.sendMessage(this.pl.prefix + "Du hast den 1 Checkpoint für Team §1Blau gesetzt!");	
		}
	}
}
