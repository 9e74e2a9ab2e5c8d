/*
 * Groups nine strings about an order, each nullable, so any may be absent.
 */
package com.torderia.android.xmap.bean

data class PrepareOrderInfo(
    val orderId: String?,
    val orderInfo: String?,
    val appid: String?,
    val partnerid: String?,
    val prepayid: String?,
    val packageStr: String?,
    val noncestr: String?,
    val timestamp: String?,
    val sign: String?
)
