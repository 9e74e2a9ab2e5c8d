// Stand-in for the Mapbox Maps SDK v10 (a plain stand-in that draws no map): a style source and its
// properties; a source in a style is the same object that getSource returns.
package com.mapbox.maps.extension.style.sources

import com.mapbox.maps.Image
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.sources.generated.ImageSource

open class Source(val type: String, val sourceId: String) {
    internal val properties = LinkedHashMap<String, Any>()
}

fun Style.addSource(source: Source) = addStyleSource(source)

fun Style.getSource(sourceId: String): Source? = getStyleSource(sourceId)

inline fun <reified T : Source> Style.getSourceAs(sourceId: String): T? = getSource(sourceId) as? T

fun ImageSource.updateImage(image: Image) {
    properties["image"] = image
}
