/*
 * Runs the VIP purchase flow over the network: it lists VIP levels, prepares a payment order,
 * queries an order and activates VIP with a code. Each action method passes loadOnUI three
 * lambdas. The first builds the request on a new BaseRetrofitClient, the second stores the result
 * in that action's own LiveData, and the third writes the message to one shared error LiveData and
 * logs it. Views observe the LiveData handed out by the getters.
 */
package com.torderia.android.xmap.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.torderia.android.xmap.bean.OrderInfo
import com.torderia.android.xmap.bean.PrepareOrderInfo
import com.torderia.android.xmap.bean.VipLevel
import com.torderia.android.xmap.bean.request.ActiveVipRequest
import com.torderia.android.xmap.bean.request.PrepareOrderRequest
import com.torderia.android.xmap.bean.request.QueryOrderRequest
import com.torderia.android.xmap.net.BaseRetrofitClient
import com.torderia.android.xmap.net.BaseViewModel
import com.torderia.android.xmap.util.LogUtil
import com.torderia.android.xmap.util.SharedPreferencesUtils

class VipPayViewModel : BaseViewModel() {

    val TAG = "VipPayViewModel"

    private val vipLevelListLiveData = MutableLiveData<List<VipLevel>>()
    private val payPrepareOrderLiveData = MutableLiveData<PrepareOrderInfo>()
    private val payQueryOrderLiveData = MutableLiveData<OrderInfo>()
    private val activeVipLiveData = MutableLiveData<Any>()
    /**
     * All four requests share this error LiveData, so an observer sees the latest message but
     * cannot tell which call failed.
     */
    private val errorLiveData = MutableLiveData<String>()

    /**
     * The getters return the MutableLiveData instances themselves, so views observe the same
     * objects this class writes to.
     */
    fun getVipLevelListLiveData() = vipLevelListLiveData

    fun getPayPrepareOrderLiveData() = payPrepareOrderLiveData

    fun getPayQueryOrderLiveData() = payQueryOrderLiveData

    fun getActiveVipLiveData() = activeVipLiveData

    fun getErrorLiveData() = errorLiveData

    /**
     * The level list is fetched without a token, while the other three requests each read the
     * stored token.
     */
    fun getVipLevelList() {
        loadOnUI({
            BaseRetrofitClient().service.getVipLevels()
        }, {

            // Setting value directly rather than calling postValue requires loadOnUI to run this
            // callback on the main thread.
            vipLevelListLiveData.value = it

        }, { _, msg, _ ->
            errorLiveData.value = msg
            LogUtil().e(TAG, msg)
        })
    }

    fun getPayPrepareOrder(productId:String){
        loadOnUI({
            // The token is read on every call, so a newly stored token applies to the next
            // request. payType 1 is WeChat, the way this screen pays.
            BaseRetrofitClient().service.prepareOrder(SharedPreferencesUtils.getToken(), PrepareOrderRequest("vip", productId, 1))
        }, {
            payPrepareOrderLiveData.value = it
        }, { _, msg, _ ->
            errorLiveData.value = msg
            LogUtil().e(TAG, msg)
        })
    }

    fun getPayQueryOrder(orderId:String){
        loadOnUI({
            BaseRetrofitClient().service.queryOrder(SharedPreferencesUtils.getToken(), QueryOrderRequest(orderId))
        }, {
            payQueryOrderLiveData.value = it
        }, { _, msg, _ ->
            errorLiveData.value = msg
            LogUtil().e(TAG, msg)
        })
    }

    fun activeVip(deviceCode:String,activeCode:String){
        loadOnUI({
            // ActiveVipRequest takes the activation code first and the device code second, the
            // reverse of this method's parameter order.
            BaseRetrofitClient().service.activeVip(SharedPreferencesUtils.getToken(), ActiveVipRequest(activeCode, deviceCode))
        }, {
            // The result is typed Any, so observers can rely only on a value arriving, not on its
            // contents.
            activeVipLiveData.value = it
        }, { _, msg, _ ->
            errorLiveData.value = msg
            LogUtil().e(TAG, msg)
        })
    }
}
