/*
 * Drives the /speed command, which ramps up every online player's speed in two stages that share a
 * paused flag. Start launches a walk-speed task that passes control to a potion task once walk
 * speed tops out. Stop cancels the stages and resets players, and pause toggles the flag that both
 * tasks check.
 */
package renrerix.speedster_minecraft;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class Commands implements CommandExecutor, TabCompleter {
	/**
	 * Tab completion filters this list by prefix.
	 */
	private static final String[] subCommands = new String[]{"start", "stop", "pause"};
	private BukkitTask walkSpeed, potionSpeed;
	/**
	 * While true, each task returns early on every run, so its counters freeze rather than reset.
	 */
	private boolean paused;

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

		if (command.getName().equalsIgnoreCase("speed")) {
			if (args.length == 1) {
				if (args[0].equalsIgnoreCase("start")) {
					startSpeed();
					sender.sendMessage(ChatColor.GREEN + "Started speed effects.");
					return true;
				} else if (args[0].equalsIgnoreCase("stop")) {
					if (walkSpeed != null)
						walkSpeed.cancel();
					if (potionSpeed != null)
						potionSpeed.cancel();
					for (Player player : Bukkit.getOnlinePlayers()) {
						player.setWalkSpeed(0.2f);
						player.removePotionEffect(PotionEffectType.SPEED);
					}

					sender.sendMessage(ChatColor.GREEN + "Stopped speed effects.");
					return true;
				} else if (args[0].equalsIgnoreCase("pause")) {
					paused = !paused;
					sender.sendMessage(ChatColor.GREEN + "Speed increasing: " + !paused);
					return true;
				}
			}

			// Reached for a wrong argument count or an unknown subcommand, and the false returned
			// below also makes Bukkit print the command's usage.
			sender.sendMessage(ChatColor.RED + "Incorrect usage. Use:");
			sender.sendMessage(ChatColor.RED + "/speed start - Starts speed effects");
			sender.sendMessage(ChatColor.RED + "/speed stop - Stop speed effects");
			sender.sendMessage(ChatColor.RED + "/speed pause - Pauses speed effects");
		}




		return false;
	}

	/**
	 * Cancels any earlier stages first, so a repeated start restarts from zero instead of running
	 * two ramps at once.
	 */
	private void startSpeed() {
		if (walkSpeed != null)
			walkSpeed.cancel();
		if (potionSpeed != null)
			potionSpeed.cancel();
		paused = false;
		walkSpeed = new BukkitRunnable() {

			float amount = 0f;
			@Override
			public void run() {
				if (paused)
					return;

				if (amount > 1f) {
					for (Player player : Bukkit.getOnlinePlayers())
						player.setWalkSpeed(1f);
					cancel();
					// Speed potions take over once walk speed is pinned at its maximum of 1.
					startSpeedPotion();
					walkSpeed = null;
					return;
				}

				for (Player player : Bukkit.getOnlinePlayers())
					player.setWalkSpeed(amount);
				// The speed rises by 0.05 every 30 runs, so passing 1 takes about 600 runs, or
				// roughly ten minutes at 20 ticks a second.
				amount += 0.05 / 30;
			}
		}.runTaskTimer(SpeedsterMinecraft.getInstance(), 0, 20);
	}

	private void startSpeedPotion() {
		potionSpeed = new BukkitRunnable() {
			int amplifier = 0;
			// Sets the number of runs between upgrades: the first effect lands after 60 runs and
			// the next after 59, shrinking by one each time down to 20.
			int currentTime = 60;
			int time = currentTime;
			@Override
			public void run() {
				if (paused)
					return;

				// Amplifiers 0 through 127 get applied before the task ends.
				if (amplifier >= 128) {
					cancel();
					potionSpeed = null;
					return;
				}



				if (time == 0) {

					for (Player player : Bukkit.getOnlinePlayers()) {
						player.setWalkSpeed(1f);
						// Gives an endless ambient effect with no particles or icon, and the true
						// flag replaces the weaker effect already present.
						player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, Integer.MAX_VALUE, amplifier, true, false, false), true);
					}
					if (currentTime > 20)
						currentTime--;
					time = currentTime;
					amplifier++;
				}

				time--;
			}
		}.runTaskTimer(SpeedsterMinecraft.getInstance(), 0, 20);
	}

	@Override
	public List<String> onTabComplete(CommandSender commandSender, Command command, String alias, String[] args) {
		if (args.length == 1) {
			List<String> strings = new ArrayList<>();
			for (String subCommand : subCommands)
				if (subCommand.toLowerCase().startsWith(args[0].toLowerCase()))
					strings.add(subCommand);

			return strings;
		}




		// Null lets Bukkit fall back to its default completions.
		return null;
	}
}
