/*
 * Plugin entry point: it keeps the running instance for scheduling and handles /radioheadscanner
 * (alias rs). A lone stop argument cancels the shared animation task, seven arguments beginning
 * with start are validated and launch a SequenceListener at the player's location, and other
 * counts below seven print usage.
 */
package fr.elvatia.radioheadscanner;

import fr.elvatia.radioheadscanner.sequence.SequenceListener;

import java.io.File;

import org.apache.commons.lang.StringUtils;
import org.bukkit.Bukkit;
import org.bukkit.Particle;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class RadioHeadScanner extends JavaPlugin {

    private static RadioHeadScanner instance;


    @Override
    public void onEnable() {
        super.onEnable();
        // Set on enable, before any command runs; SequenceListener schedules its task against this
        // instance and reads frame files from its data folder.
        instance = this;

        // Frames are read from this subfolder as <frame>.csv, so it is created on enable; mkdirs
        // also creates the plugin folder if it is missing.
        File folder = new File(getDataFolder(),"data");
        if(!folder.exists()) {
            folder.mkdirs();
        }

    }

    @Override
    public void onDisable() {
        super.onDisable();
    }


    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if(sender instanceof Player) {
            final Player p = (Player) sender;
            if(command.getName().equalsIgnoreCase("radioheadscanner") || command.getName().equalsIgnoreCase("rs")) {
                if(!p.hasPermission("radioheadscanner.start")) {
                    p.sendMessage("§cYou do not have the permission !");
                    return false;
                }
                if(args.length == 1) {
                    if(args[0].equalsIgnoreCase("stop")) {
                        // Null until the first start; it cancels whichever animation was started
                        // last, by any player.
                        if(SequenceListener.lastTaskId != null) {
                            Bukkit.getScheduler().cancelTask(SequenceListener.lastTaskId);
                        }
                    }
                } else if(args.length < 7) {
                    p.sendMessage("§b/rs start <particle> <quality> <scannerspeed> <rotationX> <scaledown> <height>");
                    p.sendMessage("§bExample: /rs start END_ROD 3 5 230 10 30");
                    p.sendMessage("§b/rs stop");

                } else if(args.length == 7 && args[0].equalsIgnoreCase("start")) {

                    try {
                        // isNumeric accepts digits only, so negative or decimal values are refused
                        // here, including those for the double arguments scaledown and height.
                        if(!StringUtils.isNumeric(args[2]) || !StringUtils.isNumeric(args[3]) || !StringUtils.isNumeric(args[4]) || !StringUtils.isNumeric(args[5]) || !StringUtils.isNumeric(args[6])) {
                            p.sendMessage("§cError: Quality and scanner speed must be a number !");
                            return false;
                        }
                        // Quality is the modulus divisor in spawnPointCloud, so zero is rejected.
                        if(Integer.valueOf(args[2]) == 0) {
                            p.sendMessage("§cError: Quality must be at least 1 !");
                            return false;
                        }
                        final SequenceListener sequenceListener = new SequenceListener(p.getLocation(), Particle.valueOf(args[1]),  Integer.valueOf(args[2]), Integer.valueOf(args[3]), Integer.valueOf(args[4]),Double.valueOf(args[5]), Double.valueOf(args[6]));
                        sequenceListener.start();
                    } catch (IllegalArgumentException e) {
                        // Reached on an unknown particle name from Particle.valueOf, or on a digit
                        // string too large for Integer, whose NumberFormatException is also an
                        // IllegalArgumentException; the valid names are listed as help.
                        String particles = "";
                        for(Particle particle : Particle.values()) {
                            particles = particles+particle+" ";
                        }
                        p.sendMessage("§bParticles: "+particles);
                        return false;
                    }

                }
            }
        }
        // Every path returns false, a successful start included.
        return false;
    }


    public static RadioHeadScanner getInstance() {
        return instance;
    }
}
