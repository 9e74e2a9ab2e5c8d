package com.torderia.android.xmap.compass

import android.view.View
import com.torderia.android.xmap.AppDriver
import com.torderia.android.xmap.R
import com.torderia.android.xmap.XMapTestRunner
import com.torderia.android.xmap.util.SharedPreferencesUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper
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
            first.pause().stop().destroy()

            // A restart while the server confirms the membership (for 3 s more): the face is back.
            server.memberExpireTime = MemberBackend.fromNow(3)
            val map = AppDriver.startToMap().get()
            map.binding.btnShowLuoPan.performClick()
            waitFor { map.showsFace(R.drawable.compass_transparent_02) }
            assertEquals(View.VISIBLE, map.binding.vLuoPan2DView.visibility)

            // The membership ends: at its expiry the compass closes and its face is the plain one.
            val expired = System.currentTimeMillis() + 3_000
            waitFor { System.currentTimeMillis() > expired }
            ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES)
            assertFalse(map.binding.btnShowLuoPan.isSelected)
            assertTrue(map.showsFace(R.drawable.compass_transparent_01))
            assertEquals("", SharedPreferencesUtils.getLuoPanSelectionResourceName())
        }
    }

    @Test
    fun aFaceOfTheOtherGroupIsRestoredToo() {
        MemberBackend().use { server ->
            server.logIn()
            server.memberExpireTime = MemberBackend.fromNow(MemberBackend.DAY)
            val first = AppDriver.startToMap()
            first.get().pickFace("01 罗盘")
            first.pause().stop().destroy()

            val map = AppDriver.startToMap().get()
            waitFor { server.requests >= 2 && map.showsFace(R.drawable.compass_0) }
            assertEquals("compass_0", SharedPreferencesUtils.getLuoPanSelectionResourceName())
        }
    }
}
