// Stand-in for the Mapbox Maps SDK v10 (a plain stand-in that draws no map): a camera change; a
// null field leaves that part of the camera as it is.
package com.mapbox.maps;

import androidx.annotation.Nullable;

import com.mapbox.geojson.Point;

public final class CameraOptions {
    private final Point center;
    private final Double zoom;
    private final Double bearing;
    private final Double pitch;

    private CameraOptions(Builder builder) {
        center = builder.center;
        zoom = builder.zoom;
        bearing = builder.bearing;
        pitch = builder.pitch;
    }

    @Nullable
    public Point getCenter() {
        return center;
    }

    @Nullable
    public Double getZoom() {
        return zoom;
    }

    @Nullable
    public Double getBearing() {
        return bearing;
    }

    @Nullable
    public Double getPitch() {
        return pitch;
    }

    public static final class Builder {
        private Point center;
        private Double zoom;
        private Double bearing;
        private Double pitch;

        public Builder center(@Nullable Point center) {
            this.center = center;
            return this;
        }

        public Builder zoom(@Nullable Double zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder bearing(@Nullable Double bearing) {
            this.bearing = bearing;
            return this;
        }

        public Builder pitch(@Nullable Double pitch) {
            this.pitch = pitch;
            return this;
        }

        public CameraOptions build() {
            return new CameraOptions(this);
        }
    }
}
