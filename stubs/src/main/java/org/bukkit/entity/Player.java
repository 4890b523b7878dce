package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

/** Stand-in for the server API: a player standing still, whose messages and own particles go to the world's output. */
public class Player implements CommandSender {

    private final String name;
    private final Location location;
    private final Set<String> permissions;

    public Player(String name, Location location, Set<String> permissions) {
        this.name = name;
        this.location = location;
        this.permissions = permissions;
    }

    public Location getLocation() {
        return location.clone();
    }

    @Override
    public void sendMessage(String message) {
        location.getWorld().out.accept("[" + name + "] " + message);
    }

    @Override
    public boolean hasPermission(String permission) {
        // Only the given set counts, unlike Bukkit, where a permission that isn't set falls back
        // to its default, such as op.
        return permissions.contains(permission);
    }

    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {
        this.location.getWorld().out.accept("[" + name + "] " + World.describe(particle, location, count, offsetX, offsetY, offsetZ, extra, null));
    }
}
