/*
 * Binds each DrawListInfo to a row that shows its saveTitle and routes the row's delete and detail
 * buttons to operateListener. The owner replaces values and calls notifyDataSetChanged; the
 * adapter never changes the list itself.
 */
package com.torderia.android.xmap.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torderia.android.xmap.databinding.ViewItemFavorBinding
import com.torderia.android.xmap.vo.DrawListInfo

/**
 * [RecyclerView.Adapter] that can display a [DrawListInfo]
 */
class DrawRecyclerViewAdapter(
    var values: List<DrawListInfo>
) : RecyclerView.Adapter<DrawRecyclerViewAdapter.ViewHolder>() {
    var operateListener : OperateListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        return ViewHolder(ViewItemFavorBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    /**
     * position is captured at bind time. After a delete, the owner's full notify rebinds every
     * row, so stale positions are refreshed.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = values[position]
        holder.tvMarkerName.text = item.saveTitle
        // Type and remark are set to empty so that a reused row never shows text left over from an
        // earlier binding.
        holder.tvMarkerType.text = ""
        holder.tvMarkerRemark.text = ""
        holder.btnDelete.setOnClickListener {
            operateListener?.onClickDelete(item,position)
        }
        holder.btnDetail.setOnClickListener {
            operateListener?.onClickDetail(item,position)
        }
    }

    override fun getItemCount(): Int = values.size

    inner class ViewHolder(binding:ViewItemFavorBinding) : RecyclerView.ViewHolder(binding.root) {

        val tvMarkerName: TextView = binding.tvMarkerName

        val tvMarkerType: TextView = binding.tvMarkerType

        val tvMarkerRemark: TextView = binding.tvMarkerRemark

        val btnDelete: TextView = binding.btnDelete

        val btnDetail: TextView = binding.btnDetail
    }
    /**
     * Implemented by the fragment, which forwards detail clicks and handles deletes.
     */
    interface OperateListener{
        fun onClickDelete(item: DrawListInfo, position: Int)
        fun onClickDetail(item: DrawListInfo, position: Int)
    }

}
