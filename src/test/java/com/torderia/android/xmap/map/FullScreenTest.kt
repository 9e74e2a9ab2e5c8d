/*
 * Checks that the full-screen button hides the map's side buttons and controllers and brings them
 * back, relabelling itself each time.
 */
package com.torderia.android.xmap.map

import android.view.View
import com.torderia.android.xmap.AppDriver
import com.torderia.android.xmap.XMapTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(XMapTestRunner::class)
class FullScreenTest {

    @Test
    fun fullScreenHidesTheBarsAndComesBack() {
        val map = AppDriver.startToMap().get()
        val b = map.binding
        val bars = { listOf(b.btnMine, b.btnSearch, b.btnTools, b.btnSetting, b.leftController, b.rightController).map { it.visibility } }

        b.btnFullScreen.performClick()
        assertEquals("退出", b.btnFullScreen.text.toString())
        // The four buttons become INVISIBLE and keep their layout space, while both controllers
        // become GONE.
        assertEquals(listOf(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.GONE, View.GONE), bars())

        b.btnFullScreen.performClick()
        assertEquals("全屏", b.btnFullScreen.text.toString())
        // Leaving full screen restores all six views to VISIBLE.
        assertEquals(List(6) { View.VISIBLE }, bars())
    }
}
