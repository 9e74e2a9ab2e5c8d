/*
 * Shows a tool panel with a close button, an image-export button and a slider for an exaggeration
 * value kept in an ObjectBox MapSetInfo record. Each constructor makes sure at least one record
 * exists, takes the first one, and shows its value on the slider and label. Moving the slider
 * updates the label, notifies the listener and changes the in-memory record. The record is written
 * back only on close, while export just forwards to the listener.
 */
package com.torderia.android.xmap.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import com.torderia.android.xmap.databinding.ViewMapToolBinding
import com.torderia.android.xmap.util.ObjectBox
import com.torderia.android.xmap.vo.MapSetInfo
import com.google.android.material.slider.Slider

class MapToolView : LinearLayoutCompat {

    private lateinit var binding: ViewMapToolBinding

    constructor(context: Context) : super(context) {
        // A default MapSetInfo is stored on first use, and the list is read again afterwards. This
        // way info is the first stored record, and any later records are ignored.
        val box = ObjectBox.store.boxFor(MapSetInfo::class.java)
        if(box.all.isEmpty()){
            box.put(MapSetInfo())
        }
        val info=box.all[0]
        binding = ViewMapToolBinding.inflate(LayoutInflater.from(context), this, true)
        // Slider changes are kept in memory and persisted when the panel closes
        binding.vClose.setOnClickListener {
            box.put(info)
            listener?.close()
        }
        binding.vExportImg.setOnClickListener {
            // Export does not save the record, so a slider value set since opening still lives
            // only in memory.
            listener?.export()
        }
        // The label truncates rather than rounds: a stored 2.7 shows as 2.
        binding.tvExaggerationValue.text=info.exaggeration.toInt().toString()
        // The value is set before the change listener is added, so no exaggerationChange() is sent
        // for the initial value.
        binding.sliderExaggeration.value=info.exaggeration.toFloat()
        binding.sliderExaggeration.addOnChangeListener(object :
            Slider.OnChangeListener {
            // fromUser is not checked, so programmatic value changes are forwarded the same way as
            // drags.
            override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
                binding.tvExaggerationValue.text=value.toInt().toString()
                listener?.exaggerationChange(value.toDouble())
                info.exaggeration=value.toDouble()
            }
        })
    }

    /**
     * Android uses this constructor for XML inflation; it repeats the setup above, including
     * creating the default record when the box is empty.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val box = ObjectBox.store.boxFor(MapSetInfo::class.java)
        if(box.all.isEmpty()){
            box.put(MapSetInfo())
        }
        val info=box.all[0]
        binding = ViewMapToolBinding.inflate(LayoutInflater.from(context), this, true)
        binding.vClose.setOnClickListener {
            box.put(info)
            listener?.close()
        }
        binding.vExportImg.setOnClickListener {
            listener?.export()
        }
        binding.tvExaggerationValue.text=info.exaggeration.toInt().toString()
        binding.sliderExaggeration.value=info.exaggeration.toFloat()
        binding.sliderExaggeration.addOnChangeListener(object :
            Slider.OnChangeListener {
            override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
                binding.tvExaggerationValue.text=value.toInt().toString()
                listener?.exaggerationChange(value.toDouble())
                info.exaggeration=value.toDouble()
            }
        })
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val box = ObjectBox.store.boxFor(MapSetInfo::class.java)
        if(box.all.isEmpty()){
            box.put(MapSetInfo())
        }
        val info=box.all[0]
        binding = ViewMapToolBinding.inflate(LayoutInflater.from(context), this, true)
        binding.vClose.setOnClickListener {
            box.put(info)
            listener?.close()
        }
        binding.vExportImg.setOnClickListener {
            listener?.export()
        }
        binding.tvExaggerationValue.text=info.exaggeration.toInt().toString()
        binding.sliderExaggeration.value=info.exaggeration.toFloat()
        binding.sliderExaggeration.addOnChangeListener(object :
            Slider.OnChangeListener {
            override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
                binding.tvExaggerationValue.text=value.toInt().toString()
                listener?.exaggerationChange(value.toDouble())
                info.exaggeration=value.toDouble()
            }
        })

    }

    /**
     * This is read only when a click or slider change happens, so a listener set after
     * construction still receives them. Until then events are dropped, though slider values still
     * reach info.
     */
    var listener: OperatorListener? = null

    /**
     * exaggerationChange() receives the raw slider value as a Double, without the truncation
     * applied to the label.
     */
    interface OperatorListener {
        fun close()
        fun export()
        fun exaggerationChange(value: Double)
    }
}
