/*
 * Leaves the style builder untouched, adding no sources, layers or properties.
 */
package com.torderia.android.xmap.ui.activity

import com.mapbox.maps.extension.style.StyleExtensionImpl

internal object EmptyStyleConfigurator : (StyleExtensionImpl.Builder) -> Unit {
    override fun invoke(builder: StyleExtensionImpl.Builder) = Unit
}
