/*
 * Exercises LoginActivity as opened from the account page's user card. It covers skipping login,
 * the form's checks in the order the form applies them, a wrong password, a right one, and
 * reopening with a token already stored. assertMapOpened checks that each way out ends at the map,
 * with flags that reuse the existing map. Results are read from SharedPreferencesUtils, where
 * skipping leaves the token "s" and a real login leaves a longer one.
 */
package com.torderia.android.xmap.account

import android.content.Intent
import com.torderia.android.xmap.XMapTestRunner
import com.torderia.android.xmap.databinding.ActivityLoginBinding
import com.torderia.android.xmap.databinding.ActivityMineBinding
import com.torderia.android.xmap.ui.activity.LoginActivity
import com.torderia.android.xmap.ui.activity.MainActivity
import com.torderia.android.xmap.ui.activity.MineActivity
import com.torderia.android.xmap.util.SharedPreferencesUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Logging in from the account page: skip, the form's checks, a refused and an accepted password, a stored token. */
@RunWith(XMapTestRunner::class)
class LoginTest : AccountTestBase() {

    /** The map, reused (CLEAR_TOP|SINGLE_TOP) rather than stacked, was the last screen started. */
    private fun assertMapOpened() {
        // Reads and consumes the latest started intent, so each call checks the screen started
        // since the previous check.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        val reuse = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        // Masking keeps other flags from failing the check while requiring both bits; for example,
        // CLEAR_TOP|SINGLE_TOP|NEW_TASK passes, but CLEAR_TOP alone does not.
        assertEquals(reuse, intent.flags and reuse)
    }

    @Test
    fun logInFromTheAccountPage() {
        registerAccount(PHONE, "secret1")
        val map = startToMap()
        map.binding.btnMine.performClick()
        val mine = open(map, MineActivity::class.java)
        val card = ActivityMineBinding.bind(mine.rootView).vUserCard

        card.performClick()
        val skipped = open(mine, LoginActivity::class.java)
        // Skipping finishes the login screen without waiting on the server.
        ActivityLoginBinding.bind(skipped.rootView).btnSkipLogin.performClick()
        assertTrue(skipped.isFinishing)
        assertMapOpened()
        // Skipping stores "s" as the token; after the real login below, the token is checked to be
        // longer than one character to tell the two apart.
        assertEquals("s", SharedPreferencesUtils.getToken())

        card.performClick()
        val login = open(mine, LoginActivity::class.java)
        val form = ActivityLoginBinding.bind(login.rootView)
        // Empty form: the phone check comes first.
        form.btnLogin.performClick()
        assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast())
        form.etLoginName.setText(PHONE)
        form.btnLogin.performClick()
        assertEquals("请填写登录密码", ShadowToast.getTextOfLatestToast())
        // A wrong password passes the local checks; the agreement box is still checked before any
        // request is sent.
        form.etPassword.setText("wrong")
        form.btnLogin.performClick()
        assertEquals("请先阅读并勾选隐私协议和用户协议", ShadowToast.getTextOfLatestToast())
        form.cbUserAgreement.isChecked = true
        form.btnLogin.performClick()
        // The button is disabled while the request is in flight and enabled again when the refusal
        // arrives, which is what waitFor watches.
        assertFalse(form.btnLogin.isEnabled)
        waitFor { form.btnLogin.isEnabled }
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast())
        assertFalse(login.isFinishing)

        // Same form with the correct password; success finishes the screen.
        form.etPassword.setText("secret1")
        form.btnLogin.performClick()
        waitFor { login.isFinishing }
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast())
        assertMapOpened()
        assertEquals(PHONE, SharedPreferencesUtils.getLastAccount())
        assertTrue(SharedPreferencesUtils.getToken().length > 1)
        // The freshly registered account has no membership.
        assertFalse(SharedPreferencesUtils.getIsVip())

        // With the token stored, the login screen goes straight on to the map.
        val again = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Built fresh with the token stored, the screen finishes during setup and starts the map.
        assertTrue(again.isFinishing)
        assertMapOpened()
    }
}
