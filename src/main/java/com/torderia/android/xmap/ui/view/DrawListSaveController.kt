/*
 * Collects a title for the current drawing and stores the drawing, together with the map's view
 * position, as a DrawListInfo record in ObjectBox, keyed by the last account and the title. The
 * owner must set saveDrawList and call setMapInfo before the user taps save. Each save button
 * rejects an empty title and otherwise runs checkSaveData, which either inserts a new record or,
 * after confirmation, overwrites the matching one. Closing goes through onDrawListSaveListener,
 * both from the close view and after a successful save, and the title field is cleared only on
 * success.
 */
package com.torderia.android.xmap.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.torderia.android.xmap.databinding.ViewSaveDrawListBinding
import com.torderia.android.xmap.ui.dialog.showConfirmDialog
import com.torderia.android.xmap.ui.dialog.showTip
import com.torderia.android.xmap.util.ObjectBox
import com.torderia.android.xmap.util.SharedPreferencesUtils
import com.torderia.android.xmap.vo.DrawListInfo
import com.torderia.android.xmap.vo.DrawListInfo_
import com.google.gson.Gson
import com.mapbox.geojson.Point
import io.objectbox.query.QueryBuilder

/**
 * 保存绘制列表的控制布局
 */
class DrawListSaveController : LinearLayoutCompat {
    private lateinit var binding: ViewSaveDrawListBinding
    var onDrawListSaveListener: OnDrawListSaveListener? = null
    /**
     * Starts empty, so a save made before the owner assigns a list is refused with a tip; the list
     * is written to the record as a JSON string.
     */
    var saveDrawList: ArrayList<DrawView.DrawParams>? = ArrayList()
    var center: Point? = null
    /**
     * Until setMapInfo is called, zoom and bearing stay 0.0 and center stays null, and those are
     * the values that get saved.
     */
    var zoom: Double = 0.0
    var bearing: Double = 0.0

    /**
     * All three constructors inflate the same layout attached to this view and wire identical
     * close and save handlers.
     */
    constructor(context: Context) : super(context) {
        binding = ViewSaveDrawListBinding.inflate(LayoutInflater.from(context), this, true)
        binding.vClose.setOnClickListener { _: View? ->
            onDrawListSaveListener?.close()
        }
        binding.btnSave.setOnClickListener { _: View? ->
            if (binding.etDrawTitle.text.isNullOrEmpty()) {
                showTip(this, "请先输入标题")
            } else {
                checkSaveData()
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ViewSaveDrawListBinding.inflate(LayoutInflater.from(context), this, true)
        binding.vClose.setOnClickListener { _: View? ->
            onDrawListSaveListener?.close()
        }
        binding.btnSave.setOnClickListener { _: View? ->
            if (binding.etDrawTitle.text.isNullOrEmpty()) {
                showTip(this, "请先输入标题")
            } else {
                checkSaveData()
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = ViewSaveDrawListBinding.inflate(LayoutInflater.from(context), this, true)
        binding.vClose.setOnClickListener { _: View? ->
            onDrawListSaveListener?.close()
        }
        binding.btnSave.setOnClickListener { _: View? ->
            if (binding.etDrawTitle.text.isNullOrEmpty()) {
                showTip(this, "请先输入标题")
            } else {
                checkSaveData()
            }
        }
    }

    fun setMapInfo(center: Point?, zoom: Double, bearing: Double) {
        this.center = center
        this.zoom = zoom
        this.bearing = bearing
    }

    /**
     * 检测保存的库，是否已存在相同标记，如果有则询问是否进行覆盖
     */
    private fun checkSaveData() {
        // Title matching is exact: the query compares account and title case-sensitively, so
        // "Road" and "road" become separate records.
        val input = binding.etDrawTitle.text.toString()
        val account = SharedPreferencesUtils.getLastAccount()
        if (saveDrawList.isNullOrEmpty()) {
            showTip(this, "数据异常请稍后重试！")
        } else {
            val box = ObjectBox.store.boxFor(DrawListInfo::class.java)
            val infoList = box.query().equal(
                DrawListInfo_.account, account,
                QueryBuilder.StringOrder.CASE_SENSITIVE
            ).equal(
                DrawListInfo_.saveTitle, input,
                QueryBuilder.StringOrder.CASE_SENSITIVE
            )
                .build().find()
            // Only the first match is used; if several records share the same account and title,
            // the others are left untouched.
            val info = infoList.getOrNull(0)
            if (info == null) {//不存在需要进行新增
                val drawListInfo = DrawListInfo()
                drawListInfo.account = SharedPreferencesUtils.getLastAccount()
                drawListInfo.saveTitle = input
                // Gson turns the list and the center point into strings because the record keeps
                // them as text fields.
                drawListInfo.drawList = Gson().toJson(saveDrawList)
                drawListInfo.center = Gson().toJson(center)
                drawListInfo.zoom = zoom
                drawListInfo.bearing = bearing
                box.put(drawListInfo)
                showTip(this, "保存成功！")
                onDrawListSaveListener?.close()
                binding.etDrawTitle.setText("")
            } else {
                // Overwriting keeps the record's id, account and title and replaces only the
                // drawing and map view; put on the fetched record replaces that row instead of
                // adding a new one.
                showConfirmDialog(this, "已存在绘制标题，是否要覆盖？") { dialog, _ ->
                    info.drawList = Gson().toJson(saveDrawList)
                    info.center = Gson().toJson(center)
                    info.bearing = bearing
                    info.zoom = zoom
                    box.put(info)
                    showTip(this, "保存成功！")
                    dialog.dismiss()
                    onDrawListSaveListener?.close()
                    binding.etDrawTitle.setText("")
                }
            }
        }
    }

    interface OnDrawListSaveListener {
        fun close()
    }
}
