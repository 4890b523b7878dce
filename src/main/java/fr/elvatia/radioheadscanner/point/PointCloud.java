/*
 * Parses a frame file into an ordered list of points, appending one Point per line in file order.
 */
package fr.elvatia.radioheadscanner.point;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The points of one frame, read from a CSV file.
 */
public class PointCloud {

    /**
     * getPoints hands out this same list, and loadCSV only appends to it, so loading twice into
     * one cloud mixes both files.
     */
    private List<Point> points = new ArrayList<>();

    /**
     * Reads one point per line, its first three values being x, y and z; further columns are
     * ignored. A file that can't be read leaves the cloud empty and is reported on the console.
     */
    public void loadCSV(File file) {
        List<String> lines;
        try {
            lines = Files.readAllLines(file.toPath());
        } catch (IOException e) {
            System.err.println("Could not read frame " + file + ": " + e);
            return;
        }
        for(String line : lines) {
            String[] values = line.split(",");
            // A line with fewer than three values throws ArrayIndexOutOfBoundsException, and a
            // blank or non-numeric value throws NumberFormatException, keeping the points read
            // before it.
            points.add(new Point(Float.parseFloat(values[0]), Float.parseFloat(values[1]), Float.parseFloat(values[2])));
        }
    }

    public List<Point> getPoints() {
        return points;
    }
}
