/*
 * Raster layer settings that turn off fade transitions and use nearest-neighbour resampling, so
 * pixels stay sharp instead of blurring.
 */
package com.torderia.android.xmap.ui.activity

import com.mapbox.maps.extension.style.layers.generated.RasterLayerDsl
import com.mapbox.maps.extension.style.layers.properties.generated.RasterResampling

internal val RasterLayerFadeNearest: RasterLayerDsl.() -> Unit = {
    rasterFadeDuration(0.0)
    rasterResampling(RasterResampling.NEAREST)
}
