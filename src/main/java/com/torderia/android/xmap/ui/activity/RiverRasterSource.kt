/*
 * Points a raster source at the river tile URL from Constans and declares 256-pixel tiles.
 */
package com.torderia.android.xmap.ui.activity

import com.torderia.android.xmap.util.Constans
import com.mapbox.maps.extension.style.sources.generated.RasterSource

internal object RiverRasterSource : (RasterSource.Builder) -> Unit {
    override fun invoke(builder: RasterSource.Builder) {
        builder.tiles(listOf(Constans.RIVER_SOURCE_URL))
        builder.tileSize(256L)
    }
}
