// Stand-in for the Mapbox Maps SDK v10 (a plain stand-in that draws no map): hears long presses on
// the map; true consumes the press.
package com.mapbox.maps.plugin.gestures;

import androidx.annotation.NonNull;

import com.mapbox.geojson.Point;

public interface OnMapLongClickListener {
    boolean onMapLongClick(@NonNull Point point);
}
