package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

/** Stand-in for the server API: the base of a plug-in's main class. */
public abstract class JavaPlugin {

    private File dataFolder;

    /** Called by the stand-in server before onEnable. */
    public void setDataFolder(File dataFolder) {
        this.dataFolder = dataFolder;
    }

    /**
     * Null until setDataFolder is called, unlike Bukkit, which sets it before enabling.
     */
    public File getDataFolder() {
        return dataFolder;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }
}
