/*
 * Drives the member-center screen. Each public method starts one backend request through loadOnUI,
 * using a new BaseRetrofitClient, and reports the outcome only by setting one of the LiveData
 * fields below. Level loading and activation post plain values, while order preparation and order
 * queries wrap results in UiEvent. A purchase runs prepareAlipayOrder or prepareWechatOrder, then
 * queryOrder, then refreshAuthInfoAfterPayment. The token is passed into every call and never kept
 * here.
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
import com.torderia.android.xmap.util.SharedPreferencesUtils

class MemberCenterViewModel : BaseViewModel() {
    /**
     * Unit-typed fields carry no data; setting them only signals that the event happened.
     */
    val activationSuccessLiveData = MutableLiveData<Unit>()
    val activationErrorLiveData = MutableLiveData<String>()
    val vipLevelsLiveData = MutableLiveData<List<VipLevel>>()
    /**
     * Set both when the request fails and when it returns null or an empty list, so the screen has
     * one error path for loading levels.
     */
    val vipLevelsErrorLiveData = MutableLiveData<Unit>()
    /**
     * Alipay and WeChat results go to separate fields, so an observer can tell the payment channel
     * from which field fires; failures of either share prepareOrderErrorLiveData.
     */
    val orderPreparedLiveData = MutableLiveData<UiEvent<PrepareOrderInfo>>()
    val wechatOrderPreparedLiveData = MutableLiveData<UiEvent<PrepareOrderInfo>>()
    val prepareOrderErrorLiveData = MutableLiveData<UiEvent<String>>()
    val orderStatusLiveData = MutableLiveData<UiEvent<OrderInfo>>()
    val queryOrderErrorLiveData = MutableLiveData<UiEvent<String>>()

    fun loadVipLevels() {
        loadOnUI(
            block = { BaseRetrofitClient().service.getVipLevels() },
            successBlock = { data ->
                if (data.isNullOrEmpty()) {
                    vipLevelsErrorLiveData.value = Unit
                } else {
                    vipLevelsLiveData.value = data
                }
            },
            failBlock = { _, _, _ -> vipLevelsErrorLiveData.value = Unit }
        )
    }

    /**
     * On success it first requests a refresh of the stored member info, then signals success. On
     * failure it posts the message from failBlock's second argument.
     */
    fun activate(activeCode: String, deviceCode: String, token: String) {
        loadOnUI(
            block = {
                BaseRetrofitClient().service.activeVip(
                    token = token,
                    bean = ActiveVipRequest(
                        activeCode = activeCode,
                        deviceCode = deviceCode
                    )
                )
            },
            successBlock = {
                refreshAuthInfo(token = token)
                activationSuccessLiveData.value = Unit
            },
            failBlock = { _, msg, _ -> activationErrorLiveData.value = msg }
        )
    }

    /**
     * Alipay orders send payType 2; WeChat orders send payType 1.
     */
    fun prepareAlipayOrder(token: String, vipId: Long) {
        prepareOrder(token = token, vipId = vipId, payType = 2, wechat = false)
    }

    fun prepareWechatOrder(token: String, vipId: Long) {
        prepareOrder(token = token, vipId = vipId, payType = 1, wechat = true)
    }

    /**
     * payType goes to the server, while wechat only picks which LiveData gets the result. Example:
     * prepareWechatOrder(t, 5) sends type "vip", productId "5" and payType 1. On a non-null reply
     * it sets wechatOrderPreparedLiveData.
     */
    private fun prepareOrder(token: String, vipId: Long, payType: Int, wechat: Boolean) {
        loadOnUI(
            block = {
                BaseRetrofitClient().service.prepareOrder(
                    token = token,
                    bean = PrepareOrderRequest(
                        type = "vip",
                        productId = vipId.toString(),
                        payType = payType
                    )
                )
            },
            successBlock = { data ->
                if (data == null) {
                    // A success with no data counts as a failure and posts a fixed message instead
                    // of one from the server.
                    prepareOrderErrorLiveData.value = UiEvent("创建支付订单失败")
                } else if (wechat) {
                    wechatOrderPreparedLiveData.value = UiEvent(data)
                } else {
                    orderPreparedLiveData.value = UiEvent(data)
                }
            },
            failBlock = { _, msg, _ -> prepareOrderErrorLiveData.value = UiEvent(msg) }
        )
    }

    fun queryOrder(token: String, orderId: String) {
        loadOnUI(
            block = {
                BaseRetrofitClient().service.queryOrder(
                    token = token,
                    bean = QueryOrderRequest(orderId = orderId)
                )
            },
            successBlock = { data ->
                if (data == null) {
                    // A null reply is reported as an error with a fixed message. Any returned
                    // OrderInfo is passed on unchanged, whatever its status.
                    queryOrderErrorLiveData.value = UiEvent("查询支付结果失败")
                } else {
                    orderStatusLiveData.value = UiEvent(data)
                }
            },
            failBlock = { _, msg, _ -> queryOrderErrorLiveData.value = UiEvent(msg) }
        )
    }

    fun refreshAuthInfoAfterPayment(token: String) {
        refreshAuthInfo(token)
    }

    /**
     * No failBlock is passed and no LiveData is set, so the screen gets no signal from this
     * request. A null reply leaves the stored member info unchanged.
     */
    private fun refreshAuthInfo(token: String) {
        loadOnUI(
            block = { BaseRetrofitClient().service.getAuthInfo(token = token) },
            successBlock = { data ->
                if (data != null) {
                    SharedPreferencesUtils.saveMemberInfo(
                        data.isVip,
                        data.memberExpireTime,
                        data.validEnd,
                        data.vipUser,
                        data.vipLevelName
                    )
                }
            }
        )
    }
}
