/*
 * Raster layer setup that starts hidden, with nearest-neighbour resampling and zero fade so tiles
 * appear sharp and at once if later made visible.
 */
package com.torderia.android.xmap.ui.activity

import com.mapbox.maps.extension.style.layers.generated.RasterLayerDsl
import com.mapbox.maps.extension.style.layers.properties.generated.RasterResampling
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

internal object HiddenRasterLayer : (RasterLayerDsl) -> Unit {
    override fun invoke(builder: RasterLayerDsl) {
        builder.rasterFadeDuration(0.0)
        builder.rasterResampling(RasterResampling.NEAREST)
        builder.visibility(Visibility.NONE)
    }
}
