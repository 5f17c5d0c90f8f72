/* Stand-in for the Bukkit API: whoever gets messages; each one is printed with its name. */
package org.bukkit.command;

import org.bukkit.Bukkit;

public class CommandSender {

	private final String name;

	public CommandSender(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		Bukkit.getServer().out.println("[" + name + "] " + message);
	}
}
