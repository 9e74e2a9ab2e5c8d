/*
 * Builds a raster source from one tile URL template with 256-pixel tiles. The max zoom depends on
 * whether the URL matches the first built-in layer. With an empty built-in list, getOrNull gives
 * null, so no URL matches and 22 applies.
 */
package com.torderia.android.xmap.ui.activity

import com.torderia.android.xmap.util.Constans
import com.mapbox.maps.extension.style.sources.generated.RasterSource

internal class RasterTilesConfig(private val mapSourceUrl: String) :
    (RasterSource.Builder) -> Unit {

    override fun invoke(builder: RasterSource.Builder) {
        builder.tiles(listOf(mapSourceUrl))
        builder.tileSize(256L)
        // The first built-in layer only provides tiles up to zoom 18
        builder.maxzoom(if (mapSourceUrl == Constans.innerLayerList.getOrNull(0)?.url) 18L else 22L)
    }
}
