package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for the server API: runs repeating tasks on the ticks that the stand-in server gives it. */
public class BukkitScheduler {

    private static class Task {
        Runnable runnable;
        long nextTick, period;
    }

    private final Map<Integer, Task> tasks = new LinkedHashMap<>();
    private int lastId;
    private long currentTick;

    /** The task first runs after delay ticks, then every period ticks (at least one) until it is cancelled. */
    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable runnable, long delay, long period) {
        // The plugin argument is ignored, unlike Bukkit, which rejects a null plug-in and throws
        // IllegalPluginAccessException for a disabled one.
        Task task = new Task();
        task.runnable = runnable;
        task.nextTick = currentTick + delay;
        task.period = Math.max(1, period);
        tasks.put(++lastId, task);
        return lastId;
    }

    public void cancelTask(int taskId) {
        tasks.remove(taskId);
    }

    /** One server tick: runs the tasks that are due; a task that throws is reported and keeps its schedule. */
    public void tick() {
        for (Map.Entry<Integer, Task> entry : new ArrayList<>(tasks.entrySet())) {
            Task task = entry.getValue();
            if (tasks.get(entry.getKey()) == task && task.nextTick <= currentTick) {
                task.nextTick += task.period;
                try {
                    task.runnable.run();
                } catch (RuntimeException e) {
                    System.err.println("Task #" + entry.getKey() + " threw an exception:");
                    e.printStackTrace();
                }
            }
        }
        currentTick++;
    }
}
