// Stand-in for the Mapbox Maps SDK v10 (a plain stand-in that draws no map): raster, line and
// symbol layers with the properties the app sets, and their DSL.
package com.mapbox.maps.extension.style.layers.generated

import androidx.annotation.ColorInt
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.extension.style.layers.properties.generated.RasterResampling
import com.mapbox.maps.extension.style.layers.properties.generated.SymbolPlacement
import com.mapbox.maps.extension.style.layers.properties.generated.TextAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.utils.ColorUtils

/**
 * The SDK declares these DSL receivers as interfaces that hold only the property setters. Aliasing
 * the classes lets a builder block call any member of the layer, not just its setters.
 */
typealias RasterLayerDsl = RasterLayer
typealias LineLayerDsl = LineLayer
typealias SymbolLayerDsl = SymbolLayer

class RasterLayer(layerId: String, sourceId: String) : Layer("raster", layerId, sourceId) {
    override fun visibility(visibility: Visibility): RasterLayer {
        super.visibility(visibility)
        return this
    }

    fun rasterFadeDuration(value: Double) = set("raster-fade-duration", value)
    fun rasterResampling(value: RasterResampling) = set("raster-resampling", value)
    fun rasterSaturation(value: Double) = set("raster-saturation", value)
    fun rasterContrast(value: Double) = set("raster-contrast", value)
    fun rasterBrightnessMin(value: Double) = set("raster-brightness-min", value)
    fun rasterBrightnessMax(value: Double) = set("raster-brightness-max", value)
    fun rasterHueRotate(value: Double) = set("raster-hue-rotate", value)
    private fun set(name: String, value: Any) = apply { properties[name] = value }
}

/**
 * Unlike RasterLayer, this class does not override visibility, so visibility returns a plain Layer
 * and cannot be chained into lineWidth and the other line setters. In the SDK, each generated
 * layer's visibility returns its own type.
 */
class LineLayer(layerId: String, sourceId: String) : Layer("line", layerId, sourceId) {
    fun sourceLayer(value: String) = set("source-layer", value)
    fun filter(value: Expression) = set("filter", value)
    fun lineJoin(value: LineJoin) = set("line-join", value)
    fun lineCap(value: LineCap) = set("line-cap", value)
    fun lineColor(@ColorInt value: Int) = set("line-color", ColorUtils.colorToRgbaString(value))
    fun lineWidth(value: Double) = set("line-width", value)
    private fun set(name: String, value: Any) = apply { properties[name] = value }
}

class SymbolLayer(layerId: String, sourceId: String) : Layer("symbol", layerId, sourceId) {
    fun sourceLayer(value: String) = set("source-layer", value)
    fun filter(value: Expression) = set("filter", value)
    fun symbolPlacement(value: SymbolPlacement) = set("symbol-placement", value)
    fun symbolSpacing(value: Double) = set("symbol-spacing", value)
    fun textField(value: String) = set("text-field", value)
    fun textColor(value: String) = set("text-color", value)
    fun textColor(@ColorInt value: Int) = set("text-color", ColorUtils.colorToRgbaString(value))
    fun textOpacity(value: Double) = set("text-opacity", value)
    fun textSize(value: Double) = set("text-size", value)
    fun textKeepUpright(value: Boolean) = set("text-keep-upright", value)
    fun textAllowOverlap(value: Boolean) = set("text-allow-overlap", value)
    fun textIgnorePlacement(value: Boolean) = set("text-ignore-placement", value)
    fun textAnchor(value: TextAnchor) = set("text-anchor", value)
    fun textHaloWidth(value: Double) = set("text-halo-width", value)
    fun textHaloColor(value: String) = set("text-halo-color", value)
    fun iconImage(value: String) = set("icon-image", value)
    fun iconSize(value: Double) = set("icon-size", value)
    fun iconAnchor(value: IconAnchor) = set("icon-anchor", value)
    fun iconAllowOverlap(value: Boolean) = set("icon-allow-overlap", value)
    fun iconIgnorePlacement(value: Boolean) = set("icon-ignore-placement", value)
    private fun set(name: String, value: Any) = apply { properties[name] = value }
}

fun rasterLayer(layerId: String, sourceId: String, block: RasterLayerDsl.() -> Unit): RasterLayer =
    RasterLayer(layerId, sourceId).apply(block)

fun lineLayer(layerId: String, sourceId: String, block: LineLayerDsl.() -> Unit): LineLayer =
    LineLayer(layerId, sourceId).apply(block)

fun symbolLayer(layerId: String, sourceId: String, block: SymbolLayerDsl.() -> Unit): SymbolLayer =
    SymbolLayer(layerId, sourceId).apply(block)
