/*
 * Makes the reward-related server calls for the UI. Each public method reads the saved token,
 * sends one request through loadOnUI and posts the result to its own LiveData. Every call hands
 * loadOnUI three blocks: the request, a success block that sets a LiveData, and a failure block
 * that keeps only the message. All failures go to the shared errorLiveData and are logged under
 * TAG. uploadFile is the only chained flow: it uploads first, then passes the returned file id
 * into applyWithdraw, whose result lands in rewardApplyLiveData.
 */
package com.torderia.android.xmap.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.torderia.android.xmap.bean.RewardApplyHistoryBean
import com.torderia.android.xmap.bean.RewardRechargeBean
import com.torderia.android.xmap.bean.RewardSummaryBean
import com.torderia.android.xmap.bean.RewardUserBean
import com.torderia.android.xmap.bean.UploadFileBean
import com.torderia.android.xmap.bean.request.RRewardApplyBean
import com.torderia.android.xmap.net.BaseRetrofitClient
import com.torderia.android.xmap.net.BaseViewModel
import com.torderia.android.xmap.util.LogUtil
import com.torderia.android.xmap.util.SharedPreferencesUtils
import okhttp3.MultipartBody

class RewardViewModel : BaseViewModel() {


    val TAG = "RewardViewModel"

    val rewardUrlLiveData = MutableLiveData<String>()
    val rewardUserListLiveData = MutableLiveData<ArrayList<RewardUserBean>>()
    val rewardSummaryLiveData = MutableLiveData<RewardSummaryBean>()
    val rewardRechargeListLiveData = MutableLiveData<ArrayList<RewardRechargeBean>>()
    /**
     * Typed Any because the withdraw response is published as it is. It is filled both by a direct
     * applyWithdraw call and by the upload-then-apply path.
     */
    val rewardApplyLiveData = MutableLiveData<Any>()
    val uploadFileLiveData = MutableLiveData<UploadFileBean>()
    val rewardApplyListLiveData = MutableLiveData<ArrayList<RewardApplyHistoryBean>>()
    /**
     * Shared by every request, so an observer gets the message but not which call failed.
     */
    val errorLiveData = MutableLiveData<String>()
    fun getRewardUserList() {
        loadOnUI({
            // A new BaseRetrofitClient is built for each request, and the token is read at call
            // time, so a token saved later applies to the next call.
            BaseRetrofitClient().service.getRewardUserList(SharedPreferencesUtils.getToken())
        }, {
            rewardUserListLiveData.value = it
        }, { _, msg, _ ->
            errorLiveData.value = msg
            LogUtil().e(TAG, msg)
        })
    }

    fun getShareUrl() {
        loadOnUI({
            BaseRetrofitClient().service.getPromotionUrl(SharedPreferencesUtils.getToken())
        }, {
            rewardUrlLiveData.value = it
        }, { _, msg, _ ->
            errorLiveData.value = msg
            LogUtil().e(TAG, msg)
        })
    }


    fun getRewardSummary() {
        loadOnUI({
            BaseRetrofitClient().service.getRewardSummary(SharedPreferencesUtils.getToken())
        }, {
            rewardSummaryLiveData.value = it
        }, { _, msg, _ ->
            errorLiveData.value = msg
            LogUtil().e(TAG, msg)
        })
    }

    fun getRewardRechargeList() {
        loadOnUI({
            BaseRetrofitClient().service.getRewardRechargeList(SharedPreferencesUtils.getToken())
        }, {
            rewardRechargeListLiveData.value = it
        }, { _, msg, _ ->
            errorLiveData.value = msg
            LogUtil().e(TAG, msg)
        })
    }

    fun applyWithdraw(applyBean: RRewardApplyBean) {
        loadOnUI({
            BaseRetrofitClient().service.applyWithdraw(SharedPreferencesUtils.getToken(), applyBean)
        }, {
            rewardApplyLiveData.value = it
        }, { _, msg, _ ->
            errorLiveData.value = msg
            LogUtil().e(TAG, msg)
        })
    }

    fun getApplyHistoryList() {
        loadOnUI({
            BaseRetrofitClient().service.getApplyHistoryList(SharedPreferencesUtils.getToken())
        }, {
            rewardApplyListLiveData.value = it
        }, { _, msg, _ ->
            errorLiveData.value = msg
            LogUtil().e(TAG, msg)
        })
    }

    fun uploadFile(filePart: MultipartBody.Part, rRewardApplyBean: RRewardApplyBean) {
        loadOnUI({
            // Goes through serviceApk rather than service, unlike the other requests here.
            BaseRetrofitClient().serviceApk.uploadFile(SharedPreferencesUtils.getToken(), filePart)
        }, {
            // The uploaded file's id becomes the withdraw request's customer url
            rRewardApplyBean.customerUrl = it?.fileId
            // Runs only after a successful upload, so a failed upload never submits the
            // withdrawal. If the response or its fileId is null, the withdrawal is still sent with
            // a null customerUrl.
            applyWithdraw(rRewardApplyBean)
        }, { _, msg, _ ->
            errorLiveData.value = msg
            LogUtil().e(TAG, msg)
        })
    }
}
