// Stand-in for the Bukkit API, written for Code24 from its callers (not Bukkit's code): only the members Code24 calls.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
	DARK_PURPLE('5'), GRAY('7'), BLUE('9'), AQUA('b'), RED('c'), RESET('r');

	public static final char COLOR_CHAR = '\u00A7';
	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "" + COLOR_CHAR + code;
	}

	/** Turns altColorChar into the colour character wherever a colour or format code follows it. */
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		return textToTranslate.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9a-fk-orA-FK-OR])", String.valueOf(COLOR_CHAR));
	}
}
