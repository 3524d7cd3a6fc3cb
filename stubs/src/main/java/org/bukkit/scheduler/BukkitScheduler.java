// A stand-in for the Bukkit server's API, not a server: runs tasks after a delay in ticks.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public interface BukkitScheduler {
    /** Runs the task once, delay ticks from now (the next tick at the earliest); returns its id. */
    int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay);

    void cancelTask(int id);
}
