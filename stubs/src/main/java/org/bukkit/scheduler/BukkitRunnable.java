// Stand-in for the Bukkit API.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    /**
     * Scheduling the same runnable twice is allowed here, while Bukkit throws
     * IllegalStateException; no BukkitTask is returned.
     */
    public void runTask(JavaPlugin plugin) { plugin.getServer().schedule(this, 1, 0); }
    public void runTaskTimer(JavaPlugin plugin, long delay, long period) { plugin.getServer().schedule(this, delay, period); }
}
