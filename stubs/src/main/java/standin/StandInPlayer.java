// Stand-in for a player on the Minecraft server that hosts Code24 (not Minecraft's code).
package standin;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.PlayerInventory;

public class StandInPlayer extends StandInEntity implements Player {
	private final StandInServer server;
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private long firstPlayed;

	StandInPlayer(StandInServer server, String name) {
		super(new Location(server.world, 0, 64, 0));
		this.server = server;
		this.name = name;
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
		return server.dispatch(this, name, command);
	}

	/** Launches the projectile from where the player stands; the stand-in launches ender pearls. */
	@Override
	public <T extends Entity> T launchProjectile(Class<? extends T> projectile) {
		server.out.println(name + " launched " + projectile.getSimpleName());
		return projectile.cast(new Pearl(getLocation()));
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
	private static class Pearl extends StandInEntity implements EnderPearl {
		Pearl(Location location) {
			super(location);
		}

		@Override
		public boolean isOnGround() {
			return false;
		}
	}
}
