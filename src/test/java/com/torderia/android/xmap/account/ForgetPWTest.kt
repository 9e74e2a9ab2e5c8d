/*
 * Runs ForgetPWActivity end to end against the backend. A malformed phone is refused locally, and
 * a valid one gets an SMS code and a 30-second countdown on the code button. The code and a new
 * password then reset the account. The final login with the new password proves that the change
 * reached the server, not just the screen.
 */
package com.torderia.android.xmap.account

import android.content.Intent
import com.torderia.android.xmap.XMapTestRunner
import com.torderia.android.xmap.databinding.ActivityForgetPwBinding
import com.torderia.android.xmap.ui.activity.ForgetPWActivity
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The older reset screen ForgetPWActivity, reached by its intent only. */
@RunWith(XMapTestRunner::class)
class ForgetPWTest : AccountTestBase() {

    @Test
    fun sendsTheCodeCountsDownAndResetsThePassword() {
        registerAccount(PHONE, "secret1")
        val intent = Intent(RuntimeEnvironment.getApplication(), ForgetPWActivity::class.java)
        val activity = Robolectric.buildActivity(ForgetPWActivity::class.java, intent).setup().get()
        val binding = ActivityForgetPwBinding.bind(activity.rootView)

        // Ten digits: the toast is read right after the click, so this refusal happens before any
        // request is sent.
        binding.etLoginName.setText("1380013800")
        binding.btnGetCode.performClick()
        assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast())
        binding.etLoginName.setText(PHONE)
        binding.btnGetCode.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "发送成功" }
        // Right after the send succeeds, the button is disabled and shows the seconds left.
        assertFalse(binding.btnGetCode.isEnabled)
        assertEquals("30秒", binding.btnGetCode.text.toString())
        // 31 seconds of main-looper time carry the 30-second countdown past zero, which enables
        // the button again with its label restored.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS)
        assertTrue(binding.btnGetCode.isEnabled)
        assertEquals("获取验证码", binding.btnGetCode.text.toString())

        // With the code field still empty, submitting is refused with a toast.
        binding.btnForget.performClick()
        assertEquals("请填写手机验证码", ShadowToast.getTextOfLatestToast())
        binding.etCode.setText(server.lastSmsCode(PHONE))
        binding.etPassword.setText("secret2")
        binding.btnForget.performClick()
        // The progress dialog is read while the request is still in flight, before waitFor idles
        // the looper.
        assertEquals("提交中", shadowOf(activity.progressDialog).message.toString())
        waitFor { activity.isFinishing }
        assertEquals("找回成功", ShadowToast.getTextOfLatestToast())
        assertTrue(logIn(PHONE, "secret2"))
    }
}
