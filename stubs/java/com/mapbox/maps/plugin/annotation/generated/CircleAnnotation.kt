// Stand-in for the Mapbox Maps SDK v10 (a plain stand-in that draws no map): circle annotations (a
// dot of a radius in pixels at a point; the point keeps its altitude).
package com.mapbox.maps.plugin.annotation.generated

import com.google.gson.JsonElement
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.plugin.annotation.Annotation
import com.mapbox.maps.plugin.annotation.AnnotationManager
import com.mapbox.maps.plugin.annotation.AnnotationPlugin
import kotlin.math.hypot
import kotlin.math.max

class CircleAnnotation internal constructor(internal val options: CircleAnnotationOptions) :
    Annotation<Point>(options.geometry ?: throw IllegalArgumentException("A circle annotation needs a point"), options.data) {
    val point: Point
        get() = geometry
}

class CircleAnnotationOptions {
    internal var geometry: Point? = null
    internal var data: JsonElement? = null
    internal var circleRadius = 5.0
    internal var circleColor: String? = null

    fun withPoint(point: Point) = apply { geometry = point }
    fun withData(data: JsonElement) = apply { this.data = data }
    fun withCircleRadius(circleRadius: Double) = apply { this.circleRadius = circleRadius }
    fun withCircleColor(circleColor: String) = apply { this.circleColor = circleColor }
}

fun interface OnCircleAnnotationClickListener {
    fun onAnnotationClick(annotation: CircleAnnotation): Boolean
}

class CircleAnnotationManager internal constructor(mapView: MapView) :
    AnnotationManager<CircleAnnotation, CircleAnnotationOptions, OnCircleAnnotationClickListener>(mapView) {
    override fun build(option: CircleAnnotationOptions) = CircleAnnotation(option)

    /**
     * A tap hits when it lies within max(circleRadius, TAP_RADIUS) pixels of the centre, so a
     * 5-pixel dot still answers taps 12 pixels away; Mapbox instead tests the tap against the
     * rendered circle layer.
     */
    override fun hits(annotation: CircleAnnotation, map: MapboxMap, tap: ScreenCoordinate): Boolean {
        val pixel = map.pixelForCoordinate(annotation.geometry)
        return hypot(tap.x - pixel.x, tap.y - pixel.y) <= max(annotation.options.circleRadius, TAP_RADIUS)
    }

    override fun notifyClick(listener: OnCircleAnnotationClickListener, annotation: CircleAnnotation) =
        listener.onAnnotationClick(annotation)
}

fun AnnotationPlugin.createCircleAnnotationManager(): CircleAnnotationManager = CircleAnnotationManager(mapView)
