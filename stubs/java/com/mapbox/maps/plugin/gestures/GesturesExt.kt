// Stand-in for the Mapbox Maps SDK v10 (a plain stand-in that draws no map): gesture extensions.
package com.mapbox.maps.plugin.gestures

import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap

val MapView.gestures: GesturesPlugin
    get() = getMapboxMap().gestures

fun MapboxMap.addOnMapClickListener(onMapClickListener: OnMapClickListener) =
    gestures.addOnMapClickListener(onMapClickListener)

fun MapboxMap.removeOnMapClickListener(onMapClickListener: OnMapClickListener) =
    gestures.removeOnMapClickListener(onMapClickListener)

fun MapboxMap.addOnMapLongClickListener(onMapLongClickListener: OnMapLongClickListener) =
    gestures.addOnMapLongClickListener(onMapLongClickListener)
