/*
 * Shows reward recharge records in a RecyclerView, one row per RewardRechargeBean in values. Each
 * row shows the promotion account, the order source, the creation time, the amount and the status
 * label. Item count follows values.size, so the list is read directly at bind time.
 */
package com.torderia.android.xmap.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torderia.android.xmap.bean.RewardRechargeBean
import com.torderia.android.xmap.databinding.ViewItemRechargeBinding

class RechargeListAdapter(
    var values: List<RewardRechargeBean>,
) :
    RecyclerView.Adapter<RechargeListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ViewItemRechargeBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = values[position]
        // Account and source get fixed prefixes ("promotion account:" and "source:"). The
        // remaining fields are shown as received.
        holder.tvUserAccount.text = "推广账户：" + item.customerAccount
        holder.tvOrderTitle.text = "来源：" + item.orderTitle
        holder.tvCreateTime.text = item.createTime
        holder.tvAmount.text = item.rechargeAmount
        holder.tvStatus.text = item.rechargeStatusLabel
    }

    override fun getItemCount(): Int {
        return values.size
    }

    /**
     * Holds the five text views taken from the binding when the row is created.
     */
    inner class ViewHolder(binding: ViewItemRechargeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val tvUserAccount = binding.tvUserAccount
        val tvOrderTitle = binding.tvOrderTitle
        val tvCreateTime = binding.tvCreateTime
        val tvAmount = binding.tvAmount
        val tvStatus = binding.tvStatus
    }

}
