/*
 * Groups account, code and new password; every field is required, non-null.
 */
package com.torderia.android.xmap.bean.request

data class RForgetPasswordBean(
    val account: String,
    val code: String,
    val newPassword: String
)
