/*
 * Holds one withdrawal-application record with its audit and payment details; every field is a
 * String, including amounts and times.
 */
package com.torderia.android.xmap.bean

import androidx.databinding.BaseObservable
import java.io.Serializable

/**
 * Extending BaseObservable makes it usable with data binding, though its fields are immutable
 * vals; Serializable lets it travel in an Intent or Bundle.
 */
data class RewardApplyHistoryBean(
    val createTime: String,
    val createUser: String,
    val updateTime: String,
    val updateUser: String,
    val historyId: String, // 历史记录id
    val customerId: String,  // 客户id
    val withdrawAmount: String, // 申请提现金额
    val auditStatus: String, // 审核状态
    val auditDateTime: String, // 审核日期时间
    val auditRemark: String, // 审核备注

    val customerUrl: String, // 上传url地址
    val customerRemark: String, // 客户申请提现备注

    val payUrl: String, // 支付凭证url地址
    val payStatus: String, // 支付状态
    val payType: String, // 支付方式
    val payRemark: String, // 支付备注
    val payTime: String, // 支付时间

    val payStatusLabel: String, //  支付状态文本
    val auditStatusLabel: String //  审核状态文本
) : BaseObservable(), Serializable
