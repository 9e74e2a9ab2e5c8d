/*
 * Holds nullable VIP level fields, with price as exact BigDecimal.
 */
package com.torderia.android.xmap.bean

import java.math.BigDecimal

data class VipLevel(
    val vipId: Long?,
    val vipName: String?,
    val vipDays: Int?,
    val vipPrice: BigDecimal?,
    val status: Int?
)
