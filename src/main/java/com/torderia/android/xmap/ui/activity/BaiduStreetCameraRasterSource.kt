/*
 * Gives a Mapbox raster source builder its single tile URL from Constans; tile size and zoom range
 * stay unset.
 */
package com.torderia.android.xmap.ui.activity

import com.torderia.android.xmap.util.Constans
import com.mapbox.maps.extension.style.sources.generated.RasterSource

internal object BaiduStreetCameraRasterSource : (RasterSource.Builder) -> Unit {
    override fun invoke(builder: RasterSource.Builder) {
        builder.tiles(listOf(Constans.BAIDU_STREET_CAMERA_SOURCE_URL))
    }
}
