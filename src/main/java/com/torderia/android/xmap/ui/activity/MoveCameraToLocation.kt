/*
 * Callback that recenters MainActivity's map camera on a supplied location point through
 * moveCamera.
 */
package com.torderia.android.xmap.ui.activity

import com.torderia.android.xmap.ui.map.moveCamera
import com.mapbox.geojson.Point

internal class MoveCameraToLocation(
    private val activity: MainActivity,
) : (Point) -> Unit {
    override fun invoke(currentLocation: Point) {
        activity.mapView.moveCamera(currentLocation)
    }
}
