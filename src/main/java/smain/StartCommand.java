/*
 * Runs every /start as a new SuperJump_Command given only the argument start, so any extra
 * arguments are dropped and that command's checks and replies apply.
 */
package smain;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * /start does what /superjump start does.
 */
public class StartCommand implements CommandExecutor {

	private SuperJumpMain plugin;

	public StartCommand(SuperJumpMain SuperJumpMain) {
		this.plugin = SuperJumpMain;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		return new SuperJump_Command(plugin).onCommand(sender, cmd, label, new String[] { "start" });
	}
}
