/*
 * Binds each FavorInfo in values to a row inflated from the item layout, filling name, type and
 * remark, and routes each row's delete and detail clicks to operateListener. The adapter keeps no
 * copy of its data, so a new list assigned to values shows only after the caller triggers a notify
 * call.
 */
package com.torderia.android.xmap.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.torderia.android.xmap.databinding.ViewItemFavorBinding
import com.torderia.android.xmap.vo.FavorInfo

/**
 * [RecyclerView.Adapter] that displays a list of [FavorInfo].
 */
class FavorRecyclerViewAdapter(

    var values: List<FavorInfo>
) : RecyclerView.Adapter<FavorRecyclerViewAdapter.ViewHolder>() {

  /**
   * Optional; while it is null, both buttons on every row do nothing when clicked.
   */
  var operateListener: OperateListener? = null
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val binding = ViewItemFavorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return ViewHolder(binding)
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val item = values[position]
    holder.tvMarkerName.text = item.name
    holder.tvMarkerType.text = item.type
    holder.tvMarkerRemark.text = item.remark

    // Each lambda captures item and position from this bind, so a click reports the row as it was
    // when last bound.
    holder.btnDelete.setOnClickListener {
      operateListener?.onClickDelete(item, position)
    }
    holder.btnDetail.setOnClickListener {
      operateListener?.onClickDetail(item, position)
    }
  }

  override fun getItemCount(): Int = values.size

  inner class ViewHolder(binding: ViewItemFavorBinding) :
      RecyclerView.ViewHolder(binding.root) {
    val tvMarkerName = binding.tvMarkerName
    val tvMarkerType = binding.tvMarkerType
    val tvMarkerRemark = binding.tvMarkerRemark
    val btnDelete: TextView = binding.btnDelete
    val btnDetail: TextView = binding.btnDetail
  }

  interface OperateListener {
    fun onClickDetail(item: FavorInfo, position: Int)
    fun onClickDelete(item: FavorInfo, position: Int)
  }

}
