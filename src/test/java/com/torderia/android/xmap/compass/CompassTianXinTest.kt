/*
 * Checks the tianxin line and its sitting and facing readout. Setting the slider must update the
 * degree label and the line view. The readout's facing is the line angle plus the map bearing, and
 * its sitting is the facing plus 180. A reset must put the line back to 0° while the map bearing
 * still counts.
 */
package com.torderia.android.xmap.compass

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.slider.Slider
import com.mapbox.maps.CameraOptions
import com.torderia.android.xmap.AppDriver
import com.torderia.android.xmap.R
import com.torderia.android.xmap.XMapTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(XMapTestRunner::class)
class CompassTianXinTest {

    @Test
    fun theTianXinLineTurnsAndTheSittingFacingReadoutFollowsItAndTheMap() {
        val map = AppDriver.startToMap().get()
        val b = map.binding
        b.btnShowLuoPan.performClick()
        val panel = b.vLuoPanController
        // chips reads the token TextViews of the row in order and joins their text with single
        // spaces.
        fun chips() = panel.child<LinearLayout>(R.id.lytSittingFacingTokens).let { row ->
            (0 until row.childCount).joinToString(" ") { (row.getChildAt(it) as TextView).text }
        }

        panel.child<View>(R.id.btnLuoPanTianXinXian).performClick()
        assertEquals(View.VISIBLE, panel.child<View>(R.id.vTianXinXianSlider).visibility)
        // Setting the slider value directly must run its listener, because the label and the line
        // view are checked right after.
        panel.child<Slider>(R.id.sliderTianXinXian).value = 30f
        assertEquals("天心线30°", panel.child<TextView>(R.id.tvDegree).text.toString())
        assertEquals(30f, b.vTianXinXian.degress, 0f)

        panel.child<View>(R.id.btnLuoPanAlpha).performClick()
        assertEquals(View.VISIBLE, panel.child<View>(R.id.vSittingFacingPanel).visibility)
        assertEquals("坐 未 向 丑 正 向", chips())
        // A facing of 30 gives a sitting of 30 + 180 = 210, and the magnetic declination here is
        // 0.
        assertEquals("向：30.0   坐：210.0   磁偏角：0.0", panel.child<TextView>(R.id.tvSittingFacingDegrees).text.toString())

        // The map turns 5°: the line now faces 35°, between 丑 and 艮.
        map.mapBox.setCamera(CameraOptions.Builder().bearing(5.0).build())
        AppDriver.idle()
        assertEquals("坐 未 向 丑 兼 坤 艮", chips())

        // The reset happens while the 5° bearing is still set, so the readout that follows is for
        // the line at 0° on a turned map.
        panel.child<View>(R.id.btnResetTianXinXian).performClick()
        assertEquals("天心线0°", panel.child<TextView>(R.id.tvDegree).text.toString())
        assertEquals(0f, b.vTianXinXian.degress, 0f)
        assertEquals("坐 午 向 子 兼 丁 癸", chips())
    }
}
