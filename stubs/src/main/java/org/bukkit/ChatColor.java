// Bukkit API stand-in.
package org.bukkit;

public enum ChatColor {
	/**
	 * Only these two colors exist here, unlike Bukkit's full set.
	 */
	GREEN, RED;

	@Override
	public String toString() {
		return this == GREEN ? "\u00A7a" : "\u00A7c";
	}
}
