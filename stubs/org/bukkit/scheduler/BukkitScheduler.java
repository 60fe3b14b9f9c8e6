// Stand-in for Bukkit's scheduler: tasks run on the main thread after the current console line.
package org.bukkit.scheduler;

import java.util.ArrayDeque;
import java.util.Queue;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    /**
     * Plugin ignored; Bukkit rejects disabled plugins.
     */
    public synchronized void runTask(JavaPlugin plugin, Runnable task) {
        tasks.add(task);
    }

    public void runPending() {
        Runnable task;
        while ((task = poll()) != null) task.run();
    }

    private synchronized Runnable poll() {
        return tasks.poll();
    }
}
