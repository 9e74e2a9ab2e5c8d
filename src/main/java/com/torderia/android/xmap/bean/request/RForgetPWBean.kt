package com.torderia.android.xmap.bean.request

/***************
 * 重置密码
 ***************/
data class RForgetPWBean(
    val account: String,
    val code: String?,
    val newPassword: String?
)
