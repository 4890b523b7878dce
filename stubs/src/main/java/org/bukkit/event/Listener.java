package org.bukkit.event;

/** Stand-in for the server API: marks a listener. */
public interface Listener {
}
