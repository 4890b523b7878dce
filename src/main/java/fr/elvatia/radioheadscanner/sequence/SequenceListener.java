/*
 * Plays a timed point-cloud animation as particles. start schedules a repeating sync task that
 * turns elapsed time into a frame number, loads that frame's CSV and draws its kept points around
 * a fixed location. The task id is static and shared, so each start cancels the previous animation
 * and the stop command can cancel it.
 */
package fr.elvatia.radioheadscanner.sequence;

import fr.elvatia.radioheadscanner.RadioHeadScanner;
import fr.elvatia.radioheadscanner.point.Point;
import fr.elvatia.radioheadscanner.point.PointCloud;
import fr.elvatia.radioheadscanner.utils.UtilParticle;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.event.Listener;
import org.bukkit.util.Vector;

public class SequenceListener implements Listener {

        public static Integer lastTaskId;
        private Location location;
        private Particle particle;
        private int quality;
        private int speed;
        private int rotationX;

        public SequenceListener(Location location, Particle particle, int quality, int speed, int rotationX, double scaleDown, double heightAdjustment) {
            this.location = location;
            this.rotationX = rotationX;
            this.scaleDown = scaleDown;
            this.heightAdjustment = heightAdjustment;
            this.particle = particle;
            this.quality = quality;
            this.speed = speed;
        }

        public void start() {
            if(lastTaskId != null)
                Bukkit.getScheduler().cancelTask(lastTaskId);

            long startTime = System.currentTimeMillis();
            // speed is the repeat period in ticks, with no delay; since the frame comes from
            // wall-clock time, a larger period skips frames rather than slowing playback.
            lastTaskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(RadioHeadScanner.getInstance(), new SequenceRunnable(startTime) {
                @Override
                public void run() {
                    long elapsed = System.currentTimeMillis()-this.startTime;

                    if(elapsed > 67000) {
                        Bukkit.getScheduler().cancelTask(lastTaskId);
                        return;
                    }
                    // Maps 70 seconds onto 2101 frames: at 35000 ms, 2101 × 0.5 = 1050.5 rounds to
                    // 1051, and the 67000 ms cutoff stops near frame 2011; frame 0 at the first
                    // tick is skipped.
                    int frame = Math.round(2101 * (elapsed / 70000.0f) );

                    if (frame >= 1 && frame <= 2101) {
                        PointCloud pointCloud = new PointCloud();
                        pointCloud.loadCSV(new File(RadioHeadScanner.getInstance().getDataFolder(), "data/"+frame + ".csv"));

                        spawnPointCloud(pointCloud, location);
                    }

                }
            }, 0, speed);
        }



    private int rotationY = 0;
    private int rotationZ = 0;
    /**
     * Field initializers run before the constructor body, so these defaults are replaced by the
     * constructor arguments.
     */
    private double scaleDown = 10;
    private double heightAdjustment = 30;

    private void spawnPointCloud(PointCloud pointCloud, Location location) {
        int count = 1;
        for (Point point : pointCloud.getPoints()) {
            // count starts at 1, so quality 3 draws the 3rd, 6th and 9th points, and quality 1
            // draws every point.
            if (count%quality == 0) {

                Location pLocation = location.clone();
                float x = point.getX();
                float y = point.getY();
                float z = point.getZ();
                // Rotates about the X axis by rotationX degrees; at 90, y0 = z and z0 = -y.
                float y0 = (float) (y * Math.cos(Math.toRadians(rotationX)) + z * Math.sin(Math.toRadians(rotationX)));
                float z0 = (float) (z * Math.cos(Math.toRadians(rotationX)) -  y * Math.sin(Math.toRadians(rotationX)));
                // With scaleDown 10 and height 30, the unrotated point (100, 0, 50) lands 0, 30
                // and -5 blocks from the location.
                pLocation.setX(pLocation.getX()+(-10) + (x/scaleDown));
                pLocation.setY(pLocation.getY()+heightAdjustment + (y0/scaleDown));
                pLocation.setZ(pLocation.getZ()+(-10) + (z0/scaleDown));


                UtilParticle.sendParticle(pLocation,particle, 1, new Vector(0, 0, 0), 0.0f);
            }
            count++;
        }
    }
}
