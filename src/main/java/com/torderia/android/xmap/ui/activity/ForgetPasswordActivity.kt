/*
 * Runs the password-reset screen: it collects a mobile number, an SMS code and a new password,
 * checks them locally, and passes requests to ForgetPasswordViewModel. Results come back through
 * four LiveData streams that initObserver wires up. The send-code button is disabled on tap. It is
 * re-enabled either by the error stream or when the 60-second countdown ends, and that countdown
 * starts only once the SMS success value arrives. A reset request shows a loading dialog that
 * either reset result hides, and a successful reset closes the screen. onCreate must inflate the
 * binding before the three init calls, because all of them read it.
 */
package com.torderia.android.xmap.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.animation.AnimationUtils
import com.torderia.android.xmap.R
import com.torderia.android.xmap.databinding.ActivityForgetPasswordBinding
import com.torderia.android.xmap.ui.dialog.showTip
import com.torderia.android.xmap.ui.viewmodel.ForgetPasswordViewModel
import com.torderia.android.xmap.util.RegexUtils

class ForgetPasswordActivity : BaseDBActivity<ForgetPasswordViewModel>() {

    private lateinit var binding: ActivityForgetPasswordBinding
    /**
     * Holds the running countdown so that a new one can cancel it and onDestroy can stop it. It is
     * null until the first successful send.
     */
    private var smsCountDownTimer: CountDownTimer? = null

    companion object {
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, ForgetPasswordActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForgetPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initObserver()
        initEvent()
    }

    private fun initView() {
        binding.btnBackToLogin.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        binding.vLogo.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate))
    }

    private fun initObserver() {
        // The button stays disabled from the tap in initEvent until this countdown finishes.
        mViewModel.smsLiveData.observe(this) {
            showTip(this@ForgetPasswordActivity, "验证码已发送")
            startSmsCountDown()
        }
        // No countdown was started on failure, so the button is re-enabled at once.
        mViewModel.smsErrorLiveData.observe(this) {
            resetSmsButton()
            showTip(this@ForgetPasswordActivity, it)
        }
        mViewModel.resetLiveData.observe(this) {
            hideLoading()
            showTip(this@ForgetPasswordActivity, "密码重置成功")
            finish()
        }
        mViewModel.resetErrorLiveData.observe(this) {
            hideLoading()
            showTip(this@ForgetPasswordActivity, it)
        }
    }

    private fun initEvent() {
        binding.btnGetCode.setOnClickListener {
            val account = validAccount() ?: return@setOnClickListener
            // Disabling the button before the request stops repeated taps from sending several
            // codes while the first one is pending.
            binding.btnGetCode.isEnabled = false
            binding.btnGetCode.text = "发送中"
            mViewModel.sendSms(account)
        }
        binding.btnResetPassword.setOnClickListener {
            // Checks run in order: account, code, new password, confirmation, then match. The
            // first failure shows one tip and stops. The code is trimmed but the passwords are
            // not, so spaces count as password characters.
            val account = validAccount() ?: return@setOnClickListener
            val code = binding.etCode.text.toString().trim()
            if (code.isEmpty()) {
                showTip(this@ForgetPasswordActivity, "请输入短信验证码")
                return@setOnClickListener
            }
            val pwd = binding.etNewPassword.text.toString()
            if (pwd.isEmpty()) {
                showTip(this@ForgetPasswordActivity, "请输入新密码")
                return@setOnClickListener
            }
            val confirmPwd = binding.etConfirmPassword.text.toString()
            if (confirmPwd.isEmpty()) {
                showTip(this@ForgetPasswordActivity, "请确认新密码")
                return@setOnClickListener
            }
            if (pwd != confirmPwd) {
                showTip(this@ForgetPasswordActivity, "两次输入的密码不一致")
                return@setOnClickListener
            }
            // Either reset observer hides this dialog, so it does not stay on screen after a
            // failure.
            showLoading("", "提交中", true, false)
            mViewModel.resetPassword(account, code, pwd)
        }
        binding.btnBackToLogin.setOnClickListener {
            finish()
        }
    }

    private fun validAccount(): String? {
        val account = binding.etAccount.text.toString().trim()
        // A 10-digit or 12-digit entry fails on the length check alone. Only an 11-character entry
        // reaches RegexUtils.isMobile.
        if (account.length != 11 || !RegexUtils.isMobile(account)) {
            showTip(this@ForgetPasswordActivity, "请输入正确的11位手机号")
            return null
        }
        return account
    }

    private fun startSmsCountDown() {
        // Cancelling first keeps two timers from writing to the button text at the same time.
        smsCountDownTimer?.cancel()
        binding.btnGetCode.isEnabled = false
        // 倒计时60秒，每次回调间隔1秒
        smsCountDownTimer = object : CountDownTimer(60 * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // 向上取整
                val second = (millisUntilFinished + 999) / 1000
                binding.btnGetCode.text = "${second}秒后重试"
            }

            override fun onFinish() {
                // This is the same reset the SMS error path uses.
                resetSmsButton()
            }

        }.start()
    }

    private fun resetSmsButton() {
        binding.btnGetCode.isEnabled = true
        binding.btnGetCode.text = "获取验证码"
    }

    override fun onDestroy() {
        // Cancelling the timer stops onTick and onFinish from touching the views after the
        // activity is destroyed.
        smsCountDownTimer?.cancel()
        binding.vLogo.clearAnimation()
        super.onDestroy()
    }
}
