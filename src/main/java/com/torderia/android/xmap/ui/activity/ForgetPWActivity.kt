/*
 * Lets a user reset a password by phone: it checks the mobile number, asks the view model to send
 * an SMS code, then submits the number, code and new password. Results come back through three
 * LiveData observers, which are registered in onCreate before the click handlers. Each observer
 * hides the loading dialog shown by the click that started the request. A sent code disables the
 * code button for a 30-second countdown, and a successful reset closes the screen.
 */
package com.torderia.android.xmap.ui.activity

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.animation.AnimationUtils
import androidx.lifecycle.Observer
import com.torderia.android.xmap.R
import com.torderia.android.xmap.databinding.ActivityForgetPwBinding
import com.torderia.android.xmap.ui.dialog.showTip
import com.torderia.android.xmap.ui.viewmodel.ForgetPWViewModel
import com.torderia.android.xmap.util.RegexUtils
import com.torderia.android.xmap.util.countDown

class ForgetPWActivity : BaseDBActivity<ForgetPWViewModel>() {
    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityForgetPwBinding

    override fun onCreate(saveInstanceState: Bundle?) {
        super.onCreate(saveInstanceState)
        binding = ActivityForgetPwBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initObserver()
        initEvent()
    }

    /**
     * 初始化观察者
     */
    private fun initObserver() {
        // 发送短息成功事件
        mViewModel.sendSmsLiveData.observe(this, Observer {
            hideLoading()
            showTip("发送成功")
            // The first lambda disables the button, the second shows the remaining value with a
            // seconds suffix (for example 30秒), and the third re-enables the button and restores
            // its label.
            countDown(this, 30, {
                binding.btnGetCode.isEnabled = false
            }, {
                binding.btnGetCode.text = it.toString() + "秒"
            }, {
                binding.btnGetCode.isEnabled = true
                binding.btnGetCode.text = "获取验证码"
            })
        })

        // 忘记密码成功事件
        mViewModel.forgetPWLiveData.observe(this, Observer {
            hideLoading()
            showTip("找回成功")
            finish()
        })

        // 错误监听
        mViewModel.errorLiveData.observe(this, Observer {
            hideLoading()
            showTip(it)
        })
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        binding.btnToLogin.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        binding.vLogo.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate))
    }

    /**
     * 初始化事件
     */
    private fun initEvent() {
        binding.btnGetCode.setOnClickListener {
            // Only a non-empty number accepted by RegexUtils.isMobile reaches the view model; the
            // reset button uses the same check.
            if (binding.etLoginName.text.isNotEmpty() && RegexUtils.isMobile(binding.etLoginName.text.toString())) {
                val phone = binding.etLoginName.text.toString()
                showLoading("", "发送中", true, false)
                mViewModel.sendSms(phone)
            } else {
                showTip("请填写正确的手机号")
            }
        }

        // 忘记密码
        binding.btnForget.setOnClickListener {
            if (binding.etLoginName.text.isNotEmpty() && RegexUtils.isMobile(binding.etLoginName.text.toString())) {
                val mobile = binding.etLoginName.text.toString()

                // The code is checked before the password, and the first empty field stops the
                // submit before any loading dialog appears.
                if (binding.etCode.text.isEmpty()) {
                    showTip("请填写手机验证码")
                    return@setOnClickListener
                }
                val code = binding.etCode.text.toString()

                if (binding.etPassword.text.isEmpty()) {
                    showTip("请填写新密码")
                    return@setOnClickListener
                }
                val pw = binding.etPassword.text.toString()

                showLoading("", "提交中", true, false)
                // Arguments go in the order mobile, password, code.
                mViewModel.forget(mobile, pw, code)
            } else {
                showTip("请填写正确的手机号")
            }
        }


        binding.btnToLogin.setOnClickListener {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the rotation started in initView.
        binding.vLogo.clearAnimation()
    }

    companion object {
        /**
         * Starts this screen with a plain Intent that carries no extras.
         */
        fun launch(activity: BaseActivity) {
            activity.startActivity(Intent(activity, ForgetPWActivity::class.java))
        }
    }

}
