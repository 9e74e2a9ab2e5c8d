/*
 * Holds one recharge record as an immutable data class. Every field is a String, including amounts
 * and timestamps, so any parsing happens wherever the values are read.
 */
package com.torderia.android.xmap.bean

import androidx.databinding.BaseObservable
import java.io.Serializable

/**
 * The generated equals, hashCode and copy cover all eighteen constructor fields.
 */
data class RewardRechargeBean(
    val createTime: String,
    val createUser: String,
    val updateTime: String,
    val updateUser: String,
    val historyId: String,
    val customerId: String,
    val customerAccount: String,
    val vipLevelId: String,
    val outTradeNo: String,
    val prepayId: String,
    val orderTitle: String,
    val rechargeAmount: String,
    val promotionUserId: String,
    val promotionAmount: String,
    val startDateTime: String,
    val finishDateTime: String,
    val rechargeStatus:String,
    val rechargeStatusLabel:String
) : BaseObservable(), Serializable
