package com.torderia.android.xmap.bean

import java.math.BigDecimal

/*
* 订单信息bean
* */
data class OrderInfo(
        val customerId: Long?,
        val vipLevelId: Long?,
        val outTradeNo: String?,//订单号
        val orderTitle: String?,//标题
        val rechargeAmount: BigDecimal?,
        val startDateTime: String?,//购买vip 起始时间
        val finishDateTime: String?,//购买vip 结束时间
        val rechargeStatus: Int?) { //状态
}
