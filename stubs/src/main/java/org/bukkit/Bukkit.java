package org.bukkit;

import org.bukkit.scheduler.BukkitScheduler;

/** Stand-in for the server API: the one scheduler of the stand-in server. */
public final class Bukkit {

    private static final BukkitScheduler scheduler = new BukkitScheduler();

    public static BukkitScheduler getScheduler() {
        return scheduler;
    }
}
