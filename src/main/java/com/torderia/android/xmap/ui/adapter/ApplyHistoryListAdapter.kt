/*
 * Shows reward application history rows in a RecyclerView, one row per RewardApplyHistoryBean in
 * values. Each row holds the creation time, the amount, the audit status with its time, and the
 * pay status with its time. Rows are inflated in onCreateViewHolder and filled in onBindViewHolder
 * by position.
 */
package com.torderia.android.xmap.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torderia.android.xmap.bean.RewardApplyHistoryBean
import com.torderia.android.xmap.databinding.ViewItemApplyHistoryBinding

class ApplyHistoryListAdapter(
    var values: List<RewardApplyHistoryBean>,

    ) :
    RecyclerView.Adapter<ApplyHistoryListAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ViewItemApplyHistoryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = values[position]
        holder.tvCreateTime.text = item.createTime
        holder.tvAmount.text = item.withdrawAmount
        // Only the two status labels get fixed prefixes ("audit status:" and "pay status:"). Times
        // and the amount are shown as received.
        holder.tvAuditStatus.text = "审核状态：" + item.auditStatusLabel
        holder.tvAuditTime.text = item.auditDateTime
        holder.tvPayStatus.text = "支付状态：" + item.payStatusLabel
        holder.tvPayTime.text = item.payTime
    }

    override fun getItemCount(): Int {
        return values.size
    }

    /**
     * Caches the row's six text views once per holder, so binding only sets text and does no view
     * lookups.
     */
    inner class ViewHolder(binding: ViewItemApplyHistoryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val tvCreateTime = binding.tvCreateTime
        val tvAmount = binding.tvAmount
        val tvAuditStatus = binding.tvAuditStatus
        val tvAuditTime = binding.tvAuditTime
        val tvPayStatus = binding.tvPayStatus
        val tvPayTime = binding.tvPayTime
    }

}
