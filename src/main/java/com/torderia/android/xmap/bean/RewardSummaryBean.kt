/*
 * Holds a reward summary with five Double amounts and divideRate as an Int, all read-only after
 * construction.
 */
package com.torderia.android.xmap.bean

import androidx.databinding.BaseObservable
import java.io.Serializable

data class RewardSummaryBean(
    val totalAmount: Double,
    val rewardAmount: Double,
    val remainRewardAmount: Double,
    val lockRewardAmount:Double,
    val totalRewardAmount:Double,
    val divideRate:Int
) : BaseObservable(),Serializable
