/*
 * Checks choosing a base map. The map starts on the first built-in layer with its approval badge
 * and a zoom cap of 18. Choosing the third built-in tile in the layer sheet must replace the tiles
 * of the custom source, keep the layer visible, apply raster-saturation 0.55, save the URL in
 * MapSetInfo, hide the badge and raise the zoom-button cap to 19. The source stored in ObjectBox
 * before start must appear as the only row, its use button must switch to it, and the next start
 * must show that saved choice.
 */
package com.torderia.android.xmap.map

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.sources.getSource
import com.torderia.android.xmap.AppDriver
import com.torderia.android.xmap.R
import com.torderia.android.xmap.XMapTestRunner
import com.torderia.android.xmap.ui.activity.MainActivity
import com.torderia.android.xmap.util.Constans
import com.torderia.android.xmap.util.ObjectBox
import com.torderia.android.xmap.vo.MapSetInfo
import com.torderia.android.xmap.vo.MapSourceInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(XMapTestRunner::class)
class BaseMapTest {

    /**
     * The helper returns the tiles property of the source the base layer draws from, which the
     * assertions compare as a list of URLs.
     */
    private fun MainActivity.baseTiles() =
        mapBox.getStyle()!!.getSource(Constans.CUSTOM_LAYER_SOURCE)!!.prop("tiles")

    /**
     * The helper sets the given zoom, taps binding.zoomOut, passes one second through Touch.pass
     * and returns the zoom reached; from 18 that is 18 under the first layer's cap and 19 after
     * the switch.
     */
    private fun MainActivity.zoomInOnceFrom(zoom: Double): Double {
        mapBox.setCamera(CameraOptions.Builder().zoom(zoom).build())
        binding.zoomOut.performClick()
        Touch.pass(Duration.ofSeconds(1))
        return mapBox.cameraState.zoom
    }

    @Test
    fun aChosenBaseMapReplacesTheLayerIsSavedAndSetsTheZoomCapAndBadge() {
        val stored = MapSourceInfo().apply {
            name = "osm"; url = "https://tile.example.org/{z}/{x}/{y}.png"; group = Constans.MAP_SOURCE_GROUP_CUSTOM
        }
        // The source is stored before the map starts, so the layer sheet lists it as the single
        // row checked later.
        ObjectBox.store.boxFor(MapSourceInfo::class.java).put(stored)
        val map = AppDriver.startToMap().get()
        // innerLayerList[0] is the layer expected at a first start when no choice has been saved
        // yet.
        val imagery = Constans.innerLayerList[0].url
        assertEquals(listOf(imagery), map.baseTiles())
        assertEquals(View.VISIBLE, map.binding.lytTianDiTuApproval.visibility)
        assertEquals(18.0, map.zoomInOnceFrom(18.0), 1e-6)

        map.binding.showLayerPop.performClick()
        AppDriver.idle()
        val sheet = ShadowDialog.getLatestDialog()
        val inner = sheet.findViewById<ViewGroup>(R.id.fblInner)!!
        // The sheet shows one tile for each entry of innerLayerList.
        assertEquals(Constans.innerLayerList.size, inner.childCount)
        inner.getChildAt(2).performClick()
        AppDriver.idle()
        // Picking a tile must also close the sheet.
        assertFalse(sheet.isShowing)
        val gaode = Constans.innerLayerList[2].url
        val style = map.mapBox.getStyle()!!
        assertEquals(listOf(gaode), map.baseTiles())
        assertEquals(Visibility.VISIBLE, style.getLayer(Constans.CUSTOM_LAYER_ID)!!.visibility)
        // The image filter (on by default) is applied to the new layer.
        assertEquals(0.55, style.getLayer(Constans.CUSTOM_LAYER_ID)!!.prop("raster-saturation"))
        // Only the first MapSetInfo entry is read, and it must hold the chosen URL.
        assertEquals(gaode, ObjectBox.store.boxFor(MapSetInfo::class.java).all[0].mapSourceUrl)
        assertEquals(View.GONE, map.binding.lytTianDiTuApproval.visibility)
        assertEquals(19.0, map.zoomInOnceFrom(18.0), 1e-6)

        // A stored source is used from its row.
        map.binding.showLayerPop.performClick()
        AppDriver.idle()
        val rows = sheet.findViewById<RecyclerView>(R.id.rvLayerList)!!
        // The row count is 1 because exactly one MapSourceInfo was stored.
        assertEquals(1, rows.childCount)
        rows.getChildAt(0).findViewById<View>(R.id.btnUse)!!.performClick()
        AppDriver.idle()
        assertEquals(listOf(stored.url), map.baseTiles())

        // The next start shows the saved choice.
        assertEquals(listOf(stored.url), AppDriver.startToMap().get().baseTiles())
    }
}
