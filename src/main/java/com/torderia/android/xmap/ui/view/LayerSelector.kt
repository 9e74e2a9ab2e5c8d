/*
 * Builds a layer-picking panel with a close button, a scan entry, an add entry, a list of saved
 * layers read from the ObjectBox store, and a grid of built-in layers from
 * Constans.innerLayerList. Each of the three constructors repeats the same setup, so a change to
 * one must be copied to the other two. Picks from either source go out through
 * onSelectLayerListener as a MapSourceInfo. Deleting a saved layer asks for confirmation, removes
 * the record from the store and reloads the list through notifyData. Adding or editing happens in
 * AddLayerActivity, and nothing here reloads the list afterwards, so a caller can call notifyData
 * to show the change.
 */
package com.torderia.android.xmap.ui.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.torderia.android.xmap.databinding.ViewLayerImageInfoBinding
import com.torderia.android.xmap.databinding.ViewLayerSelectorBinding
import com.torderia.android.xmap.ui.activity.AddLayerActivity
import com.torderia.android.xmap.ui.activity.BaseActivity
import com.torderia.android.xmap.ui.activity.ScanQrCodeActivity
import com.torderia.android.xmap.ui.adapter.LayerSelectorViewAdapter
import com.torderia.android.xmap.ui.dialog.showConfirmDialog
import com.torderia.android.xmap.ui.dialog.showTip
import com.torderia.android.xmap.util.Constans
import com.torderia.android.xmap.util.LogUtil
import com.torderia.android.xmap.util.ObjectBox
import com.torderia.android.xmap.vo.MapSourceInfo
import com.torderia.android.xmap.vo.MapSourceInfo_
import com.google.android.flexbox.FlexboxLayout

/**
 * 图层选择器。含内置图层图标、扫码和添加图层入口，以及自定义图层列表。
 */
class LayerSelector : LinearLayoutCompat {

    /**
     * Receives every selection and the close request; while it is null, those clicks do nothing.
     */
    var onSelectLayerListener: OnSelectLayerListener? = null
    private lateinit var binding: ViewLayerSelectorBinding
    /**
     * Holds the saved-layer rows. It must be assigned before notifyData runs, because notifyData
     * writes to it without a check.
     */
    private lateinit var adapter: LayerSelectorViewAdapter

    /**
     * onSelectLayer is called for built-in grid items and for the use action on stored rows; close
     * is called only from the close button.
     */
    interface OnSelectLayerListener {
        fun onSelectLayer(mapSourceInfo: MapSourceInfo)
        fun close()
    }

    constructor(context: Context) : super(context) {
        // Inflated with attachToRoot true, so the layout's views become children of this
        // LinearLayoutCompat itself.
        binding = ViewLayerSelectorBinding.inflate(LayoutInflater.from(context), this, true)
        binding.vClose.setOnClickListener {
            onSelectLayerListener?.close()
        }
        binding.vScanLayer.setOnClickListener {
            // The context must be a BaseActivity, otherwise the cast throws ClassCastException on
            // tap.
            ScanQrCodeActivity.launch(context as BaseActivity)
        }

        binding.rvLayerList.layoutManager = LinearLayoutManager(context)
        // Starts empty; notifyData fills it from the store and sets the empty-view state.
        adapter = LayerSelectorViewAdapter(mutableListOf())
        binding.rvLayerList.adapter = adapter
        notifyData()
        adapter.operateListener = object : LayerSelectorViewAdapter.OperateListener {
            override fun onClickUse(item: MapSourceInfo, position: Int) {
                onSelectLayerListener?.onSelectLayer(item)
            }

            override fun onClickDelete(item: MapSourceInfo, position: Int) {
                // The record is removed only inside the confirm callback. Position is not used;
                // the record is found by its id.
                showConfirmDialog(this@LayerSelector, "确定删除该条记录?"
                ) { dialog, _ ->
                    ObjectBox.store.boxFor(MapSourceInfo::class.java).remove(item.id)
                    // Reloads the whole list from the store instead of dropping one row, so order,
                    // count and the empty view all follow the store.
                    notifyData()
                    showTip(this@LayerSelector, "删除成功")
                    dialog.dismiss()
                }
            }

            override fun onClickEdit(item: MapSourceInfo, position: Int) {
                // Passes the record so the activity edits it; the cast requires an Activity
                // context.
                AddLayerActivity.launch(context as Activity, item)
            }

        }

        binding.vAddLayer.setOnClickListener {
            AddLayerActivity.launch(context as Activity)
        }


        // One LayoutParams instance is handed to every built-in item. flexBasisPercent 0.33 sizes
        // each item to a third of the container's main axis, so three fill one line, and seven
        // entries need rows of 3, 3 and 1 if the layout wraps.
        val layoutParams = FlexboxLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.flexBasisPercent = 0.33f
        Constans.innerLayerList.forEach {
            // attachToRoot is false so that addView below attaches the item with the flex
            // parameters rather than default ones.
            val bindingLayerImage = ViewLayerImageInfoBinding.inflate(LayoutInflater.from(context), binding.fblInner, false)
            bindingLayerImage.ivLayerIcon.setImageResource(it.iconId)
            bindingLayerImage.tvLayerName.text = it.name
            // The built-in entry itself, not a stored record, is sent to the listener.
            bindingLayerImage.root.setOnClickListener { view ->
                onSelectLayerListener?.onSelectLayer(it)
            }
            binding.fblInner.addView(bindingLayerImage.root, layoutParams)
        }

    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        binding = ViewLayerSelectorBinding.inflate(LayoutInflater.from(context), this, true)
        binding.vClose.setOnClickListener {
            onSelectLayerListener?.close()
        }
        binding.vScanLayer.setOnClickListener {
            ScanQrCodeActivity.launch(context as BaseActivity)
        }
        binding.rvLayerList.layoutManager = LinearLayoutManager(context)
        adapter = LayerSelectorViewAdapter(mutableListOf())
        binding.rvLayerList.adapter = adapter
        notifyData()
        adapter.operateListener = object : LayerSelectorViewAdapter.OperateListener {
            override fun onClickUse(item: MapSourceInfo, position: Int) {
                onSelectLayerListener?.onSelectLayer(item)
            }

            override fun onClickDelete(item: MapSourceInfo, position: Int) {
                showConfirmDialog(this@LayerSelector, "确定删除该条记录?"
                ) { dialog, _ ->
                    ObjectBox.store.boxFor(MapSourceInfo::class.java).remove(item.id)
                    notifyData()
                    showTip(this@LayerSelector, "删除成功")
                    dialog.dismiss()
                }
            }

            override fun onClickEdit(item: MapSourceInfo, position: Int) {
                AddLayerActivity.launch(context as Activity, item)
            }

        }

        binding.vAddLayer.setOnClickListener {
            AddLayerActivity.launch(context as Activity)
        }


        val layoutParams = FlexboxLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.flexBasisPercent = 0.33f
        Constans.innerLayerList.forEach {
            val bindingLayerImage = ViewLayerImageInfoBinding.inflate(LayoutInflater.from(context), binding.fblInner, false)
            bindingLayerImage.ivLayerIcon.setImageResource(it.iconId)
            bindingLayerImage.tvLayerName.text = it.name
            bindingLayerImage.root.setOnClickListener { view ->
                onSelectLayerListener?.onSelectLayer(it)
            }
            binding.fblInner.addView(bindingLayerImage.root, layoutParams)
        }
    }


    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = ViewLayerSelectorBinding.inflate(LayoutInflater.from(context), this, true)
        binding.vClose.setOnClickListener {
            onSelectLayerListener?.close()
        }
        binding.vScanLayer.setOnClickListener {
            ScanQrCodeActivity.launch(context as BaseActivity)
        }
        binding.rvLayerList.layoutManager = LinearLayoutManager(context)
        adapter = LayerSelectorViewAdapter(mutableListOf())
        binding.rvLayerList.adapter = adapter
        notifyData()
        adapter.operateListener = object : LayerSelectorViewAdapter.OperateListener {
            override fun onClickUse(item: MapSourceInfo, position: Int) {
                onSelectLayerListener?.onSelectLayer(item)
            }

            override fun onClickDelete(item: MapSourceInfo, position: Int) {
                showConfirmDialog(this@LayerSelector, "确定删除该条记录?"
                ) { dialog, _ ->
                    ObjectBox.store.boxFor(MapSourceInfo::class.java).remove(item.id)
                    notifyData()
                    showTip(this@LayerSelector, "删除成功")
                    dialog.dismiss()
                }
            }

            override fun onClickEdit(item: MapSourceInfo, position: Int) {
                AddLayerActivity.launch(context as Activity, item)
            }

        }

        binding.vAddLayer.setOnClickListener {
            AddLayerActivity.launch(context as Activity)
        }


        val layoutParams = FlexboxLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.flexBasisPercent = 0.33f
        Constans.innerLayerList.forEach {
            val bindingLayerImage = ViewLayerImageInfoBinding.inflate(LayoutInflater.from(context), binding.fblInner, false)
            bindingLayerImage.ivLayerIcon.setImageResource(it.iconId)
            bindingLayerImage.tvLayerName.text = it.name
            bindingLayerImage.root.setOnClickListener { view ->
                onSelectLayerListener?.onSelectLayer(it)
            }
            binding.fblInner.addView(bindingLayerImage.root, layoutParams)
        }
    }

    /**
     * Replaces the adapter's data with every stored MapSourceInfo ordered by id from highest to
     * lowest, refreshes all rows, then shows either the list or the empty text. For ids 1, 2 and 5
     * the rows show 5, 2, 1; with no records the list is GONE and tvEmptyView is VISIBLE.
     */
    fun notifyData() {
        val boxMapSource = ObjectBox.store.boxFor(MapSourceInfo::class.java)
        // This log line runs its own query, and its result is not reused for the adapter.
        LogUtil().e("自定地图数据：${boxMapSource.query().orderDesc(MapSourceInfo_.id).build().find()}")
        adapter.values = boxMapSource.query().orderDesc(MapSourceInfo_.id).build().find()
        LogUtil().e("自定地图数量：${adapter.values.size}")
        adapter.notifyDataSetChanged()

        // After each call, exactly one of the list and the empty text is visible.
        if(adapter.values.size>0){
            binding.rvLayerList.visibility = View.VISIBLE
            binding.tvEmptyView.visibility = View.GONE
        } else {
            binding.rvLayerList.visibility = View.GONE
            binding.tvEmptyView.visibility = View.VISIBLE
        }
    }
}
