// Stand-in for the server API's BukkitScheduler: repeating tasks that run as the console lets ticks pass.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final List<Runnable> tasks = new ArrayList<>();
    private final List<long[]> times = new ArrayList<>(); // per task: next tick to run, period
    private long tick;

    /** First runs delay ticks from now (0: on the next tick), then every period ticks. */
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        tasks.add(task);
        times.add(new long[] {tick + Math.max(delay, 1), Math.max(period, 1)});
        return tasks.size();
    }

    /** Stops the task with this id; an unknown id does nothing. */
    public void cancelTask(int taskId) {
        if (taskId > 0 && taskId <= times.size()) {
            times.get(taskId - 1)[0] = 0; // never due again
        }
    }

    /** Host's part: lets count ticks pass, running each task that is due. */
    public void tick(int count) {
        for (int n = 0; n < count; n++) {
            tick++;
            for (int i = 0; i < tasks.size(); i++) {
                long[] time = times.get(i);
                if (time[0] == tick) {
                    time[0] += time[1];
                    tasks.get(i).run();
                }
            }
        }
    }
}
