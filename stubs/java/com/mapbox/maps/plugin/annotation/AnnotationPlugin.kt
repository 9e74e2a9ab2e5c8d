// Stand-in for the Mapbox Maps SDK v10 (a plain stand-in that draws no map): annotations and their
// managers. A manager holds the annotations it created; a tap on the map reaches its click
// listeners when it hits one of them (the topmost, by the view pixels of its geometry).
package com.mapbox.maps.plugin.annotation

import com.google.gson.JsonElement
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.ScreenCoordinate
import kotlin.math.hypot

class AnnotationPlugin internal constructor(val mapView: MapView)

val MapView.annotations: AnnotationPlugin
    get() = AnnotationPlugin(this)

abstract class Annotation<G : Geometry>(val geometry: G, val data: JsonElement?)

abstract class AnnotationManager<A : Annotation<*>, O, L>(protected val mapView: MapView) {
    private val items = ArrayList<A>()
    private val clickListeners = ArrayList<L>()

    val annotations: List<A>
        get() = ArrayList(items)

    init {
        mapView.getMapboxMap().gestures.addOnMapClickListener { onMapClick(it) }
    }

    fun create(option: O): A = build(option).also {
        items.add(it)
        mapView.getMapboxMap().triggerRepaint()
    }

    fun deleteAll() {
        items.clear()
        mapView.getMapboxMap().triggerRepaint()
    }

    fun addClickListener(listener: L): Boolean = clickListeners.add(listener)

    protected abstract fun build(option: O): A

    protected abstract fun hits(annotation: A, map: MapboxMap, tap: ScreenCoordinate): Boolean

    protected abstract fun notifyClick(listener: L, annotation: A): Boolean

    private fun onMapClick(point: Point): Boolean {
        if (clickListeners.isEmpty()) return false
        val map = mapView.getMapboxMap()
        val tap = map.pixelForCoordinate(point)
        val hit = items.lastOrNull { hits(it, map, tap) } ?: return false
        return clickListeners.any { notifyClick(it, hit) }
    }

    companion object {
        /** Pixels around a point or line within which a tap still hits it. */
        const val TAP_RADIUS = 12.0

        /** Pixel distance from the tap to the nearest segment of the line through points. */
        @JvmStatic
        fun distanceToLine(map: MapboxMap, tap: ScreenCoordinate, points: List<Point>): Double {
            val pixels = map.pixelsForCoordinates(points)
            if (pixels.size == 1) return hypot(tap.x - pixels[0].x, tap.y - pixels[0].y)
            return pixels.zipWithNext().minOfOrNull { (a, b) ->
                val dx = b.x - a.x
                val dy = b.y - a.y
                val length = dx * dx + dy * dy
                val t = if (length == 0.0) 0.0 else (((tap.x - a.x) * dx + (tap.y - a.y) * dy) / length).coerceIn(0.0, 1.0)
                hypot(tap.x - (a.x + t * dx), tap.y - (a.y + t * dy))
            } ?: Double.MAX_VALUE
        }
    }
}
