/*
 * Holds the nullable product id sent to prepare a payment order.
 */
package com.torderia.android.xmap.bean.request

data class RPayPrepareOrderBean(
    val productId: String?
)
