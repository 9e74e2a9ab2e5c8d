package com.torderia.android.xmap.ui.activity

import com.mapbox.maps.extension.style.layers.generated.RasterLayerDsl
import com.mapbox.maps.extension.style.layers.properties.generated.RasterResampling

/**
 * Same settings as RasterLayerNearestDsl: no fade, nearest-neighbour sampling.
 */
internal object RasterLayerNearestDsl2 : (RasterLayerDsl) -> Unit {
    override fun invoke(layer: RasterLayerDsl) {
        layer.rasterFadeDuration(0.0)
        layer.rasterResampling(RasterResampling.NEAREST)
    }
}
