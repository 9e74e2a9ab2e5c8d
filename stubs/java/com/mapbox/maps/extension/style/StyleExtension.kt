// Stand-in for the Mapbox Maps SDK v10 (a plain stand-in that draws no map): the style DSL, which
// names the style to load.
package com.mapbox.maps.extension.style

interface StyleContract {
    interface StyleExtension {
        val styleUri: String
    }
}

class StyleExtensionImpl private constructor(override val styleUri: String) : StyleContract.StyleExtension {
    class Builder(val styleUri: String) {
        fun build(): StyleExtensionImpl = StyleExtensionImpl(styleUri)
    }
}

fun style(styleUri: String, block: StyleExtensionImpl.Builder.() -> Unit): StyleContract.StyleExtension =
    StyleExtensionImpl.Builder(styleUri).apply(block).build()
