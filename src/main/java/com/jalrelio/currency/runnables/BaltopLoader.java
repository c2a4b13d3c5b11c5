/*
 * Scheduler task that rebuilds the ranked per-currency lists on each run by calling loadSortedList
 * on the service it was given.
 */
package com.jalrelio.currency.runnables;

import org.bukkit.scheduler.BukkitRunnable;

public class BaltopLoader extends BukkitRunnable {

    private IBaltopService iBaltopService;

    public BaltopLoader(IBaltopService iBaltopService) {
        this.iBaltopService = iBaltopService;
    }

    @Override
    public void run() {
        this.iBaltopService.loadSortedList();
    }
}
