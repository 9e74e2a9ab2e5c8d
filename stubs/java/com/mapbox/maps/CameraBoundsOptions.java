// Stand-in for the Mapbox Maps SDK v10 (a plain stand-in that draws no map): limits of the camera.
package com.mapbox.maps;

import androidx.annotation.Nullable;

public final class CameraBoundsOptions {
    private final Double maxZoom;

    private CameraBoundsOptions(Double maxZoom) {
        this.maxZoom = maxZoom;
    }

    @Nullable
    public Double getMaxZoom() {
        return maxZoom;
    }

    public static final class Builder {
        private Double maxZoom;

        public Builder maxZoom(@Nullable Double maxZoom) {
            this.maxZoom = maxZoom;
            return this;
        }

        public CameraBoundsOptions build() {
            return new CameraBoundsOptions(maxZoom);
        }
    }
}
