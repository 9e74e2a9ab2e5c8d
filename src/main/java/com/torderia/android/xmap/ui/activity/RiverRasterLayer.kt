/*
 * Raster layer setup with zero fade and nearest-neighbour resampling, so tiles show at once
 * without smoothing; unlike HiddenRasterLayer it sets no visibility.
 */
package com.torderia.android.xmap.ui.activity

import com.mapbox.maps.extension.style.layers.generated.RasterLayerDsl
import com.mapbox.maps.extension.style.layers.properties.generated.RasterResampling

internal object RiverRasterLayer : (RasterLayerDsl) -> Unit {
    override fun invoke(builder: RasterLayerDsl) {
        builder.rasterFadeDuration(0.0)
        builder.rasterResampling(RasterResampling.NEAREST)
    }
}
