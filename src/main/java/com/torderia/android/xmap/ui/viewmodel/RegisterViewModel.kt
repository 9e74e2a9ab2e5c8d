/*
 * Handles sign-up: sendSms asks the service to send a registration SMS for the account, and
 * register submits the account, password, code and install data. Each call builds a new Retrofit
 * client and runs through loadOnUI. Success posts Unit to that step's own LiveData, and a failure
 * message goes to a separate error LiveData for each step, so the screen can tell which request
 * failed.
 */
package com.torderia.android.xmap.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.torderia.android.xmap.bean.request.RRegisterV2Bean
import com.torderia.android.xmap.bean.request.RSendSmsBean
import com.torderia.android.xmap.net.BaseRetrofitClient
import com.torderia.android.xmap.net.BaseViewModel
import com.torderia.android.xmap.util.LogUtil

/**
 * 注册页面视图模型
 */
class RegisterViewModel : BaseViewModel() {
    companion object {
        const val FIRST_SUBMIT_DATA = 1001
        const val LATER_SUBMIT_DATA = 1002
    }

    val TAG = "RegisterViewModel"
    val registerLiveData = MutableLiveData<Unit>()
    val smsLiveData = MutableLiveData<Unit>()
    val errorLiveData = MutableLiveData<String>()
    val smsErrorLiveData = MutableLiveData<String>()

    fun sendSms(account: String) {
        loadOnUI(
            block = {
                BaseRetrofitClient().service.sendRegisterSms(RSendSmsBean(account))
            },
            successBlock = { smsLiveData.value = Unit },
            failBlock = { _, msg, _ ->
                smsErrorLiveData.value = msg
                LogUtil().e(TAG, msg)
            }
        )
    }

    /**
     * installData defaults to an empty string and is passed unchanged into the request bean.
     */
    fun register(account: String, password: String, code: String, installData: String = "") {
        loadOnUI(
            block = {
                BaseRetrofitClient().service.registerV2(
                    RRegisterV2Bean(account, password, code, installData)
                )
            },
            successBlock = { registerLiveData.value = Unit },
            failBlock = { _, msg, _ ->
                errorLiveData.value = msg
                LogUtil().e(TAG, msg)
            }
        )
    }
}
