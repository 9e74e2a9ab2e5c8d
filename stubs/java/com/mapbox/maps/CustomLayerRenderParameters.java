// Stand-in for the Mapbox Maps SDK v10 (a plain stand-in that draws no map): what a custom layer
// gets for one frame.
package com.mapbox.maps;

import androidx.annotation.Nullable;

public final class CustomLayerRenderParameters {
    private final ElevationData elevationData;

    public CustomLayerRenderParameters(@Nullable ElevationData elevationData) {
        this.elevationData = elevationData;
    }

    /** Null while the style has no terrain. */
    @Nullable
    public ElevationData getElevationData() {
        return elevationData;
    }
}
