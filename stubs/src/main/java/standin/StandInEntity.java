// Stand-in for an entity in the world of the Minecraft server that hosts Code24 (not Minecraft's code).
package standin;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;

public abstract class StandInEntity implements Entity {
	private Location location;

	StandInEntity(Location location) {
		this.location = location;
	}

	@Override
	public Location getLocation() {
		return location;
	}

	@Override
	public World getWorld() {
		return location.getWorld();
	}

	@Override
	public boolean teleport(Location location) {
		this.location = location;
		return true;
	}

	@Override
	public boolean teleport(Entity destination) {
		return teleport(destination.getLocation());
	}
}
