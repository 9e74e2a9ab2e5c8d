// Stand-in for the Mapbox Maps SDK v10 (a plain stand-in that draws no map): the terrain heights it
// answers with, read from the coarse grid elevation-grid.txt beside it and interpolated bilinearly.
package com.mapbox.maps;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class ElevationGrid {
    private static double west;
    private static double south;
    private static double step;
    private static double[][] rows; // rows[south to north][west to east], metres

    private ElevationGrid() {
    }

    /** Height in metres at lng/lat, or null outside the grid. */
    static synchronized Double at(double lng, double lat) {
        if (rows == null) {
            load();
        }
        double x = (lng - west) / step;
        double y = (lat - south) / step;
        if (x < 0 || y < 0 || x > rows[0].length - 1 || y > rows.length - 1) {
            return null;
        }
        int i = Math.min((int) x, rows[0].length - 2);
        int j = Math.min((int) y, rows.length - 2);
        double fx = x - i;
        double fy = y - j;
        double bottom = rows[j][i] * (1 - fx) + rows[j][i + 1] * fx;
        double top = rows[j + 1][i] * (1 - fx) + rows[j + 1][i + 1] * fx;
        return bottom * (1 - fy) + top * fy;
    }

    private static void load() {
        List<double[]> grid = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                ElevationGrid.class.getResourceAsStream("elevation-grid.txt"), StandardCharsets.UTF_8))) {
            String line;
            boolean header = true;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] cells = line.split("\\s+");
                double[] values = new double[cells.length];
                for (int k = 0; k < cells.length; k++) {
                    values[k] = Double.parseDouble(cells[k]);
                }
                if (header) {
                    west = values[0];
                    south = values[1];
                    step = values[2];
                    header = false;
                } else {
                    grid.add(values);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("elevation grid unreadable", e);
        }
        rows = grid.toArray(new double[0][]);
    }
}
