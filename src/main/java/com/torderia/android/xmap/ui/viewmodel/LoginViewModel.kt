/*
 * Logs in with account and password, publishes the returned LoginBean, and then saves session
 * data: the account, token, active code, membership fields and login time. It also removes any
 * stored password and resets the session manager. On failure, an HttpException whose parsed code
 * is A0304 shows the server's message, or a fixed fallback text if that message is blank. Any
 * other failure passes its message through unchanged, and the chosen text goes to errorLiveData
 * and the log.
 */
package com.torderia.android.xmap.ui.viewmodel

import androidx.lifecycle.MutableLiveData

import com.torderia.android.xmap.bean.LoginBean
import com.torderia.android.xmap.bean.request.RLoginBean
import com.torderia.android.xmap.net.BaseRetrofitClient
import com.torderia.android.xmap.net.BaseViewModel
import com.torderia.android.xmap.util.LogUtil
import com.torderia.android.xmap.util.SessionManager
import com.torderia.android.xmap.util.SharedPreferencesUtils

import retrofit2.HttpException

class LoginViewModel : BaseViewModel() {
    private val TAG:String="LoginViewModel"

    val loginLiveData = MutableLiveData<LoginBean>()
    val errorLiveData = MutableLiveData<String>()

    fun login(account: String, password: String) {
        loadOnUI(
            block = {
                BaseRetrofitClient().service
                    .login(RLoginBean(account, password))
            },
            successBlock = {
                loginLiveData.value = it
                SharedPreferencesUtils.saveLastAccount(account)
                SharedPreferencesUtils.removePassword()
                SharedPreferencesUtils.saveLastActiveCode(it?.activeCode)
                SharedPreferencesUtils.saveToken(it?.token)
                SessionManager.resetAfterLogin()
                SharedPreferencesUtils.saveMemberInfo(
                    it?.isVip,
                    it?.memberExpireTime,
                    it?.validEnd,
                    it?.vipUser,
                    it?.vipLevelName
                )
                SharedPreferencesUtils.saveLastLoginTime()
            },
            failBlock = { _, msg, t ->
                val httpError = (t as? HttpException)?.let { SessionManager.readHttpError(it) }
                val finalMsg = if (httpError?.code == "A0304") {
                    // For example, code A0304 with a blank or null message gives the fallback
                    // text. A non-HTTP failure leaves httpError null and takes the else branch.
                    httpError.message.orEmpty().ifBlank { "账号或密码错误" }
                } else {
                    msg
                }
                errorLiveData.value = finalMsg
                LogUtil().e(getTAG(), finalMsg)
            }
        )
    }

    fun getTAG(): String {
        return TAG
    }

}
