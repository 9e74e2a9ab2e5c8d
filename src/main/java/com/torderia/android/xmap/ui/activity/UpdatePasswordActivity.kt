/*
 * Lets the user change their password by entering the old password, a new one and a confirmation.
 * initObserver is registered first in onCreate. On a button press, initEvent validates the fields,
 * shows a loading indicator and asks the view model to update. Either result hides the indicator:
 * success shows a tip and finishes the screen, and failure shows the error text.
 */
package com.torderia.android.xmap.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.torderia.android.xmap.databinding.ActivityUpdatePasswordBinding
import com.torderia.android.xmap.ui.dialog.showTip
import com.torderia.android.xmap.ui.viewmodel.ResetPasswordViewModel

class UpdatePasswordActivity : BaseDBActivity<ResetPasswordViewModel>() {

    companion object {
        fun launch(activity: Activity) {
            activity.startActivity(
                Intent(
                    activity,
                    UpdatePasswordActivity::class.java
                )
            )
        }
    }

    private lateinit var binding: ActivityUpdatePasswordBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUpdatePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initObserver()
        initEvent()
    }

    private fun initObserver() {
        // Any value emitted here counts as success, and its content is not read.
        mViewModel.passwordLiveData.observe(this, {
            hideLoading()
            showTip("修改成功")
            finish()
        })

        mViewModel.errorLiveData.observe(this, {
            hideLoading()
            showTip(it)
        })
    }

    private fun initEvent() {
        binding.btnBack.setOnClickListener {
            finish()
        }
        // The checks run in order: old password, then new password, then confirmation. The first
        // failing check shows a tip and stops the handler.
        binding.btnUpdate.setOnClickListener {
            val originalPassword = binding.etOriginalPw.text.toString()
            if (originalPassword.isEmpty()) {
                showTip("请输入旧密码")
                return@setOnClickListener
            }
            val newPassword = binding.etNewPw.text.toString()
            if (newPassword.isEmpty()) {
                showTip("请输入新密码")
                return@setOnClickListener
            }
            if (binding.etConfirmPw.text.toString().isNotEmpty()) {
                val confirmPassword = binding.etConfirmPw.text.toString()
                if (confirmPassword == newPassword) {
                    // The loading indicator stays visible until one of the observers in
                    // initObserver hides it.
                    showLoading("", "提交中。。。", true, false)
                    mViewModel.updatePassword(
                        originalPassword, newPassword
                    )
                    return@setOnClickListener
                }
            }
            // Reached when the confirmation field is empty or differs from the new password.
            showTip("两次输入不一样")
        }
    }
}
