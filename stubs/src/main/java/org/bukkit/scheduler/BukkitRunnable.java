// Bukkit API stand-in.
package org.bukkit.scheduler;

import java.util.*;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable, BukkitTask {
	private static final List<BukkitRunnable> tasks = new ArrayList<>();
	private long wait, period;

	/**
	 * The plugin argument is ignored and rescheduling is not rejected, unlike Bukkit, which throws
	 * IllegalStateException.
	 */
	public BukkitTask runTaskTimer(JavaPlugin plugin, long delay, long period) {
		wait = delay;
		this.period = period;
		tasks.add(this);
		return this;
	}

	@Override
	public void cancel() {
		tasks.remove(this);
	}

	public static void tick() {
		for (BukkitRunnable task : new ArrayList<>(tasks))
			if (task.wait-- <= 0) {
				task.wait = task.period - 1;
				task.run();
			}
	}
}
