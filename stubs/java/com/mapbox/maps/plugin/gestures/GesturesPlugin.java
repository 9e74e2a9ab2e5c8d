// Stand-in for the Mapbox Maps SDK v10 (a plain stand-in that draws no map): the map's gesture
// settings (the MapView's pinch and rotate follow them; it has no pitch gesture) and its click and long-click
// listeners, which hear each tap in the order they were added until one consumes it.
package com.mapbox.maps.plugin.gestures;

import androidx.annotation.NonNull;

import com.mapbox.geojson.Point;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GesturesPlugin {
    private final List<OnMapClickListener> clickListeners = new CopyOnWriteArrayList<>();
    private final List<OnMapLongClickListener> longClickListeners = new CopyOnWriteArrayList<>();
    private boolean pinchToZoomEnabled = true;
    private boolean rotateEnabled = true;
    private boolean pitchEnabled = true;

    public boolean getPinchToZoomEnabled() {
        return pinchToZoomEnabled;
    }

    public void setPinchToZoomEnabled(boolean enabled) {
        pinchToZoomEnabled = enabled;
    }

    public boolean getRotateEnabled() {
        return rotateEnabled;
    }

    public void setRotateEnabled(boolean enabled) {
        rotateEnabled = enabled;
    }

    public boolean getPitchEnabled() {
        return pitchEnabled;
    }

    public void setPitchEnabled(boolean enabled) {
        pitchEnabled = enabled;
    }

    public void addOnMapClickListener(@NonNull OnMapClickListener listener) {
        clickListeners.add(listener);
    }

    public void removeOnMapClickListener(@NonNull OnMapClickListener listener) {
        clickListeners.remove(listener);
    }

    public void addOnMapLongClickListener(@NonNull OnMapLongClickListener listener) {
        longClickListeners.add(listener);
    }

    /** A tap at point (the MapView calls this); true if a listener consumed it. */
    public boolean onMapClick(@NonNull Point point) {
        for (OnMapClickListener listener : clickListeners) {
            if (listener.onMapClick(point)) {
                return true;
            }
        }
        return false;
    }

    /** A long press at point (the MapView calls this); true if a listener consumed it. */
    public boolean onMapLongClick(@NonNull Point point) {
        for (OnMapLongClickListener listener : longClickListeners) {
            if (listener.onMapLongClick(point)) {
                return true;
            }
        }
        return false;
    }
}
