package org.bukkit;

import java.util.Locale;
import java.util.function.Consumer;

/** Stand-in for the server API: a world that writes each particle spawned in it to its output. */
public class World {

    /** Where the stand-in server shows what the players of this world are sent. */
    public final Consumer<String> out;

    public World(Consumer<String> out) {
        this.out = out;
    }

    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {
        spawnParticle(particle, location, count, offsetX, offsetY, offsetZ, extra, null);
    }

    /**
     * Accepts any data and writes one line, unlike Bukkit, which throws IllegalArgumentException
     * when data doesn't fit the particle's data type.
     */
    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra, Object data) {
        out.accept(describe(particle, location, count, offsetX, offsetY, offsetZ, extra, data));
    }

    public static String describe(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra, Object data) {
        return String.format(Locale.ROOT, "particle %s at %.2f %.2f %.2f count %d offset %.2f %.2f %.2f extra %.2f", particle,
                location.getX(), location.getY(), location.getZ(), count, offsetX, offsetY, offsetZ, extra) + (data == null ? "" : " data " + data);
    }
}
