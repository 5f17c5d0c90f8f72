/* Stand-in for the Bukkit API: a player's own inventory. */
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {

	public PlayerInventory() {
		super(36, "container.inventory");
	}

	/** Armour is not modelled: a player on the stand-in never wears any. */
	public void setArmorContents(ItemStack[] items) {
	}
}
