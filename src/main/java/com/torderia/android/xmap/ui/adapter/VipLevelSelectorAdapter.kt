/*
 * Shows a list of VIP levels in a RecyclerView and keeps a single choice among them: each row
 * draws its bean's selected flag, and tapping a row clears every flag, marks that bean, reports it
 * to the optional listener, then redraws the whole list.
 */
package com.torderia.android.xmap.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView

import com.torderia.android.xmap.bean.VipLevelBean
import com.torderia.android.xmap.databinding.ViewItemVipLevelBinding

class VipLevelSelectorAdapter (var values: List<VipLevelBean>) : RecyclerView.Adapter<VipLevelSelectorAdapter.ViewHolder>() {
    /**
     * Optional, so clicks still update the selection when no listener is set.
     */
    var listener: VipLevelSelectListener? = null

    inner class ViewHolder(binding: ViewItemVipLevelBinding) : RecyclerView.ViewHolder(binding.root) {
        val lytVipLevel: LinearLayoutCompat = binding.lytVipLevel
        val tvVipLevelName: TextView = binding.tvVipLevelName
        val tvVipPrice: TextView = binding.tvVipPrice
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ViewItemVipLevelBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(values[position]) {
            holder.lytVipLevel.isSelected = selected
            holder.tvVipLevelName.text = vipName
            holder.tvVipPrice.text = vipPrice
        }
        holder.lytVipLevel.setOnClickListener {
            // This writes to the beans in values directly, so whoever holds the same list sees the
            // new selection; clearing all flags first keeps at most one bean selected.
            values.forEach { it.selected = false }
            values[position].selected = true
            listener?.onSelect(values[position])
            // A full refresh is used because the row that was selected before can be anywhere in
            // the list, not only at this position.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = values.size

    interface VipLevelSelectListener {
        fun onSelect(bean: VipLevelBean)
    }
}
