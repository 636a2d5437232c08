// Bukkit API and server stand-in.
package org.bukkit;

import java.util.*;
import java.util.concurrent.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Bukkit {
	private static final List<Player> players = new ArrayList<>();

	/**
	 * Returns the mutable backing list, so callers can add players; Bukkit returns a read-only
	 * collection.
	 */
	public static List<Player> getOnlinePlayers() {
		return players;
	}

	public static void main(String[] names) throws Exception {
		var yml = new Properties();
		yml.load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(yml.getProperty("main")).getConstructor().newInstance();
		plugin.onEnable();
		for (String name : names)
			players.add(new Player(name));

		var server = Executors.newSingleThreadScheduledExecutor();
		server.scheduleAtFixedRate(BukkitRunnable::tick, 0, 50, TimeUnit.MILLISECONDS);
		CommandSender console = System.out::println;
		for (var in = new Scanner(System.in); in.hasNextLine(); ) {
			String line = in.nextLine();
			String[] words = line.replace("\t", "").split(" ", -1);
			String[] args = Arrays.copyOfRange(words, 1, words.length);
			server.execute(() -> {
				Command command = plugin.getCommand(words[0]);
				if (command.executor == null)
					console.sendMessage("Unknown command.");
				else if (line.endsWith("\t"))
					console.sendMessage("" + command.completer.onTabComplete(console, command, words[0], args));
				else
					command.executor.onCommand(console, command, words[0], args);
			});
		}
	}
}
