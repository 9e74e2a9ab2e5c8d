/*
 * Changes the password of a logged-in account on UpdatePasswordActivity, built straight from its
 * intent. The form's local checks come first: old password, new password, then whether the new
 * password and its confirmation match. Only after those does a wrong old password reach the
 * server, which refuses it and leaves the screen open. The right old password finishes the screen,
 * and two logins confirm that the server now accepts only the new password.
 */
package com.torderia.android.xmap.account

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.torderia.android.xmap.XMapTestRunner
import com.torderia.android.xmap.databinding.ActivityUpdatePasswordBinding
import com.torderia.android.xmap.ui.activity.UpdatePasswordActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

/** Changing the password while logged in: UpdatePasswordActivity, reached by its intent. */
@RunWith(XMapTestRunner::class)
class UpdatePasswordTest : AccountTestBase() {

    @Test
    fun checksTheFormThenChangesThePasswordOnTheServer() {
        registerAccount(PHONE, "secret1")
        assertTrue(logIn(PHONE, "secret1"))
        val intent = Intent(RuntimeEnvironment.getApplication(), UpdatePasswordActivity::class.java)
        val activity = Robolectric.buildActivity(UpdatePasswordActivity::class.java, intent).setup().get()
        val binding = ActivityUpdatePasswordBinding.bind(activity.rootView)

        binding.btnUpdate.performClick()
        assertEquals("请输入旧密码", ShadowToast.getTextOfLatestToast())
        // "wrong" satisfies the local old-password check; only the server refuses it later.
        binding.etOriginalPw.setText("wrong")
        binding.btnUpdate.performClick()
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast())
        binding.etNewPw.setText("secret2")
        // The confirmation differs from the new password, so the form stops before any request.
        binding.etConfirmPw.setText("secret3")
        binding.btnUpdate.performClick()
        assertEquals("两次输入不一样", ShadowToast.getTextOfLatestToast())

        binding.etConfirmPw.setText("secret2")
        binding.btnUpdate.performClick()
        // The server's refusal arrives asynchronously, so it is waited for rather than read at
        // once.
        waitFor { ShadowToast.getTextOfLatestToast() == "原密码错误" }
        assertFalse(activity.isFinishing)

        binding.etOriginalPw.setText("secret1")
        binding.btnUpdate.performClick()
        waitFor { activity.isFinishing }
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast())
        // The old password is refused and the new one accepted.
        assertFalse(logIn(PHONE, "secret1"))
        assertTrue(logIn(PHONE, "secret2"))
    }
}
