/*
 * A view that lists saved search history from an ObjectBox store in a FlowLayout, showing an
 * empty-state text when nothing is listed. The constructor inflates its layout into itself, loads
 * the entries, and then forwards item clicks to searchControllerListener. That listener is null
 * until a caller sets it, and clicks made before then are dropped. initData can be called again to
 * reload the list.
 */
package com.torderia.android.xmap.ui.view

import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible

import com.torderia.android.xmap.databinding.ViewSearchHistoryControllerBinding
import com.torderia.android.xmap.ui.dialog.showConfirmDialog
import com.torderia.android.xmap.ui.dialog.showTip
import com.torderia.android.xmap.util.ObjectBox
import com.torderia.android.xmap.util.PoiContentFilter
import com.torderia.android.xmap.vo.SearchHistoryInfo
import com.example.flowlayout.FlowLayout

class SearchHistoryController(context: Context, attrs: AttributeSet?) : LinearLayoutCompat(context, attrs) {

    private lateinit var binding: ViewSearchHistoryControllerBinding

    var searchControllerListener: SearchControllerListener? = null

    init {
        binding = ViewSearchHistoryControllerBinding.inflate(LayoutInflater.from(context), this, true)
        initData()
        binding.flySearchHistoryList.listener = object : FlowLayout.FlowListener {
            override fun onChildClick(searchPoiInfo: SearchHistoryInfo) {
                searchControllerListener?.onSearchClick(searchPoiInfo)
            }
        }
    }

    fun initData() {
        // The box is read again on every initData call, so a reload picks up new entries.
        val box = ObjectBox.store.boxFor(SearchHistoryInfo::class.java)
        // The list shows only the entries that pass PoiContentFilter, and is empty when none does.
        val shown = box.all.filterNot { PoiContentFilter.isBlocked(it.name, it.address) }
        if (shown.isEmpty()) {
            binding.flySearchHistoryList.isVisible = false
            binding.tvEmptyView.isVisible = true
        } else {
            binding.flySearchHistoryList.isVisible = true
            binding.tvEmptyView.isVisible = false
            binding.flySearchHistoryList.setData(shown)
        }
        // The safe call leaves the clear action unwired when the binding has no tvClear view.
        binding.tvClear?.setOnClickListener {
            // The block runs only when the dialog is confirmed. It then deletes every stored
            // entry, including blocked ones that were never shown.
            showConfirmDialog("确定清空记录吗?") { di: DialogInterface, _: Int ->
                box.removeAll()
                // The views are removed directly instead of reloading, because the box is now
                // empty.
                binding.flySearchHistoryList.removeAllViews()
                binding.flySearchHistoryList.isVisible = false
                binding.tvEmptyView.isVisible = true
                showTip("删除成功")
                di.dismiss()
            }
        }
    }

    interface SearchControllerListener {
        fun onSearchClick(searchPoiInfo: SearchHistoryInfo)
    }
}
