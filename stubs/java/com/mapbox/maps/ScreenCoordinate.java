// Stand-in for the Mapbox Maps SDK v10 (a plain stand-in that draws no map): a point on the view.
package com.mapbox.maps;

public final class ScreenCoordinate {
    private final double x;
    private final double y;

    public ScreenCoordinate(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    @Override
    public String toString() {
        return "ScreenCoordinate(" + x + ", " + y + ")";
    }
}
