/*
 * Holds an order type, product id and integer pay type, all required.
 */
package com.torderia.android.xmap.bean.request

data class PrepareOrderRequest(
    val type: String,
    val productId: String,
    val payType: Int
)
