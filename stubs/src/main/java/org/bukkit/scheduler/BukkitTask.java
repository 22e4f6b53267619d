// Stand-in for the Bukkit 1.12 API (stubs/): a scheduled task.
package org.bukkit.scheduler;

public interface BukkitTask {
    int getTaskId();

    void cancel();
}
