/* Stand-in for the Bukkit API: slots with items, and a title. */
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A class built directly here, where Bukkit's Inventory is an interface made through
 * Bukkit.createInventory.
 */
public class Inventory {

	private final ItemStack[] items;
	private final String name;

	public Inventory(int size, String name) {
		this.items = new ItemStack[size];
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	public void clear() {
		Arrays.fill(items, null);
	}

	@Override
	public String toString() {
		List<String> filled = new ArrayList<>();
		for (int slot = 0; slot < items.length; slot++) {
			if (items[slot] != null) {
				filled.add(slot + " " + items[slot]);
			}
		}
		return filled.isEmpty() ? "empty" : String.join(", ", filled);
	}
}
