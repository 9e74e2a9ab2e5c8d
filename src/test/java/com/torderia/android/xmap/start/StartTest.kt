/*
 * Follows the launch through LogoActivity and its consent dialog. Declining finishes the screen
 * without starting anything. Agreeing, through AppDriver.startToMap, reaches the map, after which
 * a second LogoActivity goes straight to MainActivity with no dialog. Back on the map asks for
 * confirmation before the map finishes.
 */
package com.torderia.android.xmap.start

import android.content.DialogInterface
import android.view.KeyEvent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.torderia.android.xmap.AppDriver
import com.torderia.android.xmap.XMapTestRunner
import com.torderia.android.xmap.ui.activity.LogoActivity
import com.torderia.android.xmap.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(XMapTestRunner::class)
class StartTest {

    @Test
    fun refusingTheConsentClosesTheApp() {
        val logo = Robolectric.buildActivity(LogoActivity::class.java).setup().get()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        AppDriver.idle()
        assertTrue(logo.isFinishing)
        // A null next started activity means nothing was launched after declining.
        assertNull(shadowOf(logo).nextStartedActivity)
    }

    @Test
    fun agreedConsentOpensTheMapAndIsRememberedAndBackAsksBeforeLeaving() {
        val map = AppDriver.startToMap().get()
        assertTrue(map.binding.mapView.isShown)

        // Resetting the dialog record means the null check below sees only dialogs from the second
        // launch.
        ShadowDialog.reset()
        val again = Robolectric.buildActivity(LogoActivity::class.java).setup().get()
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)

        // Only a key-down event is sent. Idling lets the exit dialog appear before it is read.
        map.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        AppDriver.idle()
        val exit = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("确认要退出吗？", exit.findViewById<TextView>(android.R.id.message)!!.text.toString())
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(map.isFinishing)
    }
}
