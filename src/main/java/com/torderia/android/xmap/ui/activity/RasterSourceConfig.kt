/*
 * Builds a raster source from a single TileJSON URL, with 512-pixel tiles, usable up to zoom 22.
 */
package com.torderia.android.xmap.ui.activity

import com.mapbox.maps.extension.style.sources.generated.RasterSource

internal class RasterSourceConfig(private val mapSourceUrl: String) :
    (RasterSource.Builder) -> Unit {

    override fun invoke(builder: RasterSource.Builder) {
        builder.url(mapSourceUrl)
        builder.tileSize(512L)
        builder.maxzoom(22L)
    }
}
