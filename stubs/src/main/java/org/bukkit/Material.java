/* Stand-in for the Bukkit API: the materials the plug-in names, and air. */
package org.bukkit;

public enum Material {
	AIR, DIAMOND_BLOCK, COAL_BLOCK, GOLD_BLOCK, WATER, STATIONARY_WATER, LAVA, STATIONARY_LAVA, WATER_LILY,
	WOOD_AXE, STONE_AXE, GOLD_AXE, IRON_AXE, DIAMOND_AXE
}
