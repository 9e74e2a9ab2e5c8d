// Stand-in for the Mapbox Maps SDK v10 (a plain stand-in that draws no map): hears taps on the map;
// true consumes the tap.
package com.mapbox.maps.plugin.gestures;

import androidx.annotation.NonNull;

import com.mapbox.geojson.Point;

public interface OnMapClickListener {
    boolean onMapClick(@NonNull Point point);
}
