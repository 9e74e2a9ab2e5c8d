/*
 * Fetches account, content and version data from a remote API and publishes each result to its own
 * LiveData for the UI to observe. Every public method passes `loadOnUI` three lambdas: a request
 * that builds a new `BaseRetrofitClient`, a success handler that sets the matching LiveData, and
 * an error handler. Every error handler writes its message to the shared `errorLiveData` and logs
 * it. Because values are assigned with `.value` rather than `postValue`, LiveData requires these
 * handlers to run on the main thread.
 */
package com.torderia.android.xmap.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.torderia.android.xmap.bean.RealSpaceBean
import com.torderia.android.xmap.bean.RewardRechargeBean
import com.torderia.android.xmap.bean.UserBean
import com.torderia.android.xmap.bean.VersionBean
import com.torderia.android.xmap.net.BaseRetrofitClient
import com.torderia.android.xmap.net.BaseViewModel
import com.torderia.android.xmap.util.LogUtil
import com.torderia.android.xmap.util.ObjectBox
import com.torderia.android.xmap.util.SharedPreferencesUtils
import java.util.ArrayList

class DataViewModel: BaseViewModel() {

    /**
     * Every error handler logs under this string, which is not the class name, so search logs for
     * this exact text.
     */
    val TAG = "LoadDataViewModel"

    val realSpaceDataLiveData = MutableLiveData<ArrayList<RealSpaceBean>>()
    val realSpaceVersionLiveData = MutableLiveData<Int>()
    val userLiveData = MutableLiveData<UserBean>()
    val versionLiveData = MutableLiveData<VersionBean>()
    val rewardRechargeListLiveData = MutableLiveData<ArrayList<RewardRechargeBean>>()
    val removeAccountLiveData = MutableLiveData<Any>()
    /**
     * All six requests report failures here, so an observer cannot tell which call failed from the
     * message alone.
     */
    val errorLiveData = MutableLiveData<String>()

    fun realSpaceData() {
        loadOnUI({
            BaseRetrofitClient().service.realSpaceData(SharedPreferencesUtils.getToken())
        },{
            realSpaceDataLiveData.value = it
        },{ _, msg, _ ->
            errorLiveData.value = msg
            LogUtil().e(TAG, msg)
        })
    }

    fun realSpaceVersion() {
        loadOnUI({
            BaseRetrofitClient().service.realSpaceVersion(SharedPreferencesUtils.getToken())
        },{
            realSpaceVersionLiveData.value = it
        },{ _, msg, _ ->
            errorLiveData.value = msg
            LogUtil().e(TAG, msg)
        })
    }

    fun getAuthInfo() {
        loadOnUI({
            BaseRetrofitClient().service.getAuthInfo(SharedPreferencesUtils.getToken())
        },{
            // The user is stored locally before `userLiveData` is set, so observers that read
            // `ObjectBox` on this update see the new auth data.
            ObjectBox.updateUserAuth(it)
            userLiveData.value = it
        },{ _, msg, _ ->
            errorLiveData.value = msg
            LogUtil().e(TAG, msg)
        })
    }

    fun getVersion() {
        loadOnUI({
            // This is the only request that sends no token and uses `serviceApk` instead of
            // `service`.
            BaseRetrofitClient().serviceApk.getVersionInfo()
        },{
            versionLiveData.value = it
        },{ _, msg, _ ->
            errorLiveData.value = msg
            LogUtil().e(TAG, msg)
        })
    }

    fun getRewardRechargeList() {
        loadOnUI({
            BaseRetrofitClient().service.getRewardRechargeList(SharedPreferencesUtils.getToken())
        },{
            rewardRechargeListLiveData.value = it
        },{ _, msg, _ ->
            errorLiveData.value = msg
            LogUtil().e(TAG, msg)
        })
    }

    fun removeAccount() {
        loadOnUI({
            BaseRetrofitClient().service.removeAccount(SharedPreferencesUtils.getToken())
        },{
            // The payload is typed `Any`, so observers can only treat an emission as a sign that
            // removal succeeded.
            removeAccountLiveData.value = it
        },{ _, msg, _ ->
            errorLiveData.value = msg
            LogUtil().e(TAG, msg)
        })
    }
}
