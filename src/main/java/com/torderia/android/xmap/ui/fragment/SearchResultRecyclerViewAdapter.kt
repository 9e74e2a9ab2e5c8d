/*
 * Lists PoiInfo search results, showing each one's name and address, and sends a tap on the row's
 * button to operatorListener with the tapped item. The button's label depends on the result's
 * type, so a city result offers a further search while any other result offers a view.
 */
package com.torderia.android.xmap.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button

import androidx.recyclerview.widget.RecyclerView

import com.torderia.android.xmap.bean.PoiInfo
import com.torderia.android.xmap.databinding.FragmentSearchAddrBinding

/**
 * [RecyclerView.Adapter] that displays a list of [PoiInfo] search results.
 */
class SearchResultRecyclerViewAdapter(

  var values: List<PoiInfo>
) : RecyclerView.Adapter<SearchResultRecyclerViewAdapter.ViewHolder>() {

  var operatorListener: OperatorListener? = null

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

    return ViewHolder(FragmentSearchAddrBinding.inflate(LayoutInflater.from(parent.context), parent, false))
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val item = values[position]
    holder.tvName.text = item.name
    holder.tvAddress.text = item.address
    // Only the exact type "city" gets the first label. Because views are recycled, the label is
    // set again on every bind.
    holder.btnDetail.text = if (item.type == "city") "继续搜索" else "查看"
    holder.btnDetail.setOnClickListener {
      operatorListener?.onClickDetail(item)
    }
  }

  override fun getItemCount(): Int = values.size

  inner class ViewHolder(binding: FragmentSearchAddrBinding) :
    RecyclerView.ViewHolder(binding.root) {
    val tvName = binding.tvName
    val tvAddress = binding.tvAddress
    val btnDetail: Button = binding.btnDetail
  }

  interface OperatorListener {
    fun onClickDetail(poiInfo: PoiInfo)
  }

}
