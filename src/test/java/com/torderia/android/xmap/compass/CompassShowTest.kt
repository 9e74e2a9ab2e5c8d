/*
 * Checks the show and exit cycle of the compass. Showing it must select the button, show the
 * controller, the tianxin line and the 2D face, hide the left controller and keep the ground layer
 * hidden. Lock, follow and the magnetic panel are then turned on, and exit must clear all three,
 * hide every compass view and show the left controller again.
 */
package com.torderia.android.xmap.compass

import android.view.View
import com.torderia.android.xmap.AppDriver
import com.torderia.android.xmap.R
import com.torderia.android.xmap.XMapTestRunner
import com.torderia.android.xmap.util.Constans
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(XMapTestRunner::class)
class CompassShowTest {

    @Test
    fun showTheCompassThenExitClearsLockFollowAndPanels() {
        val map = AppDriver.startToMap().get()
        val b = map.binding
        b.btnShowLuoPan.performClick()
        AppDriver.idle()
        assertTrue(b.btnShowLuoPan.isSelected)
        assertEquals(View.VISIBLE, b.vLuoPanController.visibility)
        assertEquals(View.VISIBLE, b.vTianXinXian.visibility)
        assertEquals(View.VISIBLE, b.vLuoPan2DView.visibility)
        assertEquals(View.GONE, b.leftController.visibility)
        val layer = map.mapBox.getStyle()!!.getLayer(Constans.LUOPAN_LAYER_ID)!!
        // Showing the compass uses the 2D face only, so the ground layer stays at Visibility.NONE.
        assertEquals(Visibility.NONE, layer.visibility)

        val lock = b.vLuoPanController.child<View>(R.id.btnLuoPanLock)
        val follow = b.vLuoPanController.child<View>(R.id.btnLuoPanFollow)
        val ciChang = b.vLuoPanController.child<View>(R.id.btnLuoPanCiChang)
        lock.performClick()
        follow.performClick()
        // The magnetic button is the one that must open the geomagnetism panel checked next.
        ciChang.performClick()
        assertEquals(View.VISIBLE, b.vLuoPanController.child<View>(R.id.lytGeomagnetism).visibility)

        // A single exit tap has to reset each toggle turned on above, not just hide the panel.
        b.vLuoPanController.child<View>(R.id.btnLuoPanExit).performClick()
        AppDriver.idle()
        assertFalse(b.btnShowLuoPan.isSelected)
        assertFalse(lock.isSelected || follow.isSelected || ciChang.isSelected)
        assertEquals(View.GONE, b.vLuoPanController.child<View>(R.id.lytGeomagnetism).visibility)
        assertEquals(View.GONE, b.vLuoPanController.visibility)
        assertEquals(View.GONE, b.vTianXinXian.visibility)
        assertEquals(View.GONE, b.vLuoPan2DView.visibility)
        assertEquals(View.VISIBLE, b.leftController.visibility)
        // The layer fetched before exit is read again, to confirm exit did not make it visible.
        assertEquals(Visibility.NONE, layer.visibility)
    }
}
