/*
 * Account and device code are required; active code and password may be null.
 */
package com.torderia.android.xmap.bean.request

data class RRegisterBean(
    val account: String,
    val activeCode: String?,
    val password: String?,
    val deviceCode: String
)
