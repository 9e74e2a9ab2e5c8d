/*
 * Points the raster DEM source that feeds terrain at the shared DEM URL, with 514-pixel tiles.
 */
package com.torderia.android.xmap.ui.activity

import com.torderia.android.xmap.util.Constans
import com.mapbox.maps.extension.style.sources.generated.RasterDemSource

internal object DemSourceConfig : (RasterDemSource.Builder) -> Unit {
    override fun invoke(builder: RasterDemSource.Builder) {
        builder.url(Constans.MAPBOX_DEM_SOURCE_URL)
        builder.tileSize(514L)
    }
}
