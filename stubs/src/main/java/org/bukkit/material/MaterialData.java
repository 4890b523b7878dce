package org.bukkit.material;

/** Stand-in for the server API: the material that a block or item particle shows. */
public class MaterialData {

    private final String material;

    public MaterialData(String material) {
        this.material = material;
    }

    @Override
    public String toString() {
        // Bare name, unlike Bukkit's MaterialData, which appends its data value in parentheses.
        return material;
    }
}
