/*
 * Tests the face-change button of the compass panel against the four answers MemberBackend can
 * give: no login, an HTTP 500, an expired membership and an active one. One server lives for the
 * whole test inside use, so each step only changes its fields before the next click. logIn must
 * run before the map is started again, so that the restarted map has the saved token.
 */
package com.torderia.android.xmap.compass

import android.view.View
import com.torderia.android.xmap.AppDriver
import com.torderia.android.xmap.R
import com.torderia.android.xmap.XMapTestRunner
import com.torderia.android.xmap.ui.activity.LoginActivity
import com.torderia.android.xmap.ui.activity.MemberCenterActivity
import com.torderia.android.xmap.util.SharedPreferencesUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(XMapTestRunner::class)
class CompassFaceTest {

    @Test
    fun pickAFaceOnlyWithAMembershipTheServerConfirms() {
        MemberBackend().use { server ->
            // Not logged in: the login screen.
            var map = AppDriver.startToMap().get()
            map.binding.btnShowLuoPan.performClick()
            map.binding.vLuoPanController.child<View>(R.id.btnLuoPanChange).performClick()
            // nextStartedActivity takes the oldest queued start, so this checks the first screen
            // opened after the click.
            assertEquals(LoginActivity::class.java.name, shadowOf(map).nextStartedActivity.component!!.className)

            // Logged in, no answer from the server: its tip.
            server.logIn()
            map = AppDriver.startToMap().get()
            map.binding.btnShowLuoPan.performClick()
            map.binding.vLuoPanController.child<View>(R.id.btnLuoPanChange).performClick()
            // A null memberExpireTime makes the server answer 500, and the tip appears only once
            // that answer reaches the main looper, which waitFor keeps running.
            waitFor { ShadowToast.getTextOfLatestToast() == "无法确认会员状态，请稍后重试" }

            // Expired: its tip and the membership centre.
            server.memberExpireTime = MemberBackend.fromNow(-MemberBackend.DAY)
            // This reuses the map started after logIn rather than starting a new one, so the
            // expired answer is the one given to this click.
            map.binding.vLuoPanController.child<View>(R.id.btnLuoPanChange).performClick()
            waitFor { ShadowToast.getTextOfLatestToast() == "会员已到期，请开通会员后使用" }
            assertEquals(MemberCenterActivity::class.java.name, shadowOf(map).nextStartedActivity.component!!.className)

            // A member: the picker; the chosen face is saved and shown.
            server.memberExpireTime = MemberBackend.fromNow(30 * MemberBackend.DAY)
            map = AppDriver.startToMap().get()
            // pickFace fails unless the tile labelled 黄底 exists, so this also proves that the
            // picker opened for an active member.
            map.pickFace("黄底")
            assertEquals("compass_transparent_02", SharedPreferencesUtils.getLuoPanSelectionResourceName())
            assertTrue(map.showsFace(R.drawable.compass_transparent_02))
            // Checking that the default face is gone catches a saved choice that never reached the
            // view.
            assertFalse(map.showsFace(R.drawable.compass_transparent_01))
        }
    }
}
