// Stand-in for the Mapbox Maps SDK v10 (a plain stand-in that draws no map): polygon annotations.
package com.mapbox.maps.plugin.annotation.generated

import com.google.gson.JsonElement
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.plugin.annotation.Annotation
import com.mapbox.maps.plugin.annotation.AnnotationManager
import com.mapbox.maps.plugin.annotation.AnnotationPlugin

class PolygonAnnotation internal constructor(options: PolygonAnnotationOptions) :
    Annotation<Polygon>(options.geometry ?: throw IllegalArgumentException("A polygon annotation needs rings"), options.data)

class PolygonAnnotationOptions {
    internal var geometry: Polygon? = null
    internal var data: JsonElement? = null
    internal val fillProperties = LinkedHashMap<String, Any>()

    /** Rings of points: the outer ring first, then holes. */
    fun withPoints(points: List<List<Point>>) = apply { geometry = Polygon.fromLngLats(points) }
    fun withGeometry(geometry: Polygon) = apply { this.geometry = geometry }
    fun withData(data: JsonElement) = apply { this.data = data }
    fun withFillColor(fillColor: String) = apply { fillProperties["fill-color"] = fillColor }
    fun withFillOpacity(fillOpacity: Double) = apply { fillProperties["fill-opacity"] = fillOpacity }
    fun withFillOutlineColor(fillOutlineColor: String) = apply { fillProperties["fill-outline-color"] = fillOutlineColor }
}

fun interface OnPolygonAnnotationClickListener {
    fun onAnnotationClick(annotation: PolygonAnnotation): Boolean
}

/** A tap inside the rings (even-odd, so holes are outside) hits the polygon. */
class PolygonAnnotationManager internal constructor(mapView: MapView) :
    AnnotationManager<PolygonAnnotation, PolygonAnnotationOptions, OnPolygonAnnotationClickListener>(mapView) {
    override fun build(option: PolygonAnnotationOptions) = PolygonAnnotation(option)

    /**
     * This uses even-odd ray casting over every ring in view pixels, with no tap radius, so a tap
     * just outside an edge misses. Mapbox instead tests the tap against the rendered fill layer.
     */
    override fun hits(annotation: PolygonAnnotation, map: MapboxMap, tap: ScreenCoordinate): Boolean {
        var inside = false
        for (ring in annotation.geometry.coordinates()) {
            val pixels = map.pixelsForCoordinates(ring)
            for (i in pixels.indices) {
                val a = pixels[i]
                val b = pixels[(i + 1) % pixels.size]
                if ((a.y > tap.y) != (b.y > tap.y) && tap.x < a.x + (tap.y - a.y) * (b.x - a.x) / (b.y - a.y)) {
                    inside = !inside
                }
            }
        }
        return inside
    }

    override fun notifyClick(listener: OnPolygonAnnotationClickListener, annotation: PolygonAnnotation) =
        listener.onAnnotationClick(annotation)
}

fun AnnotationPlugin.createPolygonAnnotationManager(): PolygonAnnotationManager = PolygonAnnotationManager(mapView)
