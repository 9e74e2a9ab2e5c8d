/*
 * Walks from the map through the account page and the login screen to ForgetPasswordActivity. It
 * then resets an existing account's password with the code the backend recorded. The form is tried
 * with a missing confirmation, then a mismatched one, before a matching one. Logging in afterwards
 * checks that only the new password works.
 */
package com.torderia.android.xmap.account

import com.torderia.android.xmap.XMapTestRunner
import com.torderia.android.xmap.databinding.ActivityForgetPasswordBinding
import com.torderia.android.xmap.databinding.ActivityLoginBinding
import com.torderia.android.xmap.databinding.ActivityMineBinding
import com.torderia.android.xmap.ui.activity.ForgetPasswordActivity
import com.torderia.android.xmap.ui.activity.LoginActivity
import com.torderia.android.xmap.ui.activity.MineActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/** Resetting a forgotten password from the login screen with an SMS code. */
@RunWith(XMapTestRunner::class)
class ForgetPasswordTest : AccountTestBase() {

    @Test
    fun resetTheForgottenPasswordWithTheSmsCode() {
        // The account has to exist on the backend before a code can be sent for its phone.
        registerAccount(PHONE, "secret1")
        val map = startToMap()
        map.binding.btnMine.performClick()
        val mine = open(map, MineActivity::class.java)
        ActivityMineBinding.bind(mine.rootView).vUserCard.performClick()
        val login = open(mine, LoginActivity::class.java)
        // Each open takes the screen that the previous click started, so these steps must run in
        // this order.
        ActivityLoginBinding.bind(login.rootView).btnForgotPassword.performClick()
        val reset = open(login, ForgetPasswordActivity::class.java)
        val form = ActivityForgetPasswordBinding.bind(reset.rootView)

        form.etAccount.setText(PHONE)
        form.btnGetCode.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "验证码已发送" }
        // lastSmsCode reads the code the backend issued for this phone, so the test needs no real
        // SMS.
        form.etCode.setText(server.lastSmsCode(PHONE))
        form.etNewPassword.setText("secret2")
        // Confirmation left empty, so the reset is refused locally.
        form.btnResetPassword.performClick()
        assertEquals("请确认新密码", ShadowToast.getTextOfLatestToast())
        form.etConfirmPassword.setText("secret3")
        form.btnResetPassword.performClick()
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast())
        form.etConfirmPassword.setText("secret2")
        form.btnResetPassword.performClick()
        // The screen finishes itself once the server accepts the reset.
        waitFor { reset.isFinishing }
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast())
        // The old password is now refused and the new one accepted.
        assertFalse(logIn(PHONE, "secret1"))
        assertTrue(logIn(PHONE, "secret2"))
    }
}
