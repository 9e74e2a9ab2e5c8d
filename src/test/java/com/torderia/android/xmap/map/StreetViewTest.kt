/*
 * Checks the street-view overlay. Its tile source exists from the start with the layer hidden, and
 * the toggle button shows and hides that layer. Only while the layer is shown does a tap on the
 * map open StreetViewActivity. The page URL carries the tapped point, converted from GPS to Baidu
 * coordinates by the Baidu SDK, with longitude before latitude.
 */
package com.torderia.android.xmap.map

import android.webkit.WebView
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.CoordinateConverter
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.sources.getSource
import com.torderia.android.xmap.AppDriver
import com.torderia.android.xmap.R
import com.torderia.android.xmap.XMapTestRunner
import com.torderia.android.xmap.ui.activity.StreetViewActivity
import com.torderia.android.xmap.util.Constans
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(XMapTestRunner::class)
class StreetViewTest {

    @Test
    fun withStreetViewOnATapOpensItAtThatPointInBaiduCoordinates() {
        val map = AppDriver.startToMap().get()
        val style = map.mapBox.getStyle()!!
        val view = map.binding.mapView
        map.mapBox.setCamera(CameraOptions.Builder().center(Point.fromLngLat(116.404, 39.915)).zoom(16.0).build())
        assertEquals(listOf(Constans.BAIDU_STREET_CAMERA_SOURCE_URL),
            style.getSource(Constans.BAIDU_STREET_CAMERA_SOURCE_ID)!!.prop("tiles"))
        assertEquals(Visibility.NONE, style.getLayer(Constans.BAIDU_STREET_CAMERA_LAYER_ID)!!.visibility)

        map.binding.showStreetCamera.performClick()
        assertEquals(Visibility.VISIBLE, style.getLayer(Constans.BAIDU_STREET_CAMERA_LAYER_ID)!!.visibility)
        // Tapping the view's centre hits the camera centre at 116.404, 39.915.
        Touch.tap(view, view.width / 2f, view.height / 2f)
        val street = AppDriver.follow(map, StreetViewActivity::class.java).get()
        // The map's points are WGS-84 (GPS).
        val bd = CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(LatLng(39.915, 116.404)).convert()
        // String.format fills the URL with the converted point's longitude, then its latitude.
        assertEquals(String.format(Constans.BAIDU_STREET_URL, bd.longitude, bd.latitude),
            shadowOf(street.findViewById<WebView>(R.id.webView)!!).lastLoadedUrl)

        map.binding.showStreetCamera.performClick()
        assertEquals(Visibility.NONE, style.getLayer(Constans.BAIDU_STREET_CAMERA_LAYER_ID)!!.visibility)
        Touch.tap(view, view.width / 2f, view.height / 2f)
        // With the layer hidden, the same tap starts no activity.
        assertNull(shadowOf(map).nextStartedActivity)
    }
}
