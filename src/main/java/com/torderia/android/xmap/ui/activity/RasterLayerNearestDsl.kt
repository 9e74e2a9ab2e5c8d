/*
 * Styles a raster layer so that new tiles appear without a fade and pixels use nearest-neighbour
 * sampling, which keeps zoomed imagery sharp instead of smoothed.
 */
package com.torderia.android.xmap.ui.activity

import com.mapbox.maps.extension.style.layers.generated.RasterLayerDsl
import com.mapbox.maps.extension.style.layers.properties.generated.RasterResampling

internal object RasterLayerNearestDsl : (RasterLayerDsl) -> Unit {
    override fun invoke(layer: RasterLayerDsl) {
        layer.rasterFadeDuration(0.0)
        layer.rasterResampling(RasterResampling.NEAREST)
    }
}
