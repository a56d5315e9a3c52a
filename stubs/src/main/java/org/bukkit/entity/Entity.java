// Stand-in for the Bukkit API, written for Code24 from its callers (not Bukkit's code): only the members Code24 calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public interface Entity {
	Location getLocation();

	World getWorld();

	boolean teleport(Location location);

	boolean teleport(Entity destination);

	boolean isOnGround();
}
