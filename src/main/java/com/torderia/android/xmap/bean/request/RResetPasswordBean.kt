/*
 * Old password must be given, while the new password may be null.
 */
package com.torderia.android.xmap.bean.request

data class RResetPasswordBean(
    val oldPassword: String,
    val newPassword: String?
)
