/*
 * Static wrappers around Bukkit spawnParticle that unpack a Vector into X, Y and Z offsets.
 */
package fr.elvatia.radioheadscanner.utils;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.material.MaterialData;
import org.bukkit.util.Vector;

public class UtilParticle {

    public static void sendParticle(final Location loc, Particle particle, int amount, final Vector radius, final float speed) {
        // Spawns in the location's world rather than for one player, and speed is passed as the
        // extra value.
        loc.getWorld().spawnParticle(particle, loc, amount, radius.getX(), radius.getY(), radius.getZ(), speed);

    }

    public static void sendParticle(final Location loc, Particle particle, int amount, final Vector radius, final float speed, Player p) {
        p.spawnParticle(particle, loc, amount, radius.getX(), radius.getY(), radius.getZ(), speed);

    }

    public static void sendParticle(final Location loc, Particle particle, int amount, final Vector radius, MaterialData data) {
        // The extra value is fixed at 1.0 here, and data is passed as the particle data.
        loc.getWorld().spawnParticle(particle, loc, amount, radius.getX(), radius.getY(), radius.getZ(), 1.0,data);

    }
}
