// Stand-in for the Bukkit API, written for Code24 from its callers (not Bukkit's code): only the members Code24 calls.
package org.bukkit.event;

/** The order in which handlers are called: LOW before NORMAL. */
public enum EventPriority {
	LOW, NORMAL
}
