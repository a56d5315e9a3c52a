// Stand-in for the Bukkit API, written for Code24 from its callers (not Bukkit's code): only the members Code24 calls.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
	private final int type;
	private int amount;

	public ItemStack(int type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	/** Null for an id that the stand-in's Material lacks. */
	public Material getType() {
		return Material.getMaterial(type);
	}

	public int getTypeId() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	@Override
	public String toString() {
		return (getType() == null ? String.valueOf(type) : getType().name()) + " x " + amount;
	}
}
