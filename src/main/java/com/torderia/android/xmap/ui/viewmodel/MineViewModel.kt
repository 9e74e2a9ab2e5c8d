/*
 * Loads auth info with the stored token, saves its membership fields to preferences and publishes
 * it via authInfoLiveData.
 */
package com.torderia.android.xmap.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.torderia.android.xmap.bean.AuthInfoBean
import com.torderia.android.xmap.net.BaseRetrofitClient
import com.torderia.android.xmap.net.BaseViewModel
import com.torderia.android.xmap.util.SharedPreferencesUtils

/**
 * 我的页面视图模型
 */
class MineViewModel : BaseViewModel() {
    val authInfoLiveData = MutableLiveData<AuthInfoBean>()

    fun refreshAuthInfo() {
        val token = SharedPreferencesUtils.getToken()
        // No request is made when the token is blank or equals the literal "s".
        if (token.isBlank() || token == "s") return
        // A null result or any failure changes nothing; preferences are written before the
        // LiveData, so observers reading them see the new values.
        loadOnUI(
            block = {
                BaseRetrofitClient().service.getAuthInfo(token)
            },
            successBlock = { bean ->
                if (bean == null) return@loadOnUI
                SharedPreferencesUtils.saveMemberInfo(
                    bean.isVip,
                    bean.memberExpireTime,
                    bean.validEnd,
                    bean.vipUser,
                    bean.vipLevelName
                )
                authInfoLiveData.value = bean
            },
            failBlock = { _, _, _ -> }
        )
    }
}
