package com.torderia.android.xmap.bean

/**
 * 登录成功返回信息
 */
data class AuthInfoBean(val account: String?,val isVip: Boolean?,val memberExpireTime: String?,val validEnd: String?, val vipUser: Int?,val vipLevelName:String?)
