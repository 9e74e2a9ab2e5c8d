/*
 * Sets a vector source's TileJSON url to the terrain URL in Constans, instead of listing tile
 * templates.
 */
package com.torderia.android.xmap.ui.activity

import com.torderia.android.xmap.util.Constans
import com.mapbox.maps.extension.style.sources.generated.VectorSource

internal object TerrainVectorSource : (VectorSource.Builder) -> Unit {
    override fun invoke(builder: VectorSource.Builder) {
        builder.url(Constans.TERRAIN_SOURCE_V2_URL)
    }
}
