/*
 * Checks the long-press navigation sheet. Choosing an installed map app starts it with a route to
 * the pressed point. Choosing an app that is not installed shows a toast and starts nothing.
 */
package com.torderia.android.xmap.map

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.torderia.android.xmap.AppDriver
import com.torderia.android.xmap.R
import com.torderia.android.xmap.XMapTestRunner
import com.torderia.android.xmap.util.ThirdPartyMapUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(XMapTestRunner::class)
class NavigateTest {

    @Test
    fun theChosenInstalledAppGetsTheRouteAndAMissingOneIsTold() {
        val map = AppDriver.startToMap().get()
        // Gaode is installed on this phone, Tencent is not.
        val gaode = ComponentName(ThirdPartyMapUtils.GAODE_MAP, "com.autonavi.map.activity.SplashActivity")
        // Registering a launcher activity for the package makes the package manager report that
        // app as installed.
        shadowOf(map.packageManager).addActivityIfNotPresent(gaode)
        shadowOf(map.packageManager).addIntentFilterForActivity(
            gaode, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) }
        )
        val view = map.binding.mapView
        map.mapBox.setCamera(CameraOptions.Builder().center(Point.fromLngLat(116.3972, 39.9163)).zoom(16.0).build())
        // Pressing the view's centre selects the camera centre set just above.
        Touch.longPress(view, view.width / 2f, view.height / 2f)
        AppDriver.idle()

        map.binding.tvLongClickThird.performClick()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(R.id.tvToAMap)!!.performClick()
        // nextStartedActivity removes the intent it returns, so the later null check sees only
        // what the second choice started.
        val route = shadowOf(map).nextStartedActivity
        assertEquals(ThirdPartyMapUtils.GAODE_MAP, route.`package`)
        assertEquals(Intent.ACTION_VIEW, route.action)
        val uri = route.data!!
        // The destination is passed as separate dlat and dlon parameters that hold the pressed
        // point's values unchanged.
        assertEquals("androidamap://route", uri.toString().substringBefore('?'))
        assertEquals(39.9163, uri.getQueryParameter("dlat")!!.toDouble(), 1e-9)
        assertEquals(116.3972, uri.getQueryParameter("dlon")!!.toDouble(), 1e-9)
        assertEquals("中国北京市东城区景山前街4号", uri.getQueryParameter("dname"))
        // The map's points are WGS-84, which Gaode takes with dev=1.
        assertEquals("1", uri.getQueryParameter("dev"))

        sheet.findViewById<View>(R.id.tvToTencent)!!.performClick()
        assertEquals("手机未安装腾讯地图APP", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(map).nextStartedActivity)
        sheet.findViewById<View>(R.id.vClose)!!.performClick()
        AppDriver.idle()
        assertFalse(sheet.isShowing)
    }
}
