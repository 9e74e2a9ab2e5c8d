package com.torderia.android.xmap.account

import com.torderia.android.xmap.XMapTestRunner
import com.torderia.android.xmap.databinding.ActivityMineBinding
import com.torderia.android.xmap.ui.activity.LoginActivity
import com.torderia.android.xmap.ui.activity.MineActivity
import com.torderia.android.xmap.util.SharedPreferencesUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A token the server no longer knows (B0301): the session is cleared and login opens once. */
@RunWith(XMapTestRunner::class)
class SessionExpiryTest : AccountTestBase() {

    @Test
    fun anExpiredSessionOpensLoginOnce() {
        registerAccount(PHONE, "secret1")
        assertTrue(logIn(PHONE, "secret1"))
        SharedPreferencesUtils.saveToken("expired-token")
        val map = startToMap()
        map.binding.btnMine.performClick()
        // The account page asks getAuthInfo, which answers B0301; the map and the page both hear it.
        val mine = open(map, MineActivity::class.java)
        waitFor { SharedPreferencesUtils.getToken() == "s" }

        assertEquals("", SharedPreferencesUtils.getLastAccount())
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast())
        assertEquals("请登录", ActivityMineBinding.bind(mine.rootView).tvLogin.text.toString())
        val started = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .map { it.component!!.className }.toList()
        assertEquals(listOf(LoginActivity::class.java.name), started)
    }
}
