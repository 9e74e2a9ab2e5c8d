// Stand-in for the Mapbox Maps SDK v10 (a plain stand-in that draws no map): a lng/lat box.
package com.mapbox.maps;

import androidx.annotation.NonNull;

import com.mapbox.geojson.Point;

public final class CoordinateBounds {
    private final Point southwest;
    private final Point northeast;

    public CoordinateBounds(@NonNull Point southwest, @NonNull Point northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    @NonNull
    public Point getSouthwest() {
        return southwest;
    }

    @NonNull
    public Point getNortheast() {
        return northeast;
    }
}
