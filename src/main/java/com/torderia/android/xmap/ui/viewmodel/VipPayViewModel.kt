package com.torderia.android.xmap.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.torderia.android.xmap.bean.PayPrepareOrderBean
import com.torderia.android.xmap.bean.PayQueryOrderBean
import com.torderia.android.xmap.bean.VipLevelBean
import com.torderia.android.xmap.bean.request.RPayPrepareOrderBean
import com.torderia.android.xmap.bean.request.RQueryPayOrderBean
import com.torderia.android.xmap.bean.request.RRegisterBean
import com.torderia.android.xmap.net.BaseRetrofitClient
import com.torderia.android.xmap.net.BaseViewModel
import com.torderia.android.xmap.util.LogUtil
import com.torderia.android.xmap.util.SharedPreferencesUtils

class VipPayViewModel : BaseViewModel() {

    val TAG = "VipPayViewModel"

    private val vipLevelListLiveData = MutableLiveData<ArrayList<VipLevelBean>>()
    private val payPrepareOrderLiveData = MutableLiveData<PayPrepareOrderBean>()
    private val payQueryOrderLiveData = MutableLiveData<PayQueryOrderBean>()
    private val activeVipLiveData = MutableLiveData<Any>()
    /**
     * All four requests report failures here, so an observer gets the message but not which call
     * failed, and a later failure replaces an earlier one.
     */
    private val errorLiveData = MutableLiveData<String>()

    fun getVipLevelListLiveData() = vipLevelListLiveData

    fun getPayPrepareOrderLiveData() = payPrepareOrderLiveData

    fun getPayQueryOrderLiveData() = payQueryOrderLiveData

    fun getActiveVipLiveData() = activeVipLiveData

    fun getErrorLiveData() = errorLiveData

    fun getVipLevelList() {
        loadOnUI({
            BaseRetrofitClient().getService().getVipLevelList()
        }, {

            // LiveData's value setter must run on the main thread, so loadOnUI callbacks have to
            // run there.
            vipLevelListLiveData.value = it

        }, { _, msg, _ ->
            errorLiveData.value = msg
            LogUtil().e(TAG, msg)
        })
    }

    fun getPayPrepareOrder(productId:String){
        loadOnUI({
            // The token is read on every call, so a newly stored token applies to the next
            // request.
            BaseRetrofitClient().getService().getPayPrepareOrder(RPayPrepareOrderBean(productId), SharedPreferencesUtils.getToken())
        }, {
            payPrepareOrderLiveData.value = it
        }, { _, msg, _ ->
            errorLiveData.value = msg
            LogUtil().e(TAG, msg)
        })
    }

    fun getPayQueryOrder(orderId:String){
        loadOnUI({
            BaseRetrofitClient().getService().queryPayOrder(RQueryPayOrderBean(orderId), SharedPreferencesUtils.getToken())
        }, {
            payQueryOrderLiveData.value = it
        }, { _, msg, _ ->
            errorLiveData.value = msg
            LogUtil().e(TAG, msg)
        })
    }

    fun activeVip(deviceCode:String,activeCode:String){
        loadOnUI({
            // Only deviceCode and activeCode are filled; the other four RRegisterBean fields go as
            // empty strings, and the token comes first here, unlike the other calls.
            BaseRetrofitClient().getService().activeVip(SharedPreferencesUtils.getToken(),RRegisterBean("", "", "", deviceCode, "", activeCode))
        }, {
            activeVipLiveData.value = it
        }, { _, msg, _ ->
            errorLiveData.value = msg
            LogUtil().e(TAG, msg)
        })
    }
}
