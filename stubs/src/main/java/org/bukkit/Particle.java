package org.bukkit;

/** Stand-in for the server API: a few particle types. */
public enum Particle {
    END_ROD, FLAME, CLOUD, HEART, BLOCK_CRACK
}
