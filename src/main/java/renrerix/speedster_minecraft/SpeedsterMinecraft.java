/*
 * Plugin entry point: onEnable stores the instance for getInstance and wires one Commands object
 * to run and tab-complete the speed command.
 */
package renrerix.speedster_minecraft;

import org.bukkit.plugin.java.JavaPlugin;

public class SpeedsterMinecraft extends JavaPlugin {
	private static SpeedsterMinecraft instance;

	public static SpeedsterMinecraft getInstance() {
		return instance;
	}

	@Override
	public void onEnable() {
		instance = this;
		Commands commands = new Commands();
		getCommand("speed").setExecutor(commands);
		getCommand("speed").setTabCompleter(commands);
	}
}
