/*
 * Runs the restart countdown kept in plugin.end. Starting it cancels the task whose id gamecd
 * stored in plugin.game. It then schedules a repeating task that lowers plugin.end and mirrors it
 * into every player's level. Near the end it announces the restart message from nachrichten.yml,
 * and at zero it dispatches stop.
 */
package smain;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * Restart countdown. It counts plugin.end down once per second and stops the server at zero. The
 * task field holds this task's id.
 */
public class endcd {
	
	
	private SuperJumpMain plugin;
    int task;
    
    public endcd(SuperJumpMain SuperJumpMain){
        this.plugin = SuperJumpMain;
    }
    
    /**
     * The YAML files are read once, when the field initializers run during construction, so later
     * edits to the files are not seen by this instance.
     */
    File file3 = new File("plugins/SuperJump/nachrichten.yml");
	FileConfiguration cfg3 = YamlConfiguration.loadConfiguration(file3);
	
	File file2 = new File("plugins/SuperJump/message.yml");
	FileConfiguration cfg2 = YamlConfiguration.loadConfiguration(file2);	
    
    public void startendcountdown(){
    	// Cancelling the game task first stops both countdowns from writing player levels at the
    	// same time.
    	Bukkit.getScheduler().cancelTask(plugin.game);
    	// Delay 0 and period 20 ticks: the first run is immediate, and because the decrement comes
    	// before the display, a plugin.end of 15 first shows 14.
    	task = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
            
            @Override
            public void run() {
                plugin.end--;
                for(Player all : Bukkit.getOnlinePlayers()){
                    all.setLevel(plugin.end);
                    
                }
                // The restartnachricht text goes out at 10 and at 5 through 2, and the next block
                // sends the same text at 1. [Countdown] and [Prefix] are replaced, and & colour
                // codes are translated.
                if(plugin.end==10||plugin.end==5||plugin.end==4||plugin.end==3||plugin.end==2){
                	for(Player all : Bukkit.getOnlinePlayers()){
            		String restartnachricht = cfg3.getString("restartnachricht");
            		restartnachricht = restartnachricht.replace("[Countdown]", plugin.end+"");
            		restartnachricht = restartnachricht.replace("[Prefix]", plugin.prefix+"");
            		all.sendMessage(ChatColor.translateAlternateColorCodes('&', restartnachricht));
            		
            		}	
                }
                if(plugin.end==1){
                	for(Player all : Bukkit.getOnlinePlayers()){
            		String restartnachricht = cfg3.getString("restartnachricht");
            		restartnachricht = restartnachricht.replace("[Countdown]", plugin.end+"");
            		restartnachricht = restartnachricht.replace("[Prefix]", plugin.prefix+"");
            		all.sendMessage(ChatColor.translateAlternateColorCodes('&', restartnachricht));
            		
            		}	
                }
                
                
                if(plugin.end==0){
					for(Player all : Bukkit.getOnlinePlayers()){
						all.sendMessage(plugin.prefix+"§cDer Server Restartet §eJetzt.");	
					}
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "stop");	
		    }
				
}
}, 0, 20L);
}
}
