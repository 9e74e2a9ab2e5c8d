// Stand-in for the Mapbox Maps SDK v10 (a plain stand-in that draws no map): camera state helpers.
package com.mapbox.maps

fun CameraState.toCameraOptions(): CameraOptions =
    CameraOptions.Builder().center(center).zoom(zoom).bearing(bearing).pitch(pitch).build()
