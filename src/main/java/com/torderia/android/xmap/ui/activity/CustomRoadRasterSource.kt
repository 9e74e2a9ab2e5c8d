/*
 * Points a raster source at the custom road tile URL with 256-pixel tiles and caps max zoom at
 * MainActivity.getMaxZoomForMapSource().
 */
package com.torderia.android.xmap.ui.activity

import com.torderia.android.xmap.util.Constans
import com.mapbox.maps.extension.style.sources.generated.RasterSource

internal class CustomRoadRasterSource(
    private val activity: MainActivity,
) : (RasterSource.Builder) -> Unit {
    override fun invoke(builder: RasterSource.Builder) {
        builder.tiles(listOf(Constans.CUSTOM_LAYER_RODE_TIANDI_URL))
        builder.tileSize(256L)
        builder.maxzoom(activity.getMaxZoomForMapSource().toLong())
    }
}
