// Stand-in for the Bukkit API, written for Code24 from its callers (not Bukkit's code): only the members Code24 calls.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractEvent extends PlayerEvent {
	private final Action action;
	private final ItemStack item;
	private final Block clickedBlock;
	private boolean cancelled;

	public PlayerInteractEvent(Player who, Action action, ItemStack item, Block clickedBlock) {
		super(who);
		this.action = action;
		this.item = item;
		this.clickedBlock = clickedBlock;
	}

	public Action getAction() {
		return action;
	}

	/** The item in the hand, null for an empty hand. */
	public ItemStack getItem() {
		return item;
	}

	/** Null when the click went into the air. */
	public Block getClickedBlock() {
		return clickedBlock;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	/** A cancelled click does not use the item in the hand. */
	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
