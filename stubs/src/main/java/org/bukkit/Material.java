// Stand-in for the Bukkit API, written for Code24 from its callers (not Bukkit's code): only the members Code24 calls.
package org.bukkit;

/** The blocks and items Code24 and its kits use, with the numeric ids of the 1.7 era. */
public enum Material {
	AIR(0), SIGN_POST(63), WALL_SIGN(68), BOW(261), ARROW(262), IRON_SWORD(267), STICK(280), BREAD(297), SIGN(323), ENDER_PEARL(368);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}
}
