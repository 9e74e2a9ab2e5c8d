// Stand-in for the Mapbox Maps SDK v10 (a plain stand-in that draws no map): where a view annotation
// goes; on update, null fields keep their earlier values.
package com.mapbox.maps;

import androidx.annotation.Nullable;

import com.mapbox.geojson.Point;

public final class ViewAnnotationOptions {
    private final Point geometry;
    private final ViewAnnotationAnchor anchor;
    private final Integer offsetY;

    private ViewAnnotationOptions(Builder builder) {
        geometry = builder.geometry;
        anchor = builder.anchor;
        offsetY = builder.offsetY;
    }

    @Nullable
    public Point getGeometry() {
        return geometry;
    }

    @Nullable
    public ViewAnnotationAnchor getAnchor() {
        return anchor;
    }

    /** Pixels; positive moves the view up. */
    @Nullable
    public Integer getOffsetY() {
        return offsetY;
    }

    public static final class Builder {
        private Point geometry;
        private ViewAnnotationAnchor anchor;
        private Integer offsetY;

        public Builder geometry(@Nullable Point geometry) {
            this.geometry = geometry;
            return this;
        }

        public Builder anchor(@Nullable ViewAnnotationAnchor anchor) {
            this.anchor = anchor;
            return this;
        }

        public Builder offsetY(@Nullable Integer offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        public ViewAnnotationOptions build() {
            return new ViewAnnotationOptions(this);
        }
    }
}
