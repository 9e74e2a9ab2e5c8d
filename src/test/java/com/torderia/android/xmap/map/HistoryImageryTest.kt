/*
 * Checks that the historical-imagery page opens in HistoryMapActivity's WebView at the map's
 * current camera, and that its buttons drive the page through javascript: URLs. The address comes
 * either from the history button or from a stored MapSourceInfo of type history used from the
 * layer sheet. In both cases the page URL carries that address percent-encoded as historyUrl,
 * followed by the camera's longitude, latitude and zoom.
 */
package com.torderia.android.xmap.map

import android.view.View
import android.webkit.WebView
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.torderia.android.xmap.AppDriver
import com.torderia.android.xmap.R
import com.torderia.android.xmap.XMapTestRunner
import com.torderia.android.xmap.ui.activity.HistoryMapActivity
import com.torderia.android.xmap.ui.activity.MainActivity
import com.torderia.android.xmap.util.Constans
import com.torderia.android.xmap.util.ObjectBox
import com.torderia.android.xmap.vo.MapSourceInfo
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(XMapTestRunner::class)
class HistoryImageryTest {

    @Test
    fun historyOpensThePageAtTheMapCameraAndItsButtonsCallThePage() {
        // The record is stored before start, so the layer sheet lists this source as its only row.
        ObjectBox.store.boxFor(MapSourceInfo::class.java).put(MapSourceInfo().apply {
            name = "2010"; url = "https://imagery.example.org/2010"; group = Constans.MAP_SOURCE_GROUP_CUSTOM; type = "history"
        })
        val map = AppDriver.startToMap().get()
        map.mapBox.setCamera(CameraOptions.Builder().center(Point.fromLngLat(116.39, 39.91)).zoom(12.0).build())
        // lastLocation differs from the camera centre, so the checks can tell which of the two
        // each action uses.
        MainActivity.lastLocation = Point.fromLngLat(116.4, 39.9)

        map.binding.showHistory.performClick()
        val history = AppDriver.follow(map, HistoryMapActivity::class.java).get()
        val page = shadowOf(history.findViewById<WebView>(R.id.webView)!!)
        // Here x, y and z are the camera's 116.39, 39.91 and 12.0, not lastLocation.
        assertEquals(
            "https://xmap.example/history/map.html?historyUrl=https%3A%2F%2Fhistory.example&x=116.39&y=39.91&z=12.0",
            page.lastLoadedUrl
        )
        history.findViewById<View>(R.id.zoomOut)!!.performClick()
        assertEquals("javascript:bridgeObject.zoomOut()", page.lastLoadedUrl)
        history.findViewById<View>(R.id.zoomIn)!!.performClick()
        assertEquals("javascript:bridgeObject.zoomIn()", page.lastLoadedUrl)
        history.findViewById<View>(R.id.locateMap)!!.performClick()
        // Locating sends lastLocation, 116.4 and 39.9, to the page's moveCenter.
        assertEquals("javascript:bridgeObject.moveCenter(116.4,39.9)", page.lastLoadedUrl)

        // A stored source of type "history" opens the same page with its own address.
        map.binding.showLayerPop.performClick()
        AppDriver.idle()
        ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rvLayerList)!!
            .getChildAt(0).findViewById<View>(R.id.btnUse)!!.performClick()
        val old = AppDriver.follow(map, HistoryMapActivity::class.java).get()
        assertEquals(
            "https://xmap.example/history/map.html?historyUrl=https%3A%2F%2Fimagery.example.org%2F2010&x=116.39&y=39.91&z=12.0",
            shadowOf(old.findViewById<WebView>(R.id.webView)!!).lastLoadedUrl
        )
    }
}
