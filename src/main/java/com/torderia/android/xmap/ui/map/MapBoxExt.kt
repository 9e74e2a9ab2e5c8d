/*
 * Extension helpers that animate a MapView camera to a point, plus plain wrappers at the end that
 * delegate to them. The one-point form eases only the center over 500 ms. The full form builds
 * separate center, zoom and bearing animators, each lasting 200 ms with ease-in-out, and hands
 * each one to the camera plugin in turn.
 */
package com.torderia.android.xmap.ui.map

import android.view.animation.AccelerateDecelerateInterpolator
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.animation.CameraAnimatorOptions.Companion.cameraAnimatorOptions
import com.mapbox.maps.plugin.animation.camera

/**
 * Only the center moves; zoom, bearing and pitch keep their current values.
 */
fun MapView.moveCamera(target: Point) {
    val camera = camera
    val centerAnimation = camera.createCenterAnimator(
        cameraAnimatorOptions(target)
    ) {
        duration = 500
        interpolator = AccelerateDecelerateInterpolator()
    }
    camera.playAnimatorsSequentially(centerAnimation)
}
/**
 * Zoom is a Mapbox zoom level and bearing is in degrees clockwise from north, as the camera
 * animators take them.
 */
fun MapView.moveCamera(target: Point,zoom:Double,bearing:Double) {
    val camera = camera
    val centerAnimation = camera.createCenterAnimator(
        cameraAnimatorOptions(target)
    ) {
        duration = 200
        interpolator = AccelerateDecelerateInterpolator()
    }
    camera.playAnimatorsSequentially(centerAnimation)

    val zoomAnimation = camera.createZoomAnimator(
        cameraAnimatorOptions(zoom)
    ) {
        duration = 200
        interpolator = AccelerateDecelerateInterpolator()
    }
    camera.playAnimatorsSequentially(zoomAnimation)
    val bearingAnimator = camera.createBearingAnimator(
        cameraAnimatorOptions(bearing)
    ) {
        duration = 200
        interpolator = AccelerateDecelerateInterpolator()
    }
    camera.playAnimatorsSequentially(bearingAnimator)
}

// The same moves, for callers that pass the view as the first argument (JVM names differ from the
// extensions', which compile to the same parameters).
@JvmName("moveCameraOf")
fun moveCamera(mapView: MapView, target: Point) = mapView.moveCamera(target)

/**
 * This can share the JVM name with the two-argument wrapper because the parameter lists differ.
 */
@JvmName("moveCameraOf")
fun moveCamera(mapView: MapView, target: Point, zoom: Double, bearing: Double) =
    mapView.moveCamera(target, zoom, bearing)
