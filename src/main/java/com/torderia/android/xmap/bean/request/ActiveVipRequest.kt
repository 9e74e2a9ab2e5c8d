/*
 * Pairs an activation code with a device code as one immutable value.
 */
package com.torderia.android.xmap.bean.request

data class ActiveVipRequest(
    val activeCode: String,
    val deviceCode: String
)
