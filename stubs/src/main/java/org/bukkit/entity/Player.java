// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.potion.*;

public class Player {
	private final String name;
	public float walkSpeed = 0.2f;
	public PotionEffect speed;

	public Player(String name) {
		this.name = name;
	}

	/**
	 * There is no range check here, while Bukkit throws IllegalArgumentException for values
	 * outside -1 to 1.
	 */
	public void setWalkSpeed(float value) {
		walkSpeed = value;
		System.out.println(name + " walk speed " + value);
	}

	public void addPotionEffect(PotionEffect effect, boolean force) {
		speed = effect;
		System.out.println(name + " speed " + effect.amplifier());
	}

	public void removePotionEffect(PotionEffectType type) {
		speed = null;
		System.out.println(name + " speed none");
	}
}
