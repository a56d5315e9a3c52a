// Stand-in for a player on the Minecraft server that hosts Code24 (not Minecraft's code).
package standin;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.PlayerInventory;

public class StandInPlayer implements Player {
	private final StandInServer server;
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private Location location;
	private long firstPlayed;

	StandInPlayer(StandInServer server, String name) {
		this.server = server;
		this.name = name;
		this.location = new Location(server.world, 0, 64, 0);
	}

	/** After the first join this player counts as returning. */
	void played() {
		if (firstPlayed == 0) {
			firstPlayed = System.currentTimeMillis();
		}
	}

	@Override
	public void sendMessage(String message) {
		server.out.println("[to " + name + "] " + message);
	}

	@Override
	public boolean performCommand(String command) {
		return server.dispatch(this, command);
	}

	/** Launches the projectile from where the player stands; the stand-in launches ender pearls. */
	@Override
	public <T extends Entity> T launchProjectile(Class<? extends T> projectile) {
		server.out.println(name + " launched " + projectile.getSimpleName());
		return projectile.cast(new Pearl(location));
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

	@Override
	public Location getLocation() {
		return location;
	}

	@Override
	public World getWorld() {
		return location.getWorld();
	}

	@Override
	public boolean isOnGround() {
		return true;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getDisplayName() {
		return name;
	}

	@Override
	public long getFirstPlayed() {
		return firstPlayed;
	}

	/** The player plays from this machine. */
	@Override
	public InetSocketAddress getAddress() {
		return new InetSocketAddress(InetAddress.getLoopbackAddress(), 0);
	}

	@Override
	public PlayerInventory getInventory() {
		return inventory;
	}

	@Override
	public void updateInventory() {
	}

	@Override
	public Server getServer() {
		return server;
	}

	/** An ender pearl in flight. */
	private static class Pearl implements EnderPearl {
		private Location location;

		Pearl(Location location) {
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

		@Override
		public boolean isOnGround() {
			return false;
		}
	}
}
