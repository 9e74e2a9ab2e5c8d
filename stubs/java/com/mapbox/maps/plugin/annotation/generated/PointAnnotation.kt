// Stand-in for the Mapbox Maps SDK v10 (a plain stand-in that draws no map): point annotations (an
// icon and/or a label at a point).
package com.mapbox.maps.plugin.annotation.generated

import android.graphics.Bitmap
import androidx.annotation.ColorInt
import com.google.gson.JsonElement
import com.mapbox.geojson.Point
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.TextAnchor
import com.mapbox.maps.extension.style.utils.ColorUtils
import com.mapbox.maps.plugin.annotation.Annotation
import com.mapbox.maps.plugin.annotation.AnnotationManager
import com.mapbox.maps.plugin.annotation.AnnotationPlugin
import kotlin.math.abs
import kotlin.math.hypot

class PointAnnotation internal constructor(internal val options: PointAnnotationOptions) :
    Annotation<Point>(options.geometry ?: throw IllegalArgumentException("A point annotation needs a point"), options.data) {
    val point: Point
        get() = geometry
}

class PointAnnotationOptions {
    internal var geometry: Point? = null
    internal var data: JsonElement? = null
    internal var iconImage: Bitmap? = null
    internal var iconAnchor: IconAnchor? = null
    internal val textProperties = LinkedHashMap<String, Any>()

    fun withPoint(point: Point) = apply { geometry = point }
    fun withGeometry(geometry: Point) = apply { this.geometry = geometry }
    fun withData(data: JsonElement) = apply { this.data = data }
    fun withIconImage(iconImage: Bitmap) = apply { this.iconImage = iconImage }
    fun withIconAnchor(iconAnchor: IconAnchor) = apply { this.iconAnchor = iconAnchor }
    fun withTextAnchor(textAnchor: TextAnchor) = apply { textProperties["text-anchor"] = textAnchor }
    fun withTextField(textField: String) = apply { textProperties["text-field"] = textField }
    fun withTextColor(textColor: String) = apply { textProperties["text-color"] = textColor }
    fun withTextColor(@ColorInt textColor: Int) = withTextColor(ColorUtils.colorToRgbaString(textColor))
    fun withTextSize(textSize: Double) = apply { textProperties["text-size"] = textSize }
}

fun interface OnPointAnnotationClickListener {
    fun onAnnotationClick(annotation: PointAnnotation): Boolean
}

/** An icon is hit over its bitmap (centred, or standing on the point with BOTTOM); a label near its point. */
class PointAnnotationManager internal constructor(mapView: com.mapbox.maps.MapView) :
    AnnotationManager<PointAnnotation, PointAnnotationOptions, OnPointAnnotationClickListener>(mapView) {
    override fun build(option: PointAnnotationOptions) = PointAnnotation(option)

    override fun hits(annotation: PointAnnotation, map: MapboxMap, tap: ScreenCoordinate): Boolean {
        val pixel = map.pixelForCoordinate(annotation.geometry)
        // Hit-testing here uses only geometry. With no icon, only a tap within TAP_RADIUS of the
        // point hits, however long the label. An icon counts as centred for every anchor except
        // BOTTOM. Mapbox instead honours each IconAnchor and tests the tap against the rendered
        // icon and label.
        val icon = annotation.options.iconImage ?: return hypot(tap.x - pixel.x, tap.y - pixel.y) <= TAP_RADIUS
        val centerY = if (annotation.options.iconAnchor == IconAnchor.BOTTOM) pixel.y - icon.height / 2.0 else pixel.y
        return abs(tap.x - pixel.x) <= icon.width / 2.0 && abs(tap.y - centerY) <= icon.height / 2.0
    }

    override fun notifyClick(listener: OnPointAnnotationClickListener, annotation: PointAnnotation) =
        listener.onAnnotationClick(annotation)
}

fun AnnotationPlugin.createPointAnnotationManager(): PointAnnotationManager = PointAnnotationManager(mapView)
