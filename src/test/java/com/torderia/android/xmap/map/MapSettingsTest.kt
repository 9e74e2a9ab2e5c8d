/*
 * Checks that each switch in the settings sheet changes the open map at once, and that the choices
 * persist to the next map start. Helpers open the sheet, fetch its switches, and read the
 * visibility of the centre cross and zoom buttons and the saturation of the custom raster layer.
 * The second startToMap must read back what the first run saved, both on the map and in the switch
 * states.
 */
package com.torderia.android.xmap.map

import android.app.Dialog
import android.view.View
import android.widget.CompoundButton
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.layers.getLayer
import com.torderia.android.xmap.AppDriver
import com.torderia.android.xmap.R
import com.torderia.android.xmap.XMapTestRunner
import com.torderia.android.xmap.ui.activity.MainActivity
import com.torderia.android.xmap.util.Constans
import com.torderia.android.xmap.util.SettingUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(XMapTestRunner::class)
class MapSettingsTest {

    /**
     * Clicks the settings button and returns the latest dialog shown, which is the one it opened.
     */
    private fun MainActivity.openSettings(): Dialog {
        binding.btnSetting.performClick()
        AppDriver.idle()
        return ShadowDialog.getLatestDialog()
    }

    private fun Dialog.switch(id: Int) = findViewById<CompoundButton>(id)!!

    private fun MainActivity.saturation() =
        mapBox.getStyle()!!.getLayer(Constans.CUSTOM_LAYER_ID)!!.prop("raster-saturation")

    private fun MainActivity.shown() = listOf(binding.vMapCenter, binding.zoomOut, binding.zoomIn).map { it.visibility }

    @Test
    fun eachSettingIsAppliedAtOnceAndAgainAtTheNextStart() {
        val map = AppDriver.startToMap().get()
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE), map.shown())
        assertEquals(0.55, map.saturation())

        val sheet = map.openSettings()
        // Setting isChecked fires the switch's change listener right away, so no idle is needed
        // before the asserts.
        sheet.switch(R.id.swShowShizi).isChecked = false
        sheet.switch(R.id.swZoom).isChecked = false
        assertEquals(listOf(View.GONE, View.GONE, View.GONE), map.shown())
        sheet.switch(R.id.swRasterFilter).isChecked = false
        assertEquals(0.0, map.saturation())
        // Tracing needs a last location, and once tracing is on the camera should move to that
        // point within the second passed below.
        MainActivity.lastLocation = Point.fromLngLat(104.06, 30.67)
        sheet.switch(R.id.swTrace).isChecked = true
        Touch.pass(Duration.ofSeconds(1))
        assertEquals(104.06, map.mapBox.cameraState.center.longitude(), 1e-6)
        sheet.findViewById<View>(R.id.rbFollowMap)!!.performClick()
        assertEquals(Constans.LUOPAN_FOLLOW_TYPE_ONLYMAP, SettingUtils.getSettingFollowType())
        sheet.findViewById<View>(R.id.vClose)!!.performClick()
        AppDriver.idle()
        assertFalse(sheet.isShowing)

        // A fresh start must restore the hidden controls, zero saturation and the switch states
        // from storage.
        val next = AppDriver.startToMap().get()
        assertEquals(listOf(View.GONE, View.GONE, View.GONE), next.shown())
        assertEquals(0.0, next.saturation())
        val again = next.openSettings()
        assertEquals(listOf(false, false, false, true), listOf(R.id.swShowShizi, R.id.swZoom, R.id.swRasterFilter, R.id.swTrace).map { again.switch(it).isChecked })
        assertTrue(again.switch(R.id.rbFollowMap).isChecked)
    }
}
