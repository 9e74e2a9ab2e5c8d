/*
 * Mutable fields where only the withdrawal amount is non-null; the URL and remark may be null.
 */
package com.torderia.android.xmap.bean.request

data class RRewardApplyBean(
    // 佣金
    var withdrawAmount: String,
    var customerUrl: String?,
    // 备注
    var customerRemark: String?
)
