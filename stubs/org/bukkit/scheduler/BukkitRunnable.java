// Stand-in for the Bukkit API's schedulable task (not the real Bukkit API).
package org.bukkit.scheduler;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    private Server server;

    /**
     * Runs this task on the server's main thread after delay ticks, then every period ticks.
     */
    public void runTaskTimer(Plugin plugin, long delay, long period) {
        this.server = plugin.getServer();
        server.scheduleTask(this, delay, period);
    }

    public void cancel() {
        if (server != null) {
            server.cancelTask(this);
        }
    }
}
