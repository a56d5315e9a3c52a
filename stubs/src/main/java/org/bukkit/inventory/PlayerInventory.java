// Stand-in for the Bukkit API, written for Code24 from its callers (not Bukkit's code): only the members Code24 calls.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlayerInventory {
	private final List<ItemStack> contents = new ArrayList<ItemStack>();

	/** Adds each stack to the one of its type that the inventory holds, or as a new stack; nothing is left over. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		for (ItemStack item : items) {
			ItemStack held = null;
			for (ItemStack stack : contents) {
				if (stack.getTypeId() == item.getTypeId()) {
					held = stack;
				}
			}
			if (held == null) {
				contents.add(new ItemStack(item.getTypeId(), item.getAmount()));
			} else {
				held.setAmount(held.getAmount() + item.getAmount());
			}
		}
		return new HashMap<Integer, ItemStack>();
	}

	public ItemStack[] getContents() {
		return contents.toArray(new ItemStack[0]);
	}
}
