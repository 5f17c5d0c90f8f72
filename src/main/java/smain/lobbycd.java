/*
 * Runs the lobby countdown: a repeating sync task lowers the plugin's shared lobby counter once a
 * second, mirrors it into every online player's level bar and broadcasts the configured
 * lobbynachricht at set values. At zero it either starts the round, sending players in ingame and
 * ingame2 to two stored spawns and handing over to schutzcd with status SCHUTZ, or resets the
 * counter when fewer than Min_Players are listed. onblau and onrot read a spawn from the plugin
 * config and move the player one second later.
 */
package smain;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class lobbycd {
    private SuperJumpMain plugin;
      public lobbycd(SuperJumpMain SuperJumpMain)
      {
        this.plugin = SuperJumpMain;
      }
      /**
       * The messages file is read once, when this object is built, so later edits to
       * nachrichten.yml are not seen until a new instance is made.
       */
      File file3 = new File("plugins/SuperJump/nachrichten.yml");
	  FileConfiguration cfg3 = YamlConfiguration.loadConfiguration(this.file3);
	  
	  /**
	   * Scheduler id of the running countdown, used both to replace it on restart and to stop it
	   * once the game begins.
	   */
	  private int task1;
	
	  public void startlobbycountdown()
	  {
	    // Runs every 20 ticks (about one second) with no initial delay. The counter is decremented
	    // before anything is shown, so the first tick already displays lobby minus one. A countdown
	    // that already runs is replaced, so a rejoin in the lobby does not speed it up.
	    Bukkit.getScheduler().cancelTask(this.task1);
	    this.task1 = Bukkit.getScheduler().scheduleSyncRepeatingTask(this.plugin, new Runnable() {
	      public void run()
	      {
	        plugin.lobby -= 1;
	        for (Player all : Bukkit.getOnlinePlayers())
	        {
	          // The experience level bar serves as the visible timer, so players see the remaining
	          // seconds without chat.
	          all.setLevel(plugin.lobby);
	        }
	        // These three branches send the same message and together cover 60, 50, 30, 15, 10 and
	        // 5 down to 1.
	        if ((plugin.lobby == 60) || (plugin.lobby == 50) || (plugin.lobby == 30) || (plugin.lobby == 15) || (plugin.lobby == 10))
	        {
	          for (Player all : Bukkit.getOnlinePlayers())
	          {
	            // The lobbynachricht key must exist, since replace is called directly on the
	            // returned string.
	            String lobbynachricht = cfg3.getString("lobbynachricht");
	            // Placeholders are replaced before color translation, so a prefix written with &
	            // codes is colored too; at lobby 30, "[Countdown]" becomes "30".
	            lobbynachricht = lobbynachricht.replace("[Countdown]", plugin.lobby + "");
	            lobbynachricht = lobbynachricht.replace("[Prefix]", plugin.prefix + "");
	            all.sendMessage(ChatColor.translateAlternateColorCodes('&', lobbynachricht));
	          }
	        }
	        if ((plugin.lobby == 5) || (plugin.lobby == 4) || (plugin.lobby == 3) || (plugin.lobby == 2))
	        {
	          for (Player all : Bukkit.getOnlinePlayers())
	          {
	            String lobbynachricht = cfg3.getString("lobbynachricht");
	            lobbynachricht = lobbynachricht.replace("[Countdown]", plugin.lobby + "");
	            lobbynachricht = lobbynachricht.replace("[Prefix]", plugin.prefix + "");
	            all.sendMessage(ChatColor.translateAlternateColorCodes('&', lobbynachricht));
	          }
	        }
	        if (plugin.lobby == 1)
	        {
	          for (Player all : Bukkit.getOnlinePlayers())
	          {
	            String lobbynachricht = cfg3.getString("lobbynachricht");
	            lobbynachricht = lobbynachricht.replace("[Countdown]", plugin.lobby + "");
	            lobbynachricht = lobbynachricht.replace("[Prefix]", plugin.prefix + "");
	            all.sendMessage(ChatColor.translateAlternateColorCodes('&', lobbynachricht));
	          }
	        }
	        if (plugin.lobby == 0)
	        {
	          // For example, with Min_Players 2 and a single listed player the else branch runs
	          // and the countdown loops.
	          if (plugin.players.size() >= plugin.Min_Players)
	          {
	            // Players in ingame go to the spawn at keys suffixed 3 and players in ingame2 to
	            // the keys suffixed 4; both get a scoreboard update.
	            for (Player blau : plugin.ingame) {
			    	 onblau(blau);
                     ScoreboardManager.updateScoreboard(blau);
			    }
	            
	            for (Player rot : plugin.ingame2) {
			    	onrot(rot);
			    	ScoreboardManager.updateScoreboard(rot);
			    }
	            for (Player all : Bukkit.getOnlinePlayers())
	            {
	              all.sendMessage(plugin.prefix + "§7Das Spiel startet nun.");
	              all.getInventory().clear();
	              all.setLevel(0);
	            }
	            // Stops this repeating task so the counter no longer drops; the protection
	            // countdown takes over timing.
	            Bukkit.getScheduler().cancelTask(task1);
	            plugin.schutzcd.startschutzcountdown();
	            plugin.status = GameManager.SCHUTZ;
	            
	          }
	          else
	          {
	            // not enough players: restart the lobby countdown
	            plugin.lobby = 61;
	            // Because the next tick subtracts first, the reset to 61 makes the cycle resume at
	            // 60 and send the 60 message again, while this task keeps running.
	            Bukkit.broadcastMessage(plugin.prefix + "§cWarten auf weitere Spieler...");
	            plugin.status = GameManager.LOBBY;
	          }
	        }
	      }
	    }, 0L, 20L);
	  }
	  
	  
	  /**
	   * Builds the spawn from World3 and the PosX3 to PosPitch3 keys, with missing numbers read as
	   * 0.0, then after 20 ticks teleports the player, clears the inventory and sets adventure
	   * mode. The try covers only building and scheduling, not the delayed teleport.
	   */
	  public void onblau(final Player p) {
	     try
	     {
	       FileConfiguration cfg = plugin.getConfig();
	       String world3 = cfg.getString("World3");
	       double x3 = cfg.getDouble("PosX3");
	       double y3 = cfg.getDouble("PosY3");
	       double z3 = cfg.getDouble("PosZ3");
	       double yaw3 = cfg.getDouble("PosYaw3");
	       double pitch3 = cfg.getDouble("PosPitch3");
	       // Yaw and pitch are set afterwards because this constructor takes only coordinates;
	       // both are narrowed to float.
	       final Location loc = new Location(Bukkit.getWorld(world3), x3, y3, z3);
	       loc.setPitch((float)pitch3);
	       loc.setYaw((float)yaw3);
	       Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable()
	       {
	         public void run()
	         {
	           p.teleport(loc);
	           p.closeInventory();
	           p.getInventory().clear();
	           p.updateInventory();
	           p.setGameMode(GameMode.ADVENTURE);
	         }
	       }, 20L);
	     }
	     catch (Exception e1)
	     {
	       p.sendMessage(plugin.prefix + "§cFehler!");
	     }
	  }
	  
	  /**
	   * Works like onblau but reads World4 and the keys suffixed 4.
	   */
	  public void onrot(final Player p) {
		     try
		     {
		       FileConfiguration cfg = plugin.getConfig();
		       String world4 = cfg.getString("World4");
		       double x4 = cfg.getDouble("PosX4");
		       double y4 = cfg.getDouble("PosY4");
		       double z4 = cfg.getDouble("PosZ4");
		       double yaw4 = cfg.getDouble("PosYaw4");
		       double pitch4 = cfg.getDouble("PosPitch4");
		       final Location loc = new Location(Bukkit.getWorld(world4), x4, y4, z4);
		       loc.setPitch((float)pitch4);
		       loc.setYaw((float)yaw4);
		       Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable()
		       {
		         public void run()
		         {
		           p.teleport(loc);
		           p.closeInventory();
		           p.getInventory().clear();
		           p.updateInventory();
		           p.setGameMode(GameMode.ADVENTURE);
		         }
		       }, 20L);
		     }
		     catch (Exception e1)
		     {
		       p.sendMessage(plugin.prefix + "§cFehler!");
		     }
		  }

}
