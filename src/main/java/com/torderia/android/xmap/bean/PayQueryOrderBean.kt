/*
 * Read-only record of one recharge order, with its amount, time span and status.
 */
package com.torderia.android.xmap.bean

import androidx.databinding.BaseObservable
import java.io.Serializable

/**
 * rechargeStatus is a raw Int, while the amount and both times stay Strings.
 */
data class PayQueryOrderBean(val customerId: String, val vipLevelId: String, val outTradeNo: String, val orderTitle: String, val rechargeAmount: String, val startDateTime: String, val finishDateTime: String, val rechargeStatus: Int) : BaseObservable(), Serializable
