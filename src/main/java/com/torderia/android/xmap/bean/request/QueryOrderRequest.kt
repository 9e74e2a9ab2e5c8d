/*
 * Wraps a single required order id in an immutable value object.
 */
package com.torderia.android.xmap.bean.request

data class QueryOrderRequest(
    val orderId: String
)
