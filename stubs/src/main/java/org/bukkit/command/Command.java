// Stand-in for the Bukkit API, written for Code24 from its callers (not Bukkit's code): only the members Code24 calls.
package org.bukkit.command;

public abstract class Command {
	private final String name;

	protected Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
