package com.torderia.android.xmap.ui.activity

import com.mapbox.maps.extension.style.layers.generated.RasterLayerDsl
import com.mapbox.maps.extension.style.layers.properties.generated.RasterResampling

/**
 * Same settings: no cross-fade between tiles, and blocky nearest-pixel scaling instead of
 * smoothing.
 */
private val RasterLayerFadeNearestAlt: RasterLayerDsl.() -> Unit = {
    rasterFadeDuration(0.0)
    rasterResampling(RasterResampling.NEAREST)
}
