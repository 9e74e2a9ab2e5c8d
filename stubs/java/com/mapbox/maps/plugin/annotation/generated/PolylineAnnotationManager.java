// Stand-in for the Mapbox Maps SDK v10 (a plain stand-in that draws no map): the polyline
// annotation manager (Java, so that lineDasharray is both a property and setLineDasharray).
package com.mapbox.maps.plugin.annotation.generated;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mapbox.maps.MapView;
import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.ScreenCoordinate;
import com.mapbox.maps.plugin.annotation.AnnotationManager;

import java.util.List;

public class PolylineAnnotationManager
        extends AnnotationManager<PolylineAnnotation, PolylineAnnotationOptions, OnPolylineAnnotationClickListener> {
    private List<Double> lineDasharray;

    PolylineAnnotationManager(@NonNull MapView mapView) {
        super(mapView);
    }

    /** Dash and gap lengths for every line of this manager; null draws them solid. */
    @Nullable
    public List<Double> getLineDasharray() {
        return lineDasharray;
    }

    public void setLineDasharray(@Nullable List<Double> lineDasharray) {
        this.lineDasharray = lineDasharray;
    }

    @NonNull
    @Override
    protected PolylineAnnotation build(PolylineAnnotationOptions option) {
        return new PolylineAnnotation(option);
    }

    /** A tap within half the line width (at least TAP_RADIUS) of the line hits it. */
    @Override
    protected boolean hits(@NonNull PolylineAnnotation annotation, @NonNull MapboxMap map, @NonNull ScreenCoordinate tap) {
        double reach = Math.max(annotation.options.lineWidth / 2, TAP_RADIUS);
        return distanceToLine(map, tap, annotation.getGeometry().coordinates()) <= reach;
    }

    @Override
    protected boolean notifyClick(OnPolylineAnnotationClickListener listener, @NonNull PolylineAnnotation annotation) {
        return listener.onAnnotationClick(annotation);
    }
}
