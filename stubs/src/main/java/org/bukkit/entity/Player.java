// Stand-in for the Bukkit API, written for Code24 from its callers (not Bukkit's code): only the members Code24 calls.
package org.bukkit.entity;

import java.net.InetSocketAddress;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends Entity, CommandSender {
	String getName();

	String getDisplayName();

	/** 0 when the player has never played on this server. */
	long getFirstPlayed();

	InetSocketAddress getAddress();

	PlayerInventory getInventory();

	void updateInventory();

	/** The player types /command. */
	boolean performCommand(String command);

	<T extends Entity> T launchProjectile(Class<? extends T> projectile);
}
