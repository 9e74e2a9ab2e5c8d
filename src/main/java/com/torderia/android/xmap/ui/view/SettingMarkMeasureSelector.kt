/*
 * Loads the single stored size and colour record, shows either its measure or its mark values, and
 * lets the user change each value through a wheel number picker or a colour picker. setChangeType
 * must run first, because it fills the lateinit record and the cached current values, and it is
 * the only place the four row click handlers are attached. Each pick updates the row's preview,
 * the matching record field and the cached value, then saves the whole record with ObjectBox and
 * hands it to onSelectSettingListener. The cached values set where the next picker opens, so it
 * starts at the last choice.
 */
package com.torderia.android.xmap.ui.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import com.torderia.android.xmap.databinding.ViewSettingMarkMeasureSelectorBinding
import com.torderia.android.xmap.util.ObjectBox
import com.torderia.android.xmap.vo.SizeColorSetInfo
import com.github.gzuliyujiang.colorpicker.ColorPicker
import com.github.gzuliyujiang.wheelpicker.NumberPicker

/**
 * Panel for editing line and text colour and size in either measure or mark mode. Every pick is
 * written straight back to the stored SizeColorSetInfo and then reported to onSelectSettingListener.
 */
class SettingMarkMeasureSelector : LinearLayoutCompat {
    private lateinit var numberPicker: NumberPicker
    private lateinit var colorPicker: ColorPicker
    private lateinit var sizeColorSetInfo: SizeColorSetInfo
    private var isLineColor = true
    private var isLineSize = true
    /**
     * Cached values for the mode chosen in setChangeType; they set each picker's starting position
     * and are kept equal to whatever was last picked.
     */
    private var currentLineColor = 0
    private var currentTitleColor = 0
    private var currentLineSize = 0.0
    private var currentTitleSize = 0.0
    private lateinit var binding: ViewSettingMarkMeasureSelectorBinding

    /**
     * Called after every saved pick and when the close view is tapped; while it is null, picks are
     * still saved but nothing is notified.
     */
    var onSelectSettingListener: OnSelectSettingListener? = null

    /**
     * Each constructor inflates the layout into this view and wires the close view; the four
     * editing rows stay inert until setChangeType is called.
     */
    constructor(context: Context) : super(context) {
        binding = ViewSettingMarkMeasureSelectorBinding.inflate(
            LayoutInflater.from(
                getContext()
            ), this, true
        )
        binding.vClose.setOnClickListener {
            onSelectSettingListener?.close()
        }

    }


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ViewSettingMarkMeasureSelectorBinding.inflate(
            LayoutInflater.from(
                getContext()
            ), this, true
        )
        binding.vClose.setOnClickListener {
            onSelectSettingListener?.close()
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = ViewSettingMarkMeasureSelectorBinding.inflate(
            LayoutInflater.from(
                getContext()
            ), this, true
        )
        binding.vClose.setOnClickListener {
            onSelectSettingListener?.close()
        }
    }

    // Shows the stored line/text settings for either measuring or marking
    fun setChangeType(isMeasure: Boolean) {
        // Reads the first row of the box, so an empty box throws here; this same record instance
        // is the one changed and put back after each pick.
        sizeColorSetInfo = ObjectBox.store.boxFor(SizeColorSetInfo::class.java).all[0]
        // The !! calls throw if the chosen mode's field is null, so the stored record must hold
        // all four values for that mode.
        currentLineColor = if (isMeasure) sizeColorSetInfo.measureLineColor!! else sizeColorSetInfo.markLineColor!!
        binding.ivLineColor.setBackgroundColor(currentLineColor)
        currentTitleColor = if (isMeasure) sizeColorSetInfo.measureTextColor!! else sizeColorSetInfo.markTextColor!!
        binding.ivTitleColor.setBackgroundColor(currentTitleColor)
        currentLineSize = if (isMeasure) sizeColorSetInfo.measureLineSize!! else sizeColorSetInfo.markLineSize!!
        binding.tvLineSize.text = "${currentLineSize}像素"
        currentTitleSize = if (isMeasure) sizeColorSetInfo.measureTextSize!! else sizeColorSetInfo.markTextSize!!
        binding.tvTitleSize.text = "${currentTitleSize}像素"

        // Handlers are replaced on each call, so the mode captured here is always the one from the
        // latest setChangeType.
        binding.clLineColor.setOnClickListener {
            showColorPicker(isMeasure, true)
        }
        binding.clTitleColor.setOnClickListener {
            showColorPicker(isMeasure, false)
        }
        binding.clLineSize.setOnClickListener {
            showNumberPicker(isMeasure, true)

        }
        binding.clTitleSize.setOnClickListener {
            showNumberPicker(isMeasure, false)

        }
    }

    private fun showNumberPicker(isMeasure: Boolean, isLineSize: Boolean) {
        // The cast needs the view to have been created with an Activity context; any other context
        // throws here when a size row is tapped.
        numberPicker = NumberPicker(this.context as Activity)
        // number is the picked whole value and is stored as a double, so a pick of 5 is shown as
        // 5.0 followed by the unit suffix.
        numberPicker.setOnNumberPickedListener { index, number ->
            if (isLineSize) {
                binding.tvLineSize.text = "${number.toDouble()}像素"
                if (isMeasure) {
                    sizeColorSetInfo.measureLineSize = number.toDouble()
                } else {
                    sizeColorSetInfo.markLineSize = number.toDouble()
                }
                currentLineSize = number.toDouble()
            } else {
                binding.tvTitleSize.text = "${number.toDouble()}像素"
                if (isMeasure) {
                    sizeColorSetInfo.measureTextSize = number.toDouble()
                } else {
                    sizeColorSetInfo.markTextSize = number.toDouble()
                }
                currentTitleSize = number.toDouble()
            }
            // Saving and notifying come after the field update, so the listener receives the
            // record already holding the new value.
            ObjectBox.store.boxFor(SizeColorSetInfo::class.java).put(sizeColorSetInfo)

            onSelectSettingListener?.onSettingInfoChange(sizeColorSetInfo)
        }
        if (isLineSize) {
            // Line width ranges from 1 to 20 in steps of 1; the start value truncates the cached
            // size, so 2.7 would open at 2.
            numberPicker.setRange(1, 20, 1)
            numberPicker.setDefaultValue(currentLineSize.toInt())
            numberPicker.titleView.text = "默认线宽选择"
        } else {
            // Text size ranges from 10 to 30 in steps of 1.
            numberPicker.setRange(10, 30, 1)
            numberPicker.setDefaultValue(currentTitleSize.toInt())
            numberPicker.titleView.text = "默认字体大小选择"
        }

        numberPicker.show()
    }


    private fun showColorPicker(isMeasure: Boolean, isLineColor: Boolean) {
        colorPicker = ColorPicker(this.context as Activity)
        colorPicker.setOnColorPickListener { color ->
            if (isLineColor) {
                binding.ivLineColor.setBackgroundColor(color)
                if (isMeasure) {
                    sizeColorSetInfo.measureLineColor = color
                } else {
                    sizeColorSetInfo.markLineColor = color
                }
                currentLineColor = color
            } else {
                binding.ivTitleColor.setBackgroundColor(color)
                if (isMeasure) {
                    sizeColorSetInfo.measureTextColor = color
                } else {
                    sizeColorSetInfo.markTextColor = color
                }
                currentTitleColor = color
            }
            ObjectBox.store.boxFor(SizeColorSetInfo::class.java).put(sizeColorSetInfo)
            onSelectSettingListener?.onSettingInfoChange(sizeColorSetInfo)

        }
        // Opens at the cached colour of the row that was tapped, as set by setChangeType or by the
        // last pick.
        colorPicker.setInitColor(if (isLineColor) currentLineColor else currentTitleColor)
        colorPicker.show()
    }

    /**
     * onSettingInfoChange receives the record instance that was just saved.
     */
    interface OnSelectSettingListener {
        fun onSettingInfoChange(sizeColorSetInfo: SizeColorSetInfo?)
        fun close()
    }

}
