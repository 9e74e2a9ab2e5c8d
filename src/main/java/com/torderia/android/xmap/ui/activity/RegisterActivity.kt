/*
 * Phone-number registration screen: a valid mobile number lets the user request an SMS code
 * through the view model, then submit code, password and mobile to register. Click handlers only
 * validate input and start view-model calls, and the observers registered in initObserver turn
 * each LiveData result into a tip, a loading-state change or closing the screen. Between a send
 * request and its outcome, and during the 60-second countdown, the code button is disabled;
 * resetSmsButton is the only place that re-enables it.
 */
package com.torderia.android.xmap.ui.activity

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.animation.AnimationUtils
import com.torderia.android.xmap.R
import com.torderia.android.xmap.databinding.ActivityRegisterBinding
import com.torderia.android.xmap.ui.dialog.showTip
import com.torderia.android.xmap.ui.viewmodel.RegisterViewModel
import com.torderia.android.xmap.util.RegexUtils
import com.torderia.android.xmap.util.setUserAndPrivacyProtocolLinks

class RegisterActivity : BaseDBActivity<RegisterViewModel>() {
    companion object {
        fun launch(activity: BaseActivity) {
            activity.startActivity(Intent(activity, RegisterActivity::class.java))
        }
    }

    private lateinit var binding: ActivityRegisterBinding

    /**
     * Kept so a new countdown and onDestroy can cancel the running one; stays null until the first
     * successful send.
     */
    private var smsCountDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
        initObserver()
        initEvent()
    }

    private fun initObserver() {
        // Success keeps the button disabled, handing it from the "发送中" state straight to the
        // countdown.
        mViewModel.smsLiveData.observe(this) {
            showTip(this, "验证码已发送")
            startSmsCountDown()
        }
        // Failure re-enables the button that the click handler disabled, so the user can try again
        // at once.
        mViewModel.smsErrorLiveData.observe(this) {
            resetSmsButton()
            showTip(this, it)
        }
        // hideLoading here and in the error observer closes the loading shown by the register
        // click.
        mViewModel.registerLiveData.observe(this) {
            hideLoading()
            showTip(this, "注册成功")
            finish()
        }
        mViewModel.errorLiveData.observe(this) {
            hideLoading()
            showTip(this, it)
        }
    }

    private fun initView() {
        binding.tvProtocolLinks.setUserAndPrivacyProtocolLinks(
            this,
            "注册代表阅读且同意"
        )
        binding.btnToLogin.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        binding.vLogo.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate))
    }

    private fun initEvent() {
        binding.btnGetCode.setOnClickListener {
            // validAccount has already shown its own tip when it returns null, so the handler only
            // has to stop.
            val mobile = validAccount() ?: return@setOnClickListener
            // Disabled before the request so repeated taps cannot send several SMS while one is
            // pending.
            binding.btnGetCode.isEnabled = false
            binding.btnGetCode.text = "发送中"
            mViewModel.sendSms(mobile)
        }
        binding.btnRegister.setOnClickListener {
            val mobile = validAccount() ?: return@setOnClickListener
            // The code is trimmed but the password is not, so spaces in a password are sent as
            // typed.
            val code = binding.etCode.text.toString().trim()
            if (code.isEmpty()) {
                showTip(this, "请输入短信验证码")
                return@setOnClickListener
            }
            val pwd = binding.etPassword.text.toString()
            if (pwd.isEmpty()) {
                showTip(this, "请输入密码")
                return@setOnClickListener
            }
            // The checks run in order and the first failure stops the click, so only one tip shows
            // at a time.
            if (!binding.cbUserAgreement.isChecked) {
                showTip(this, "请先阅读并勾选用户服务协议和隐私政策")
                return@setOnClickListener
            }
            showLoading("", "注册中", true, true)
            mViewModel.register(mobile, pwd, code, "")
        }
        binding.btnToLogin.setOnClickListener { finish() }
    }

    private fun validAccount(): String? {
        val mobile = binding.etLoginName.text.toString().trim()
        // Both the length check and the regex must pass; a 12-digit input fails on length before
        // the regex runs.
        return if (mobile.length == 11 && RegexUtils.isMobile(mobile)) {
            mobile
        } else {
            showTip(this, "请输入正确的11位手机号")
            null
        }
    }

    private fun startSmsCountDown() {
        // Cancelling first stops two timers from writing the button text at once.
        smsCountDownTimer?.cancel()
        binding.btnGetCode.isEnabled = false
        smsCountDownTimer = object : CountDownTimer(60_000L, 1_000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up, so the label never reads 0 before onFinish: 59,001 ms gives
                // (59001+999)/1000 = 60 and 58,999 ms gives 59.
                val seconds = (millisUntilFinished + 999L) / 1_000L
                binding.btnGetCode.text = "${seconds}秒后重试"
            }

            override fun onFinish() {
                resetSmsButton()
            }
        }.start()
    }

    private fun resetSmsButton() {
        binding.btnGetCode.isEnabled = true
        binding.btnGetCode.text = "获取验证码"
    }

    override fun onDestroy() {
        // Cancelled so no later tick or finish touches the views of a destroyed activity.
        smsCountDownTimer?.cancel()
        binding.vLogo.clearAnimation()
        super.onDestroy()
    }
}
