// Stand-in for the Mapbox Maps SDK v10 (a plain stand-in that draws no map): a style layer and its
// properties; a layer in a style is the same object that getLayer returns.
package com.mapbox.maps.extension.style.layers

import com.mapbox.maps.LayerPosition
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

open class Layer(val type: String, val layerId: String, val sourceId: String?) {
    internal val properties = LinkedHashMap<String, Any>()

    val visibility: Visibility?
        get() = properties["visibility"] as Visibility?

    open fun visibility(visibility: Visibility): Layer = apply { properties["visibility"] = visibility }
}

fun Style.getLayer(layerId: String): Layer? = getStyleLayer(layerId)

inline fun <reified T : Layer> Style.getLayerAs(layerId: String): T? = getLayer(layerId) as? T

fun Style.addLayer(layer: Layer) = addStyleLayer(layer, null)

fun Style.addLayerAbove(layer: Layer, above: String?) = addStyleLayer(layer, LayerPosition(above, null, null))

fun Style.addLayerBelow(layer: Layer, below: String?) = addStyleLayer(layer, LayerPosition(null, below, null))
