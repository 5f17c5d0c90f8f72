/*
 * Runs the in-game countdown kept in plugin.ingamecd and hands over to endcd when the match ends.
 * startgamecountdown stores its task id in plugin.game so that endcd can cancel it too. Each
 * second it lowers the counter, copies it to player levels and announces the gamenachricht text at
 * fixed marks. It ends early when at most one player is online. At zero every player is moved to
 * the lobby position, status becomes RESTART and the restart countdown begins.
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

public class gamecd {
	private SuperJumpMain plugin;
	
	/**
	 * Loaded once at construction; the gamenachricht key is looked up again for each announcement.
	 */
	File file3 = new File("plugins/SuperJump/nachrichten.yml");
	FileConfiguration cfg3 = YamlConfiguration.loadConfiguration(file3);
	
	public gamecd(SuperJumpMain SuperJumpMain){
        this.plugin = SuperJumpMain;
    }
	
	public void startgamecountdown(){
		// plugin.endcd must be set before either end path runs, since both call startendcountdown
		// on it.
		plugin.game = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
            
            @Override
            public void run() {
                plugin.ingamecd--;
                for(Player all : Bukkit.getOnlinePlayers()){
                    all.setLevel(plugin.ingamecd);
                    
                }
                // With zero or one player online the end countdown starts and this task is
                // cancelled. The rest of this run still executes, so a mark reached on the same
                // tick is still announced.
                if(Bukkit.getOnlinePlayers().size() == 1 || Bukkit.getOnlinePlayers().size() == 0){
            		Bukkit.broadcastMessage("§cDein Gegner hat das Spiel verlassen. §6Der Server Restartet nun.");
            		plugin.endcd.startendcountdown();
            		Bukkit.getScheduler().cancelTask(plugin.game);
            	}
                for(Player all : Bukkit.getOnlinePlayers()){
            	all.setLevel(plugin.ingamecd);
            	}
            	// Since the counter drops once a second, the marks 900, 600, 300 and 60 fall 15,
            	// 10, 5 and 1 minutes before zero.
            	if(plugin.ingamecd==900){
            		for(Player all : Bukkit.getOnlinePlayers()){
            		String gamenachricht = cfg3.getString("gamenachricht");
            		gamenachricht = gamenachricht.replace("[Countdown]", plugin.ingamecd+"");
            		gamenachricht = gamenachricht.replace("[Prefix]", plugin.prefix+"");
            		all.sendMessage(ChatColor.translateAlternateColorCodes('&', gamenachricht));
            		
            		}
            	}
            	if(plugin.ingamecd==600){
            		for(Player all : Bukkit.getOnlinePlayers()){
            		String gamenachricht = cfg3.getString("gamenachricht");
            		gamenachricht = gamenachricht.replace("[Countdown]", plugin.ingamecd+"");
            		gamenachricht = gamenachricht.replace("[Prefix]", plugin.prefix+"");
            		all.sendMessage(ChatColor.translateAlternateColorCodes('&', gamenachricht));
            		
            		}
            	}
            	if(plugin.ingamecd==300){
            		for(Player all : Bukkit.getOnlinePlayers()){
            		String gamenachricht = cfg3.getString("gamenachricht");
            		gamenachricht = gamenachricht.replace("[Countdown]", plugin.ingamecd+"");
            		gamenachricht = gamenachricht.replace("[Prefix]", plugin.prefix+"");
            		all.sendMessage(ChatColor.translateAlternateColorCodes('&', gamenachricht));
            		
            		}
            	}
            	if(plugin.ingamecd==60){
            		for(Player all : Bukkit.getOnlinePlayers()){
            		String gamenachricht = cfg3.getString("gamenachricht");
            		gamenachricht = gamenachricht.replace("[Countdown]", plugin.ingamecd+"");
            		gamenachricht = gamenachricht.replace("[Prefix]", plugin.prefix+"");
            		all.sendMessage(ChatColor.translateAlternateColorCodes('&', gamenachricht));
            		
            		}	
            	}
                
                
            	// At zero each player gets the message with 0 and is sent to the lobby position.
            	if(plugin.ingamecd==0){
            		for(Player all : Bukkit.getOnlinePlayers()){
            		String gamenachricht = cfg3.getString("gamenachricht");
            		gamenachricht = gamenachricht.replace("[Countdown]", plugin.ingamecd+"");
            		gamenachricht = gamenachricht.replace("[Prefix]", plugin.prefix+"");
            		all.sendMessage(ChatColor.translateAlternateColorCodes('&', gamenachricht));
            			
            		
            		
            		onunentschiedenteleport(all);
            	}
            		// the end countdown is started once, not once per player
            		SuperJumpMain.status=GameManager.RESTART;
            		
            		// Status is set to RESTART before the end countdown starts, and return ends
            		// this final run.
            		plugin.endcd.startendcountdown();
            		Bukkit.getScheduler().cancelTask(plugin.game);
                return;
            }
        }
    }, 0, 20L);
	
	}
	
	/**
	 * Builds the lobby location from the keys setlobby writes. Yaw and pitch were saved as
	 * doubles, so they are cast back to float. Inventory is then cleared and the game mode set to
	 * adventure.
	 */
	public void onunentschiedenteleport(Player p) {
		// Any exception in reading, building or teleporting is caught. The player then sees only
		// the error message, and the inventory and game-mode steps are skipped.
		try{
			FileConfiguration cfg = this.plugin.getConfig();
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
			p.getInventory().clear();
			p.closeInventory();
			p.updateInventory();
			p.setGameMode(GameMode.ADVENTURE);
		} catch (Exception e1) {

			p.sendMessage(this.plugin.prefix + "§cFehler!");
		}
	}
}
