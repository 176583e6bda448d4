/*
 * Looks up one key in a semicolon-separated list of colon-joined pairs by splitting the string and
 * scanning the pairs in order, so the first matching pair wins.
 */
package com.gartevik.alieninvasion.util;

/**
 * Reads custom variables, strings of the form key:value;key:value.
 */
public final class VariableUtils {

	private VariableUtils() {
	}

	/**
	 * @return the value of key in vars, or null when vars is null or has no such key
	 */
	public static String findValue(String vars, String key) {
		if (vars == null) {
			return null;
		}
		String[] pairs = vars.split(";");
		for (int i = 0; i < pairs.length; i++) {
			// Only the first colon splits a pair, so a value may contain colons, and pairs with no
			// colon are skipped; e.g. "a:1;b:2:3" with key b gives "2:3".
			int colon = pairs[i].indexOf(':');
			if (colon >= 0 && pairs[i].substring(0, colon).equals(key)) {
				return pairs[i].substring(colon + 1);
			}
		}
		return null;
	}
}
