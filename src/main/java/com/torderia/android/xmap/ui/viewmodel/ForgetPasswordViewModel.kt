/*
 * Runs the two steps of a password reset against the remote service: request an SMS code for an
 * account, then submit the account, the code and the new password. Each call goes through loadOnUI
 * and reports its outcome on its own pair of LiveData: Unit on success, or the failure message,
 * which is also logged. The two calls share no state, so the caller must order them.
 */
package com.torderia.android.xmap.ui.viewmodel

import androidx.lifecycle.MutableLiveData

import com.torderia.android.xmap.bean.request.RForgetPasswordBean
import com.torderia.android.xmap.bean.request.RSendSmsBean
import com.torderia.android.xmap.net.BaseRetrofitClient
import com.torderia.android.xmap.net.BaseViewModel
import com.torderia.android.xmap.util.LogUtil

class ForgetPasswordViewModel : BaseViewModel() {
    private val tag = "ForgetPasswordViewModel"

    val smsLiveData = MutableLiveData<Unit>()
    val smsErrorLiveData = MutableLiveData<String>()
    val resetLiveData = MutableLiveData<Unit>()
    val resetErrorLiveData = MutableLiveData<String>()

    fun sendSms(account: String) {
        // The code is requested through sendRegisterSms with only the account.
        loadOnUI(
            block = { BaseRetrofitClient().service.sendRegisterSms(RSendSmsBean(account)) },
            successBlock = {
                smsLiveData.value = Unit
            },
            failBlock = { _, msg, _ ->
                smsErrorLiveData.value = msg
                LogUtil().e(tag, msg)
            }
        )
    }

    fun resetPassword(account: String, code: String, newPassword: String) {
        loadOnUI(
            block = { BaseRetrofitClient().service.forgetPassword(RForgetPasswordBean(account, code, newPassword)) },
            successBlock = {
                resetLiveData.value = Unit
            },
            failBlock = { _, msg, _ ->
                resetErrorLiveData.value = msg
                LogUtil().e(tag, msg)
            }
        )
    }
}
