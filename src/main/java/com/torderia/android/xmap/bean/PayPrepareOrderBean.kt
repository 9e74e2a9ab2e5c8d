/*
 * Record of payment preparation values, including a signature and its type, plus an order id.
 */
package com.torderia.android.xmap.bean

import androidx.databinding.BaseObservable
import java.io.Serializable

/**
 * The generated equals, hashCode and copy cover all nine fields.
 */
data class PayPrepareOrderBean(val appid: String, val partnerid: String, val prepayid: String, val packageStr: String, val noncestr: String, val timestamp: String, val sign: String, val signType: String, val orderId: String) : BaseObservable(), Serializable
