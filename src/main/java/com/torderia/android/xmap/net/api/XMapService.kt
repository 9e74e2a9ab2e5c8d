/*
 * Declares the Retrofit endpoints of the map service client API: authentication, payment and VIP
 * activation, and reward and withdrawal queries. Every call is an HTTP POST resolved against
 * BASE_URL. Each is a suspend function, so it must be called from a coroutine. Each response comes
 * wrapped in BaseResponse, with the payload type declared per endpoint. Endpoints that need a
 * login take the token as an explicit Authorization header argument, so callers pass it on each
 * call.
 */
package com.torderia.android.xmap.net.api

import com.torderia.android.xmap.bean.AuthInfoBean
import com.torderia.android.xmap.bean.LoginBean
import com.torderia.android.xmap.bean.OrderInfo
import com.torderia.android.xmap.bean.PrepareOrderInfo
import com.torderia.android.xmap.bean.RewardApplyHistoryBean
import com.torderia.android.xmap.bean.RewardRechargeBean
import com.torderia.android.xmap.bean.RewardSummaryBean
import com.torderia.android.xmap.bean.RewardUserBean
import com.torderia.android.xmap.bean.VipLevel
import com.torderia.android.xmap.bean.request.ActiveVipRequest
import com.torderia.android.xmap.bean.request.PrepareOrderRequest
import com.torderia.android.xmap.bean.request.QueryOrderRequest
import com.torderia.android.xmap.bean.request.RForgetPasswordBean
import com.torderia.android.xmap.bean.request.RLoginBean
import com.torderia.android.xmap.bean.request.RRegisterV2Bean
import com.torderia.android.xmap.bean.request.RResetPasswordBean
import com.torderia.android.xmap.bean.request.RRewardApplyBean
import com.torderia.android.xmap.bean.request.RSendSmsBean
import com.torderia.android.xmap.net.BaseResponse

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface XMapService {
    
    companion object{
        const val BASE_URL = "http://api.mapservice.example:88/api/client/"
    }

    /**
     * Calls made before login send only a request body. A non-2xx HTTP status makes a suspend call
     * like this throw instead of returning a BaseResponse.
     */
    @POST("auth/sendSms")
    suspend fun sendRegisterSms(@Body bean: RSendSmsBean): BaseResponse<Any>

    @POST("auth/registerV2")
    suspend fun registerV2(@Body bean: RRegisterV2Bean): BaseResponse<Any>

    @POST("auth/forgetPassword")
    suspend fun forgetPassword(@Body bean: RForgetPasswordBean): BaseResponse<Any>

    @POST("auth/loginV2")
    suspend fun login(@Body bean: RLoginBean): BaseResponse<LoginBean>

    /**
     * The token string is sent verbatim as the header value, so any scheme prefix must already be
     * part of it.
     */
    @POST("auth/getAuthInfo")
    suspend fun getAuthInfo(@Header("Authorization") token: String): BaseResponse<AuthInfoBean>

    @POST("auth/resetPassword")
    suspend fun resetPassword(@Header("Authorization") token: String, @Body bean: RResetPasswordBean): BaseResponse<Any>

    @POST("pay/prepareOrder")
    suspend fun prepareOrder(@Header("Authorization") token: String, @Body bean: PrepareOrderRequest): BaseResponse<PrepareOrderInfo>

    /**
     * This is the only call with neither a token nor a body, so it can be made without a login
     * token.
     */
    @POST("vipLevel/list")
    suspend fun getVipLevels(): BaseResponse<List<VipLevel>>

    @POST("pay/activeVip")
    suspend fun activeVip(@Header("Authorization") token: String, @Body bean: ActiveVipRequest): BaseResponse<Any>

    @POST("reward/url")
    suspend fun getPromotionUrl(@Header("Authorization") token: String): BaseResponse<String>

    @POST("pay/queryOrder")
    suspend fun queryOrder(@Header("Authorization") token: String, @Body bean: QueryOrderRequest): BaseResponse<OrderInfo>

    @POST("reward/summary")
    suspend fun getRewardSummary(@Header("Authorization") token: String): BaseResponse<RewardSummaryBean>

    @POST("reward/userList")
    suspend fun getRewardUserList(@Header("Authorization") token: String): BaseResponse<ArrayList<RewardUserBean>>

    @POST("reward/rechargeList")
    suspend fun getRewardRechargeList(@Header("Authorization") token: String): BaseResponse<ArrayList<RewardRechargeBean>>

    @POST("reward/applyList")
    suspend fun getApplyHistoryList(@Header("Authorization") token: String): BaseResponse<ArrayList<RewardApplyHistoryBean>>

    @POST("reward/applyWithdraw")
    suspend fun applyWithdraw(@Header("Authorization") token: String, @Body bean: RRewardApplyBean): BaseResponse<Any>
}
