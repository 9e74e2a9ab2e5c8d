/*
 * Shows promoted users in a RecyclerView, one row per RewardUserBean in values. Each row shows the
 * account, the creation time and the total reward amount.
 */
package com.torderia.android.xmap.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torderia.android.xmap.bean.RewardUserBean
import com.torderia.android.xmap.databinding.ViewItemUserBinding

class UserListAdapter(
    var values: List<RewardUserBean>,
) :
    RecyclerView.Adapter<UserListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ViewItemUserBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = values[position]
        // Only the account gets the "promotion account:" prefix. The time and the amount are shown
        // as received.
        holder.tvUserAccount.text = "推广账户：" + item.account
        holder.tvCreateTime.text = item.createTime
        holder.tvAmount.text = item.totalRewardAmount
    }

    override fun getItemCount(): Int {
        return values.size
    }

    /**
     * Keeps the row's three text views from the binding so each bind just sets their text.
     */
    inner class ViewHolder(binding: ViewItemUserBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val tvUserAccount = binding.tvUserAccount
        val tvCreateTime = binding.tvCreateTime
        val tvAmount = binding.tvAmount
    }

}
