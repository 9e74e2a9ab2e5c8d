// Stand-in for the Mapbox Maps SDK v10 (a plain stand-in that draws no map): terrain heights.
package com.mapbox.maps;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mapbox.geojson.Point;

public interface ElevationData {
    /** Metres (times the terrain exaggeration), or null where the terrain has no data. */
    @Nullable
    Double getElevation(@NonNull Point coordinate);
}
