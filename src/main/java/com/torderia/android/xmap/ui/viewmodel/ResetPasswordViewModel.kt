/*
 * Changes the password by sending the old and new values with the stored token; the service result
 * goes to passwordLiveData and any failure message to errorLiveData.
 */
package com.torderia.android.xmap.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.torderia.android.xmap.bean.request.RResetPasswordBean
import com.torderia.android.xmap.net.BaseRetrofitClient
import com.torderia.android.xmap.net.BaseViewModel
import com.torderia.android.xmap.util.LogUtil
import com.torderia.android.xmap.util.SharedPreferencesUtils

/**
 * 重置密码页面视图模型
 */
class ResetPasswordViewModel : BaseViewModel() {
    val TAG = "ResetPasswordViewModel"
    val passwordLiveData = MutableLiveData<Any>()
    val errorLiveData = MutableLiveData<String>()

    fun updatePassword(oldPw: String, newPw: String) {
        // The token is read on every call, so the latest saved token is sent; the result is posted
        // as-is, typed Any.
        loadOnUI(
            block = {
                BaseRetrofitClient().service.resetPassword(SharedPreferencesUtils.getToken(), RResetPasswordBean(oldPw, newPw))
            },
            successBlock = { it -> passwordLiveData.value = it },
            failBlock = { _, msg, _ ->
                errorLiveData.value = msg
                LogUtil().e(TAG, msg)
            }
        )
    }
}
