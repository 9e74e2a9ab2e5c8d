/*
 * Runs the mark bar through the free quota of ten marks and then through the gates after it.
 * Without a login the bar starts LoginActivity, and with a login but no membership it starts
 * MemberCenterActivity. With a membership the bar opens, and the membership is checked again on
 * save. Each nextStartedActivity call takes the intent off Robolectric's queue, so it sees only
 * the start from the latest step.
 */
package com.torderia.android.xmap.mark

import com.torderia.android.xmap.AppDriver
import com.torderia.android.xmap.R
import com.torderia.android.xmap.XMapTestRunner
import com.torderia.android.xmap.mark.MapSteps.click
import com.torderia.android.xmap.mark.MapSteps.saveAs
import com.torderia.android.xmap.mark.MapSteps.tap
import com.torderia.android.xmap.ui.activity.LoginActivity
import com.torderia.android.xmap.ui.activity.MemberCenterActivity
import com.torderia.android.xmap.util.Constans
import com.torderia.android.xmap.util.ObjectBox
import com.torderia.android.xmap.util.SharedPreferencesUtils
import com.torderia.android.xmap.vo.FavorInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(XMapTestRunner::class)
class MarkQuotaTest {

    @After
    fun close() = MapSteps.closeAll()

    @Test
    fun tenMarksAreFreeThenLoginThenMembershipIsAsked() {
        val box = ObjectBox.store.boxFor(FavorInfo::class.java)
        val map = MapSteps.start()
        // Nine rows are added after launch, so the count must be read at each request, not at
        // start.
        repeat(9) { box.put(FavorInfo().apply { name = "旧$it"; type = Constans.MARKER_TYPE_POINT; tableName = Constans.MARKER; detail = "{\"type\":\"Point\",\"coordinates\":[1,1]}" }) }
        val bar = map.binding.vMarkController

        // The tenth is free.
        map.binding.btnShowMarkController.performClick()
        click(bar, R.id.btnMarkPoint)
        // Pixel (60, 60) places the point, and saveAs names it.
        tap(map, 60.0, 60.0)
        saveAs("第十")
        assertEquals(10L, box.count())
        // No activity was started, so the tenth mark needed no login.
        assertNull(shadowOf(map).nextStartedActivity)

        // The eleventh asks for a login, and the closed bar stays closed.
        click(bar, R.id.btnMarkExit)
        map.binding.btnShowMarkController.performClick()
        assertFalse(bar.isShown)
        assertEquals(LoginActivity::class.java.name, shadowOf(map).nextStartedActivity.component!!.className)

        // Logged in without a membership: the membership centre.
        SharedPreferencesUtils.saveLastAccount("13800000000")
        SharedPreferencesUtils.saveToken("t0ken")
        map.binding.btnShowMarkController.performClick()
        assertEquals(MemberCenterActivity::class.java.name, shadowOf(map).nextStartedActivity.component!!.className)
        assertFalse(bar.isShown)

        // With a membership the bar opens; the save asks again, so a lapsed one is sent to the
        // centre and the name dialog stays.
        SharedPreferencesUtils.saveMemberInfo(true, null, null, 1, "年度会员")
        map.binding.btnShowMarkController.performClick()
        assertTrue(bar.isShown)
        click(bar, R.id.btnMarkLine)
        tap(map, 40.0, 200.0)
        tap(map, 120.0, 220.0)
        // The membership is withdrawn between placing the line and saving, so only the check on
        // save can catch it.
        SharedPreferencesUtils.saveMemberInfo(false, null, null, 0, "")
        click(bar, R.id.btnSave)
        saveAs("路")
        assertEquals(MemberCenterActivity::class.java.name, shadowOf(map).nextStartedActivity.component!!.className)
        assertEquals(10L, box.count())
        SharedPreferencesUtils.saveMemberInfo(true, null, null, 1, "年度会员")
        // The refused save left the name dialog open, so saveAs finds it again and this time the
        // row is written.
        saveAs("路")
        assertEquals(11L, box.count())
    }
}
