/*
 * Holds one user's reward entry as four read-only Strings, so totalRewardAmount is text rather
 * than a number.
 */
package com.torderia.android.xmap.bean

import androidx.databinding.BaseObservable
import java.io.Serializable

data class RewardUserBean(
    val customerId: String,
    val account:String,
    val createTime:String,
    val totalRewardAmount:String
) : BaseObservable(),Serializable
