/* Stand-in for the Bukkit API: a titled list of scores. */
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Objective {

	DisplaySlot slot;
	private String displayName;
	final Map<String, Integer> scores = new LinkedHashMap<>();

	/**
	 * Unlike Bukkit, the slot's previous objective keeps it here.
	 */
	public void setDisplaySlot(DisplaySlot slot) {
		this.slot = slot;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public Score getScore(String entry) {
		return new Score(this, entry);
	}

	@Override
	public String toString() {
		return displayName + ": " + scores;
	}
}
