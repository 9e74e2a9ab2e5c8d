/*
 * Shows each map source as a row with its name, address and edit, delete and use actions, and
 * passes those taps to an optional listener. The rows read `values` directly, so whoever changes
 * that list must also call the RecyclerView notify methods. Each click lambda captures the item
 * and position from the last bind, and the listener receives those.
 */
package com.torderia.android.xmap.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView

import com.torderia.android.xmap.databinding.ViewItemLayerBinding
import com.torderia.android.xmap.util.Constans
import com.torderia.android.xmap.vo.MapSourceInfo

class LayerSelectorViewAdapter(
    var values: MutableList<MapSourceInfo>
) :
    RecyclerView.Adapter<LayerSelectorViewAdapter.ViewHolder>() {


    /**
     * When null, all taps are ignored because every call uses a safe call.
     */
    var operateListener: OperateListener? = null

    /**
     * The child views are looked up once here, so binding a recycled row does no further view
     * lookups.
     */
    inner class ViewHolder(binding: ViewItemLayerBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val lytLayerName: LinearLayoutCompat = binding.lytLayerName
        val tvLayerName: TextView = binding.tvLayerName
        val ivEdit: ImageView = binding.ivEdit
        val tvLayerAddress: TextView = binding.tvLayerAddress
        val btnDelete: TextView = binding.btnDelete
        val btnUse: TextView = binding.btnUse

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {

        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        return ViewHolder(
            ViewItemLayerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = values[position]
        // Only an exact "history" type gets the first suffix; any other value, including null,
        // gets the second.
        if (item.type == "history") {
            holder.tvLayerName.text = "${item.name}(历史)"
        } else {
            holder.tvLayerName.text = "${item.name}(地图)"
        }

        // Scanned sources have no address to show and cannot be edited
        holder.tvLayerAddress.text =
            if (item.group != Constans.MAP_SOURCE_GROUP_SCAN) item.url else ""

        holder.ivEdit.visibility =
            if (item.group != Constans.MAP_SOURCE_GROUP_SCAN) View.VISIBLE else View.GONE

        // Scan-group rows still take the click, but it does nothing, which matches the hidden edit
        // icon.
        holder.lytLayerName.setOnClickListener {
            if (item.group != Constans.MAP_SOURCE_GROUP_SCAN) operateListener?.onClickEdit(
                item,
                position
            )
        }

        // Unlike edit, delete and use are offered for every group, scanned sources included.
        holder.btnDelete.setOnClickListener {
            operateListener?.onClickDelete(item, position)
        }

        holder.btnUse.setOnClickListener {
            operateListener?.onClickUse(item, position)
        }
    }

    override fun getItemCount(): Int {
        return values.size
    }


    interface OperateListener {
        fun onClickDelete(item: MapSourceInfo, position: Int)
        fun onClickUse(item: MapSourceInfo, position: Int)
        fun onClickEdit(item: MapSourceInfo, position: Int)
    }

}
