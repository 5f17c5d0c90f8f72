/*
 * Stand-in for the Bukkit API: tasks run on the server's ticks, 20 a second; a delay of 0 runs on
 * the next tick.
 */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	private static class Task {
		final JavaPlugin plugin;
		final Runnable runnable;
		final long period;
		long nextRun;

		Task(JavaPlugin plugin, Runnable runnable, long nextRun, long period) {
			this.plugin = plugin;
			this.runnable = runnable;
			this.nextRun = nextRun;
			this.period = period;
		}
	}

	private final Map<Integer, Task> tasks = new TreeMap<>();
	private int nextId = 1;
	private long currentTick;

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		tasks.put(nextId, new Task(plugin, task, currentTick + Math.max(delay, 1), period));
		return nextId++;
	}

	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		return scheduleSyncRepeatingTask(plugin, task, delay, -1);
	}

	public void cancelTask(int taskId) {
		tasks.remove(taskId);
	}

	public void cancelTasks(JavaPlugin plugin) {
		tasks.values().removeIf(task -> task.plugin == plugin);
	}

	public void cancelAllTasks() {
		tasks.clear();
	}

	/** Runs every task that is due; one that throws is printed and keeps its schedule. */
	public void tick() {
		currentTick++;
		for (Map.Entry<Integer, Task> entry : new ArrayList<>(tasks.entrySet())) {
			Task task = entry.getValue();
			if (tasks.get(entry.getKey()) != task || task.nextRun > currentTick) {
				continue;
			}
			if (task.period < 0) {
				tasks.remove(entry.getKey());
			} else {
				task.nextRun += task.period;
			}
			try {
				task.runnable.run();
			} catch (Throwable t) {
				Bukkit.getServer().log("Task #" + entry.getKey() + " for " + task.plugin.getDescription().getName()
						+ " generated an exception", t);
			}
		}
	}
}
