// Stand-in for a block in the world of the Minecraft server that hosts Code24 (not Minecraft's code).
package standin;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;

public class StandInBlock implements Block {
	private final StandInServer server;
	private final String at;
	private Material type = Material.AIR;
	private String[] lines;

	StandInBlock(StandInServer server, String at) {
		this.server = server;
		this.at = at;
	}

	/** Makes this block a sign post showing the lines. */
	void setSign(String[] lines) {
		type = Material.SIGN_POST;
		this.lines = lines.clone();
	}

	@Override
	public Material getType() {
		return type;
	}

	/** A snapshot: a sign's lines as they are now. */
	@Override
	public BlockState getState() {
		if (type != Material.SIGN_POST) {
			return new BlockState() {
			};
		}
		String[] shown = lines.clone();
		return (Sign) index -> shown[index];
	}

	@Override
	public boolean breakNaturally() {
		type = Material.AIR;
		lines = null;
		server.out.println("The block at " + at + " breaks");
		return true;
	}

	@Override
	public String toString() {
		return at;
	}
}
