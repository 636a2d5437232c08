/*
 * Exercises the speed command against the stub server. A static block adds one player and enables
 * the plugin once for all tests. Each test sends commands through run, advances time with
 * walkSpeedAfter, and checks the player's walk speed and speed effect. The @After method sends
 * stop after every test, so one test's timers do not carry into the next.
 */
package renrerix.speedster_minecraft;

import static org.junit.Assert.*;

import java.util.*;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.junit.*;

public class CommandsTest {
	static Player steve = new Player("Steve");
	static {
		Bukkit.getOnlinePlayers().add(steve);
		new SpeedsterMinecraft().onEnable();
	}
	Command speed = SpeedsterMinecraft.getInstance().getCommand("speed");
	List<String> replies = new ArrayList<>();

	boolean run(String... args) {
		// The reply list's add method serves as the CommandSender, so every message is collected
		// in order, and the label is empty.
		return speed.executor.onCommand(replies::add, speed, "", args);
	}

	static float walkSpeedAfter(int seconds) {
		// Twenty scheduler ticks count as one second, so walkSpeedAfter(602) runs 12040 ticks.
		for (int tick = 0; tick < seconds * 20; tick++)
			BukkitRunnable.tick();
		return steve.walkSpeed;
	}

	@After
	public void end() {
		run("stop");
	}

	@Test
	public void start() {
		run("start");
		assertEquals(1, walkSpeedAfter(602), 0);
		assertNull(steve.speed);
		walkSpeedAfter(60);
		assertEquals(0, steve.speed.amplifier());
		walkSpeedAfter(3340);
		assertEquals(127, steve.speed.amplifier());
	}

	@Test
	public void stop() {
		run("start");
		for (int seconds : new int[]{300, 700}) {
			run("start");
			walkSpeedAfter(seconds);
			run("stop");
			assertEquals(0.2f, walkSpeedAfter(100), 0);
			assertNull(steve.speed);
		}
	}

	@Test
	public void pause() {
		run("start");
		float held = walkSpeedAfter(100);
		run("pause");
		assertEquals(held, walkSpeedAfter(100), 0);
		run("pause");
		// After resuming, one second of ticks is expected to add 0.05/30 to the held speed.
		assertEquals(held + 0.05 / 30, walkSpeedAfter(1), 1e-6);
		assertTrue(replies.get(2).endsWith("increasing: true"));
	}

	@Test
	public void usage() {
		assertFalse(run("go"));
		assertFalse(run());
		assertEquals(8, replies.size());
	}

	@Test
	public void complete() {
		// The completer is expected to match the first argument's prefix ignoring case and to
		// return null once a second argument is typed.
		assertEquals(List.of("start", "stop"), speed.completer.onTabComplete(null, speed, "", new String[]{"ST"}));
		assertNull(speed.completer.onTabComplete(null, speed, "", new String[]{"start", ""}));
	}
}
