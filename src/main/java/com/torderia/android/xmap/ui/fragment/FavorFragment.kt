/*
 * Lists every saved FavorInfo in a RecyclerView, newest id first, with no account filter. Like the
 * drawing list, it confirms a delete, removes the record from ObjectBox, reloads and notifies the
 * adapter, and passes detail clicks to the operateListener set by the host. After a delete it also
 * posts a FavorInfoChange carrying the item's type on the default EventBus, so subscribers
 * elsewhere can react.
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
import com.torderia.android.xmap.event.FavorInfoChange
import com.torderia.android.xmap.ui.dialog.showConfirmDialog
import com.torderia.android.xmap.ui.dialog.showTip
import com.torderia.android.xmap.util.ObjectBox
import com.torderia.android.xmap.vo.FavorInfo
import com.torderia.android.xmap.vo.FavorInfo_
import org.greenrobot.eventbus.EventBus

/**
 * A fragment representing a list of Items.
 */
class FavorFragment : Fragment() {



    private lateinit var adapter: FavorRecyclerViewAdapter
    var operateListener: FavorRecyclerViewAdapter.OperateListener? = null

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
                // The qualified label picks the fragment's field, while the unqualified adapter is
                // the RecyclerView's. The layout root must be a RecyclerView for the field to be
                // set.
                this@FavorFragment.adapter = FavorRecyclerViewAdapter(arrayListOf())
                this.adapter = this@FavorFragment.adapter
            }
        }
        adapter.operateListener = object :FavorRecyclerViewAdapter.OperateListener{
            override fun onClickDetail(item: FavorInfo, position: Int) {
                operateListener?.onClickDetail(item, position)
            }

            override fun onClickDelete(item: FavorInfo, position: Int) {
                showConfirmDialog("确定删除该条记录?", DialogInterface.OnClickListener { dialog, which ->
                    ObjectBox.store.boxFor(FavorInfo::class.java).remove(item.id)
                    loadData()
                    adapter.notifyDataSetChanged()
                    // Posted after the record is removed from the box, so a subscriber that reads
                    // the box finds it gone.
                    EventBus.getDefault().post(FavorInfoChange(item.type))
                    showTip("删除成功")
                    dialog.dismiss()
                })
            }
        }
        loadData()
        return view
    }

    private fun loadData() {
        val collectInfoBox = ObjectBox.store.boxFor(FavorInfo::class.java)

        val query = collectInfoBox.query()
            .orderDesc(FavorInfo_.id).build()

        var list =  query.find()
        query.close()

        adapter.values = list

    }
    /**
     * Returns a fixed label, as DrawListFragment does with its own.
     */
    override fun toString(): String {
        return "标注"
    }
}
