// Stand-in for the Bukkit API, written for Code24 from its callers (not Bukkit's code): only the members Code24 calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public abstract class PlayerEvent extends Event {
	protected final Player player;

	protected PlayerEvent(Player who) {
		player = who;
	}

	public final Player getPlayer() {
		return player;
	}
}
