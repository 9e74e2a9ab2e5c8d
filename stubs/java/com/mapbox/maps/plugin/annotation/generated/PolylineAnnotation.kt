// Stand-in for the Mapbox Maps SDK v10 (a plain stand-in that draws no map): polyline annotations.
package com.mapbox.maps.plugin.annotation.generated

import androidx.annotation.ColorInt
import com.google.gson.JsonElement
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.utils.ColorUtils
import com.mapbox.maps.plugin.annotation.Annotation
import com.mapbox.maps.plugin.annotation.AnnotationPlugin

/**
 * Mapbox's PolylineAnnotation offers settable points and line properties. This stub gives only the
 * geometry and data fixed at creation.
 */
class PolylineAnnotation internal constructor(@JvmField internal val options: PolylineAnnotationOptions) :
    Annotation<LineString>(options.geometry ?: throw IllegalArgumentException("A polyline annotation needs points"), options.data)

class PolylineAnnotationOptions {
    internal var geometry: LineString? = null
    internal var data: JsonElement? = null
    @JvmField internal var lineWidth = 1.0
    internal var lineColor: String? = null

    fun withPoints(points: List<Point>) = apply { geometry = LineString.fromLngLats(points) }
    fun withGeometry(geometry: LineString) = apply { this.geometry = geometry }
    fun withData(data: JsonElement) = apply { this.data = data }
    fun withLineWidth(lineWidth: Double) = apply { this.lineWidth = lineWidth }
    fun withLineColor(lineColor: String) = apply { this.lineColor = lineColor }
    fun withLineColor(@ColorInt lineColor: Int) = withLineColor(ColorUtils.colorToRgbaString(lineColor))
}

fun interface OnPolylineAnnotationClickListener {
    fun onAnnotationClick(annotation: PolylineAnnotation): Boolean
}

fun AnnotationPlugin.createPolylineAnnotationManager(): PolylineAnnotationManager = PolylineAnnotationManager(mapView)
