/*
 * Resets a password: forget and sendSms each pass loadOnUI a request on BaseRetrofitClient's
 * service, a success lambda that stores the result in that method's own LiveData, and a failure
 * lambda that sets the shared errorLiveData and logs.
 */
package com.torderia.android.xmap.ui.viewmodel

import androidx.lifecycle.MutableLiveData

import com.torderia.android.xmap.bean.request.RForgetPasswordBean
import com.torderia.android.xmap.bean.request.RSendSmsBean
import com.torderia.android.xmap.net.BaseViewModel
import com.torderia.android.xmap.net.BaseRetrofitClient
import com.torderia.android.xmap.util.LogUtil

class ForgetPWViewModel : BaseViewModel() {
    val TAG = "ForgetPWViewModel"
    val forgetPWLiveData: MutableLiveData<Any> = MutableLiveData()
    val sendSmsLiveData: MutableLiveData<Any> = MutableLiveData()
    /**
     * Both requests write here, so this value alone does not show which call failed.
     */
    val errorLiveData: MutableLiveData<String> = MutableLiveData()

    fun forget(account:String,password:String,code:String) {
        loadOnUI({
            // RForgetPasswordBean takes the code before the password, unlike this method's
            // parameter order; keep that order when editing.
            BaseRetrofitClient().service.forgetPassword(RForgetPasswordBean(account,code,password))
        }, {
            // Assigning value rather than postValue means this callback must run on the main
            // thread.
            forgetPWLiveData.value = it
        }, { code:String, message:String, throwable: Throwable ->
            errorLiveData.value = message
            // The code and throwable are dropped; only the message reaches observers and the log.
            LogUtil().e(TAG,message)
        })
    }

    fun sendSms(account:String) {
        loadOnUI({
            // A new BaseRetrofitClient is built for each request.
            BaseRetrofitClient().service.sendRegisterSms(RSendSmsBean(account))
        }, {
            sendSmsLiveData.value = it
        }, { code:String,  message:String, throwable: Throwable ->
            errorLiveData.value = message
            LogUtil().e(TAG,message)
        })
    }
}
