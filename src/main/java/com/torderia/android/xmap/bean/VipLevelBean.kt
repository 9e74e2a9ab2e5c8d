/*
 * Describes one VIP level with its name, days and price, plus creation and update fields, as an
 * observable, serializable value.
 */
package com.torderia.android.xmap.bean

import androidx.databinding.BaseObservable
import java.io.Serializable

/**
 * Only selected is a var, so it can change in place, and it also takes part in equals.
 */
data class VipLevelBean(
    val createTime: String,
    val createUser: String,
    val updateTime: String,
    val updateUser: String,
    val vipId: String,
    val vipName: String,
    val vipDays: String,
    val vipPrice: String,
    var selected:Boolean
):BaseObservable(),Serializable
