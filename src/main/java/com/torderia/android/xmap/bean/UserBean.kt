/*
 * Groups an account, its token, membership expiry and activation-code details into one observable,
 * serializable value.
 */
package com.torderia.android.xmap.bean

import androidx.databinding.BaseObservable
import java.io.Serializable

/**
 * The validity, activation-code fields and isVip are nullable, so callers must handle them being
 * absent.
 */
data class UserBean(
    val memberExpireTime: String,
    val account:String,
    val token: String,
    val activeCode: String,
    val validEnd:String?,
    val activeCodeDays:String?,
    val activeCodeStart:String?,
    val activeCodeEnd:String?,
    val isVip: Boolean?
    ):BaseObservable(),Serializable
