package com.torderia.android.xmap.bean

import androidx.databinding.BaseObservable
import java.io.Serializable

/**
 * 登录成功用户信息
 */
data class LoginBean(val memberExpireTime: String?,
                     val validEnd: String?,
                     val isVip: Boolean?,
                     val vipUser: Int?,
                     val vipLevelName:String?,
                     val account: String,
                     val token: String,
                     val activeCode: String?) : BaseObservable(), Serializable
