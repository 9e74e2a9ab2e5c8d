/*
 * Checks that a saved compass face is restored on restart only while MemberBackend confirms the
 * membership, for tiles of both picker groups. It also checks that a session the server has ended
 * sends the user to the login screen exactly once. Each test logs in and sets an expiry before the
 * first start, then destroys that activity and starts a fresh map to act as a relaunch.
 */
package com.torderia.android.xmap.compass

import android.view.View
import com.torderia.android.xmap.AppDriver
import com.torderia.android.xmap.R
import com.torderia.android.xmap.XMapTestRunner
import com.torderia.android.xmap.ui.activity.LoginActivity
import com.torderia.android.xmap.util.SharedPreferencesUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(XMapTestRunner::class)
class CompassGateTest {

    @Test
    fun aSavedFaceIsRestoredWhileTheMembershipHoldsAndFallsBackWhenItEnds() {
        MemberBackend().use { server ->
            server.logIn()
            server.memberExpireTime = MemberBackend.fromNow(MemberBackend.DAY)
            val first = AppDriver.startToMap()
            first.get().pickFace("黄底")
            // The first activity is torn down completely, so the second start has to read the
            // saved choice back.
            first.pause().stop().destroy()

            // A restart while the server confirms the membership: the face is back.
            val map = AppDriver.startToMap().get()
            waitFor { map.showsFace(R.drawable.compass_transparent_02) }

            // The membership ends: at its expiry the app asks again and shows the plain face.
            server.memberExpireTime = MemberBackend.fromNow(-60)
            // The app was told at start that the membership ends a day from now; idling two days
            // passes that moment, and the recheck now gets an expiry 60 s in the past.
            ShadowLooper.idleMainLooper(2, TimeUnit.DAYS)
            waitFor { map.showsFace(R.drawable.compass_transparent_01) }
            // An empty saved name is how a cleared selection shows up.
            assertEquals("", SharedPreferencesUtils.getLuoPanSelectionResourceName())
        }
    }

    @Test
    fun aFaceOfTheOtherGroupIsRestoredToo() {
        MemberBackend().use { server ->
            server.logIn()
            server.memberExpireTime = MemberBackend.fromNow(MemberBackend.DAY)
            val first = AppDriver.startToMap()
            // "01 罗盘" belongs to the other group of tiles, and the test expects it to be saved as
            // compass_0.
            first.get().pickFace("01 罗盘")
            first.pause().stop().destroy()

            val map = AppDriver.startToMap().get()
            waitFor { map.showsFace(R.drawable.compass_0) }
            assertEquals("compass_0", SharedPreferencesUtils.getLuoPanSelectionResourceName())
        }
    }

    @Test
    fun aSessionEndedByTheServerOpensOnlyTheLoginScreen() {
        MemberBackend().use { server ->
            server.logIn()
            server.memberExpireTime = MemberBackend.fromNow(MemberBackend.DAY)
            val map = AppDriver.startToMap().get()
            // Waiting until the first answer is stored makes sure the membership was confirmed
            // before the session is ended, so the click below runs into the session check.
            waitFor { SharedPreferencesUtils.getMemberExpireTime() == server.memberExpireTime }
            server.sessionValid = false
            map.binding.btnShowLuoPan.performClick()
            map.binding.vLuoPanController.child<View>(R.id.btnLuoPanChange).performClick()
            // Any toast at all shows that the server's answer has been handled.
            waitFor { ShadowToast.getTextOfLatestToast() != null }
            // Idling lets any further queued activity starts run before the queue is counted.
            AppDriver.idle()
            assertEquals(LoginActivity::class.java.name, shadowOf(map).nextStartedActivity.component!!.className)
            // A second poll that returns null proves the login screen was started only once.
            assertNull(shadowOf(map).nextStartedActivity)
            assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast())
        }
    }
}
