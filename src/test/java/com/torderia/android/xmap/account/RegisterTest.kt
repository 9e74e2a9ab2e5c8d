/*
 * Registers a new account from the login screen, reached through the map and the account page,
 * with no account existing beforehand. The code button is checked across its states: sending,
 * sent, and counting down from 60. The register button is then tried with each missing field in
 * turn before the agreement box is ticked. The screen finishes back to login, and a login through
 * the view model proves that the account exists on the backend.
 */
package com.torderia.android.xmap.account

import com.torderia.android.xmap.XMapTestRunner
import com.torderia.android.xmap.databinding.ActivityLoginBinding
import com.torderia.android.xmap.databinding.ActivityMineBinding
import com.torderia.android.xmap.databinding.ActivityRegisterBinding
import com.torderia.android.xmap.ui.activity.LoginActivity
import com.torderia.android.xmap.ui.activity.MineActivity
import com.torderia.android.xmap.ui.activity.RegisterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/** Registering from the login screen: the SMS code with its countdown, the form's checks, back to login. */
@RunWith(XMapTestRunner::class)
class RegisterTest : AccountTestBase() {

    @Test
    fun registerWithTheSmsCodeThenLogIn() {
        val map = startToMap()
        map.binding.btnMine.performClick()
        val mine = open(map, MineActivity::class.java)
        ActivityMineBinding.bind(mine.rootView).vUserCard.performClick()
        val login = open(mine, LoginActivity::class.java)
        ActivityLoginBinding.bind(login.rootView).btnRegister.performClick()
        val register = open(login, RegisterActivity::class.java)
        val form = ActivityRegisterBinding.bind(register.rootView)

        // Ten digits, one short of the eleven the toast asks for, are refused before sending.
        form.etLoginName.setText("1380013800")
        form.btnGetCode.performClick()
        assertEquals("请输入正确的11位手机号", ShadowToast.getTextOfLatestToast())
        form.etLoginName.setText(PHONE)
        form.btnGetCode.performClick()
        // Read before the looper runs: the button shows its sending state as soon as it is
        // clicked.
        assertEquals("发送中", form.btnGetCode.text.toString())
        waitFor { ShadowToast.getTextOfLatestToast() == "验证码已发送" }
        // Once the code is sent, the button counts down from 60 seconds and stays disabled.
        waitFor { form.btnGetCode.text.toString() == "60秒后重试" }
        assertFalse(form.btnGetCode.isEnabled)

        // Register checks the fields in order: code, then password, then the agreement box.
        form.btnRegister.performClick()
        assertEquals("请输入短信验证码", ShadowToast.getTextOfLatestToast())
        form.etCode.setText(server.lastSmsCode(PHONE))
        form.btnRegister.performClick()
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast())
        form.etPassword.setText("secret1")
        form.btnRegister.performClick()
        assertEquals("请先阅读并勾选用户服务协议和隐私政策", ShadowToast.getTextOfLatestToast())
        form.cbUserAgreement.isChecked = true
        form.btnRegister.performClick()
        waitFor { register.isFinishing }
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast())
        // Only the register screen finishes; login stays underneath it.
        assertFalse(login.isFinishing)
        assertTrue(logIn(PHONE, "secret1"))
    }
}
