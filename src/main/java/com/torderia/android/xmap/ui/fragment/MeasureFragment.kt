/*
 * Shows stored MeasureInfo records newest first and lets the user delete one after confirming.
 * onCreateView builds the adapter, wires its clicks and calls loadData, which reads every record
 * from the ObjectBox box and hands the list to the adapter. Detail clicks pass through to the
 * fragment's own operateListener. Delete clicks remove the record, reload, refresh the list and
 * post a FavorInfoChange on EventBus.
 */
package com.torderia.android.xmap.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torderia.android.xmap.R
import com.torderia.android.xmap.event.FavorInfoChange
import com.torderia.android.xmap.ui.dialog.showConfirmDialog
import com.torderia.android.xmap.ui.dialog.showTip
import com.torderia.android.xmap.util.ObjectBox
import com.torderia.android.xmap.vo.MeasureInfo
import com.torderia.android.xmap.vo.MeasureInfo_

import org.greenrobot.eventbus.EventBus

class MeasureFragment : Fragment() {
  private lateinit var adapter: MeasureRecyclerViewAdapter
  var operateListener: MeasureRecyclerViewAdapter.OperateListener? = null

  override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    val view = inflater.inflate(R.layout.fragment_favor_list, container, false)
    if (view is RecyclerView) {
      with(view) {
        layoutManager = LinearLayoutManager(this@MeasureFragment.context)
        // The also block stores the new adapter in the fragment's field. That field is set only on
        // this branch, and the lines below use it.
        adapter = MeasureRecyclerViewAdapter(mutableListOf()).also {
          this@MeasureFragment.adapter = it
        }
      }
    }
    adapter.operateListener = object : MeasureRecyclerViewAdapter.OperateListener {
      override fun onClickDetail(item: MeasureInfo, position: Int) {
        if (null != operateListener) {
          operateListener?.onClickDetail(item, position)
        }
      }

      override fun onClickDelete(item: MeasureInfo, position: Int) {
        showConfirmDialog("确定删除该条记录?") { d, w ->
          ObjectBox.store.boxFor(MeasureInfo::class.java)
              .remove(item.id)
          // loadData only swaps the adapter's list, so the notify on the next line is what redraws
          // the rows.
          loadData()
          adapter.notifyDataSetChanged()
          EventBus.getDefault()
              .post(FavorInfoChange(item.type))
          showTip("删除成功")
          d.dismiss()
        }
      }

    }
    loadData()
    return view
  }

  private fun loadData() {
    val dataBox = ObjectBox.store.boxFor(MeasureInfo::class.java)
    val query =
        dataBox.query()
            .orderDesc(MeasureInfo_.id)
            .build()
    val list = query.find()
    // Closing the query after find releases its resources, and the list it already returned stays
    // usable.
    query.close()
    adapter.values = list
  }

  override fun toString(): String = "测量"
}
