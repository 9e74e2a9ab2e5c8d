/*
 * Holds the nullable order id used to query a payment order.
 */
package com.torderia.android.xmap.bean.request

data class RQueryPayOrderBean(
    val orderId: String?
)
