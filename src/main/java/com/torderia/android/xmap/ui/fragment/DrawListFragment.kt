/*
 * Shows the drawing records saved for the last-used account in a RecyclerView and lets the user
 * delete one or open it. onCreateView builds the adapter, wires its callbacks and fills it through
 * loadData. A delete asks for confirmation, removes the record from ObjectBox, then reloads and
 * redraws the list. Opening a record is passed on to operateListener, which the host sets.
 */
package com.torderia.android.xmap.ui.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torderia.android.xmap.R
import com.torderia.android.xmap.ui.dialog.showConfirmDialog
import com.torderia.android.xmap.ui.dialog.showTip
import com.torderia.android.xmap.util.ObjectBox
import com.torderia.android.xmap.util.SharedPreferencesUtils
import com.torderia.android.xmap.vo.DrawListInfo
import com.torderia.android.xmap.vo.DrawListInfo_
import io.objectbox.query.QueryBuilder

/**
 * A fragment representing a list of Items.
 */
class DrawListFragment : Fragment() {



    private lateinit var adapter: DrawRecyclerViewAdapter
    /**
     * Set by the host; while it is null, detail clicks are ignored.
     */
    var operateListener: DrawRecyclerViewAdapter.OperateListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_favor_list, container, false)

        // Set the adapter
        if (view is RecyclerView) {
            with(view) {
                layoutManager = LinearLayoutManager(context)
                // Inside with(view), this.adapter is the RecyclerView's adapter, so the fragment's
                // field needs the qualified label. The layout root must be a RecyclerView, since
                // the field is assigned only here.
                this@DrawListFragment.adapter = DrawRecyclerViewAdapter(arrayListOf())
                this.adapter = this@DrawListFragment.adapter
            }
        }
        adapter.operateListener = object :DrawRecyclerViewAdapter.OperateListener{
            override fun onClickDetail(item: DrawListInfo, position: Int) {
                operateListener?.onClickDetail(item, position)
            }

            override fun onClickDelete(item: DrawListInfo, position: Int) {
                // The OK handler no longer closes the dialog on its own, so this lambda has to end
                // with dismiss.
                showConfirmDialog("确定删除该条记录?", DialogInterface.OnClickListener { dialog, which ->
                    ObjectBox.store.boxFor(DrawListInfo::class.java).remove(item.id)
                    loadData()
                    adapter.notifyDataSetChanged()
                    showTip("删除成功")
                    dialog.dismiss()
                })
            }
        }
        loadData()
        return view
    }

    /**
     * Replaces the adapter's list with the records whose account matches exactly, case included,
     * but does not notify the adapter. Callers that run after the list is on screen must call
     * notifyDataSetChanged themselves.
     */
    private fun loadData() {
        val drawListInfoBox = ObjectBox.store.boxFor(DrawListInfo::class.java)

        val query = drawListInfoBox.query()
            .equal(DrawListInfo_.account,SharedPreferencesUtils.getLastAccount(), QueryBuilder.StringOrder.CASE_SENSITIVE)
            .build()

        var list =  query.find()
        query.close()

        adapter.values = list

    }
    override fun toString(): String {
        return "绘制"
    }
}
