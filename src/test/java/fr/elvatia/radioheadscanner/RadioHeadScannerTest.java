/*
 * Runs the plug-in on a StandInServer rooted in a temporary folder and checks, line by line, what
 * is emitted into out. Each test builds a server with chosen permissions, types command lines
 * through chat, then drives the static scheduler with tickUntilDrawn.
 */
package fr.elvatia.radioheadscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import fr.elvatia.radioheadscanner.point.Point;
import fr.elvatia.radioheadscanner.point.PointCloud;
import fr.elvatia.radioheadscanner.utils.UtilParticle;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Particle;
import org.bukkit.material.MaterialData;
import org.bukkit.util.Vector;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

public class RadioHeadScannerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Player messages and particles sent to the player carry a "[Player] " prefix; world particles
     * don't.
     */
    private final List<String> out = new ArrayList<>();

    private StandInServer server(String... permissions) throws Exception {
        // The permissions go to the server's single player, and constructing the server already
        // runs onEnable.
        return new StandInServer(tmp.getRoot(), out::add, Arrays.asList(permissions));
    }

    /** Every frame that a test can reach holds these points. */
    private StandInServer serverWithFrames(String csv) throws Exception {
        StandInServer server = server("radioheadscanner.start");
        for(int frame = 1; frame <= 2101; frame++) {
            // Writing works only because onEnable has created the data folder, as
            // enableCreatesDataFolder checks.
            Files.write(new File(tmp.getRoot(), "plugins/RadioHeadScanner/data/" + frame + ".csv").toPath(), csv.getBytes());
        }
        return server;
    }

    /** Ticks until one run has drawn (speed 1: one run a tick), leaving only that run's lines. */
    private void tickUntilDrawn() throws Exception {
        out.clear();
        // Gives up after 200 rounds of 20 ms with out still empty, which is how stop shows that
        // nothing is drawn any more.
        for(int i = 0; i < 200 && out.isEmpty(); i++) {
            Thread.sleep(20);
            Bukkit.getScheduler().tick();
        }
    }

    private static String particle(String at) {
        // Matches World.describe for one particle with zero offset and zero extra, coordinates to
        // two decimals.
        return "particle END_ROD at " + at + " count 1 offset 0.00 0.00 0.00 extra 0.00";
    }

    @Test
    public void enableCreatesDataFolder() throws Exception {
        server();
        assertTrue(new File(tmp.getRoot(), "plugins/RadioHeadScanner/data").isDirectory());
    }

    @Test
    public void usage() throws Exception {
        StandInServer server = server("radioheadscanner.start");
        server.chat("/rs");
        server.chat("/rs a b c");
        server.chat("/radioheadscanner");
        // Nine lines in all, with the stop usage line three times, matching the three calls.
        assertEquals(9, out.size());
        assertEquals(3, Collections.frequency(out, "[Player] §b/rs stop"));
    }

    @Test
    public void startDrawsEveryQualityThPointAndReplacesTheLast() throws Exception {
        // The player stands at 0, 64, 0.
        StandInServer server = serverWithFrames("0,0,0\n100,0,100,7\n0,0,0\n200,100,0\n0,0,0\n");
        // Quality 2 and speed 1 follow the particle; five points give exactly two particles here.
        server.chat("/rs start END_ROD 2 1 0 10 30");
        tickUntilDrawn();
        assertEquals(Arrays.asList(particle("0.00 94.00 0.00"), particle("10.00 104.00 -10.00")), out);

        // Only this run's two lines appear, so the earlier run has stopped drawing.
        server.chat("/rs start END_ROD 2 1 90 5 0");
        tickUntilDrawn();
        assertEquals(Arrays.asList(particle("10.00 84.00 -10.00"), particle("30.00 64.00 -30.00")), out);
    }

    @Test
    public void stop() throws Exception {
        StandInServer server = serverWithFrames("100,0,100\n");
        server.chat("/rs start END_ROD 1 1 0 10 30");
        tickUntilDrawn();
        assertEquals(1, out.size());
        server.chat("/rs stop");
        // All 200 rounds pass without a line once the run is stopped.
        tickUntilDrawn();
        assertEquals(0, out.size());
    }

    @Test
    public void refusals() throws Exception {
        server().chat("/rs start END_ROD 3 5 230 10 30");
        assertEquals(Arrays.asList("[Player] §cYou do not have the permission !"), out);
        out.clear();

        StandInServer server = server("radioheadscanner.start");
        server.chat("/rs start END_ROD 3 5 -230 10 30");
        server.chat("/rs start NOPE 3 5 230 10 30");
        server.chat("/rs start END_ROD 0 5 230 10 30");
        // Each command is taken to answer with one line. The negative third number gets the number
        // error, the unknown particle gets a list of particles, and quality 0 gets the minimum
        // error.
        assertEquals("[Player] §cError: Quality and scanner speed must be a number !", out.get(0));
        assertTrue(out.get(1).startsWith("[Player] §bParticles: ") && out.get(1).contains(" END_ROD "));
        assertEquals("[Player] §cError: Quality must be at least 1 !", out.get(2));
    }

    @Test
    public void particleToOnePlayerAndWithData() throws Exception {
        StandInServer server = server();
        // Sent to one player, so the line carries that player's prefix with the given count,
        // offset and extra.
        UtilParticle.sendParticle(server.player.getLocation(), Particle.FLAME, 2, new Vector(1, 2, 3), 0.5f, server.player);
        // Without a player the particle goes to the world. The expected line shows extra 1.00,
        // though none is passed, and the data by its name.
        UtilParticle.sendParticle(server.player.getLocation(), Particle.BLOCK_CRACK, 3, new Vector(0, 0, 0), new MaterialData("STONE"));
        assertEquals(Arrays.asList("[Player] particle FLAME at 0.00 64.00 0.00 count 2 offset 1.00 2.00 3.00 extra 0.50",
                "particle BLOCK_CRACK at 0.00 64.00 0.00 count 3 offset 0.00 0.00 0.00 extra 1.00 data STONE"), out);
    }

    @Test
    public void loadCSVGivesPointsInOrder() throws Exception {
        File file = tmp.newFile("1.csv");
        // The fourth value on the first line is ignored, and -2 parses to -2.0.
        Files.write(file.toPath(), "1.5,-2,3,9\n4,5,6\n".getBytes());
        PointCloud cloud = new PointCloud();
        cloud.loadCSV(file);
        Point first = cloud.getPoints().get(0);
        assertEquals(2, cloud.getPoints().size());
        assertEquals("1.5 -2.0 3.0 6.0", first.getX() + " " + first.getY() + " " + first.getZ() + " " + cloud.getPoints().get(1).getZ());

        cloud = new PointCloud();
        cloud.loadCSV(new File(tmp.getRoot(), "missing.csv"));
        assertTrue(cloud.getPoints().isEmpty());
    }
}
