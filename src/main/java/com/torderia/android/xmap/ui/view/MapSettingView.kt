/*
 * Shows a panel of map display switches and a follow-mode radio group, each matching a value kept
 * by SettingUtils. Each constructor inflates the layout, copies the stored values into the
 * controls, and only then attaches listeners, so restoring state neither writes back nor notifies
 * anyone. After that, every switch or radio change first saves the new value through SettingUtils
 * and then calls change() on the OperatorListener, so the listener can read the updated setting at
 * once. The close view only calls close(). The owner assigns listener after construction, and any
 * event before that is saved but not reported.
 */
package com.torderia.android.xmap.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import com.torderia.android.xmap.R
import com.torderia.android.xmap.databinding.ViewMapSettingBinding
import com.torderia.android.xmap.util.Constans
import com.torderia.android.xmap.util.SettingUtils

/**
 * All three constructors run the same setup, and which one runs depends on how the view is
 * created, so an edit to one has to be made in the other two as well.
 */
class MapSettingView : LinearLayoutCompat {

    /**
     * Assigned first in every constructor, before any control is read or wired; it is lateinit
     * because there is no primary constructor to set it inline.
     */
    private lateinit var binding: ViewMapSettingBinding

    /**
     * Used when the view is built in code; inflate with attachToRoot set to true adds the panel's
     * views to this layout, so no separate addView call is needed.
     */
    constructor(context: Context) : super(context) {
        binding = ViewMapSettingBinding.inflate(LayoutInflater.from(context), this, true)

        binding.vClose.setOnClickListener {
            listener?.close()
        }
        // The stored value is applied before the listener exists, so this assignment does not
        // trigger a save or a change() call.
        binding.swShowShizi.isChecked = SettingUtils.getSettingShizi()
        binding.swShowShizi.setOnCheckedChangeListener { buttonView, isChecked ->
            SettingUtils.saveSettingShizi(isChecked)

            // The save happens before change(), so a handler that reads SettingUtils sees the new
            // state.
            listener?.change()
        }

        binding.swLockXuanZhuan.isChecked = SettingUtils.getSettingXuanZhuan()
        binding.swLockXuanZhuan.setOnCheckedChangeListener { compoundButton, b ->
            SettingUtils.saveSettingXuanZhuan(b)
            listener?.change()
        }

        binding.swTrace.isChecked = SettingUtils.getSettingTrace()
        binding.swTrace.setOnCheckedChangeListener { compoundButton, b ->
            SettingUtils.saveSettingTrace(b)
            listener?.change()
        }

        binding.swZoom.isChecked = SettingUtils.getSettingZoom()
        binding.swZoom.setOnCheckedChangeListener { compoundButton, b ->
            SettingUtils.saveSettingZoom(b)
            listener?.change()
        }

        binding.swRasterFilter.isChecked = SettingUtils.getSettingRasterFilter()
        binding.swRasterFilter.setOnCheckedChangeListener { compoundButton, b ->
            SettingUtils.saveSettingRasterFilter(b)
            listener?.change()
        }

        // Maps the stored follow type to one radio button; a value that matches none of the three
        // constants leaves the group with nothing checked.
        val settingFollowType = SettingUtils.getSettingFollowType()
        if (settingFollowType == Constans.LUOPAN_FOLLOW_TYPE_BOTH) {
            binding.rbFollowBoth.isChecked = true
        } else if (settingFollowType == Constans.LUOPAN_FOLLOW_TYPE_ONLYLUOPAN) {
            binding.rbFollowLuoPan.isChecked = true
        } else if (settingFollowType == Constans.LUOPAN_FOLLOW_TYPE_ONLYMAP) {
            binding.rbFollowMap.isChecked = true
        }
        // Registered after the initial check, so restoring the stored type is neither saved again
        // nor reported.
        binding.rgFollow.setOnCheckedChangeListener { radioGroup, id ->
            when(id){
                R.id.rbFollowBoth->{
                    SettingUtils.saveSettingFollowType(Constans.LUOPAN_FOLLOW_TYPE_BOTH)
                }
                R.id.rbFollowLuoPan->{
                    SettingUtils.saveSettingFollowType(Constans.LUOPAN_FOLLOW_TYPE_ONLYLUOPAN)
                }
                R.id.rbFollowMap->{
                    SettingUtils.saveSettingFollowType(Constans.LUOPAN_FOLLOW_TYPE_ONLYMAP)
                }
            }
            // This runs even when id matches no button, for example -1 if the group is cleared;
            // then nothing is saved, but change() is still sent.
            listener?.change()
        }
    }

    /**
     * Android calls this constructor when the view is inflated from an XML layout; its body
     * matches the code-only constructor above.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = ViewMapSettingBinding.inflate(LayoutInflater.from(context), this, true)

        binding.vClose.setOnClickListener {
            listener?.close()
        }
        binding.swShowShizi.isChecked = SettingUtils.getSettingShizi()
        binding.swShowShizi.setOnCheckedChangeListener { buttonView, isChecked ->
            SettingUtils.saveSettingShizi(isChecked)

            listener?.change()
        }

        binding.swLockXuanZhuan.isChecked = SettingUtils.getSettingXuanZhuan()
        binding.swLockXuanZhuan.setOnCheckedChangeListener { compoundButton, b ->
            SettingUtils.saveSettingXuanZhuan(b)
            listener?.change()
        }

        binding.swTrace.isChecked = SettingUtils.getSettingTrace()
        binding.swTrace.setOnCheckedChangeListener { compoundButton, b ->
            SettingUtils.saveSettingTrace(b)
            listener?.change()
        }

        binding.swZoom.isChecked = SettingUtils.getSettingZoom()
        binding.swZoom.setOnCheckedChangeListener { compoundButton, b ->
            SettingUtils.saveSettingZoom(b)
            listener?.change()
        }

        binding.swRasterFilter.isChecked = SettingUtils.getSettingRasterFilter()
        binding.swRasterFilter.setOnCheckedChangeListener { compoundButton, b ->
            SettingUtils.saveSettingRasterFilter(b)
            listener?.change()
        }

        val settingFollowType = SettingUtils.getSettingFollowType()
        if (settingFollowType == Constans.LUOPAN_FOLLOW_TYPE_BOTH) {
            binding.rbFollowBoth.isChecked = true
        } else if (settingFollowType == Constans.LUOPAN_FOLLOW_TYPE_ONLYLUOPAN) {
            binding.rbFollowLuoPan.isChecked = true
        } else if (settingFollowType == Constans.LUOPAN_FOLLOW_TYPE_ONLYMAP) {
            binding.rbFollowMap.isChecked = true
        }
        // Same mapping as above, from the checked button id to the follow-type constant that is
        // saved.
        binding.rgFollow.setOnCheckedChangeListener { radioGroup, id ->
            when(id){
                R.id.rbFollowBoth->{
                    SettingUtils.saveSettingFollowType(Constans.LUOPAN_FOLLOW_TYPE_BOTH)
                }
                R.id.rbFollowLuoPan->{
                    SettingUtils.saveSettingFollowType(Constans.LUOPAN_FOLLOW_TYPE_ONLYLUOPAN)
                }
                R.id.rbFollowMap->{
                    SettingUtils.saveSettingFollowType(Constans.LUOPAN_FOLLOW_TYPE_ONLYMAP)
                }
            }
            listener?.change()
        }
    }

    /**
     * Used when a caller passes a default style attribute; the setup is identical to the other two
     * constructors.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = ViewMapSettingBinding.inflate(LayoutInflater.from(context), this, true)

        binding.vClose.setOnClickListener {
            listener?.close()
        }
        binding.swShowShizi.isChecked = SettingUtils.getSettingShizi()
        binding.swShowShizi.setOnCheckedChangeListener { buttonView, isChecked ->
            SettingUtils.saveSettingShizi(isChecked)

            listener?.change()
        }

        binding.swLockXuanZhuan.isChecked = SettingUtils.getSettingXuanZhuan()
        binding.swLockXuanZhuan.setOnCheckedChangeListener { compoundButton, b ->
            SettingUtils.saveSettingXuanZhuan(b)
            listener?.change()
        }

        binding.swTrace.isChecked = SettingUtils.getSettingTrace()
        binding.swTrace.setOnCheckedChangeListener { compoundButton, b ->
            SettingUtils.saveSettingTrace(b)
            listener?.change()
        }

        binding.swZoom.isChecked = SettingUtils.getSettingZoom()
        binding.swZoom.setOnCheckedChangeListener { compoundButton, b ->
            SettingUtils.saveSettingZoom(b)
            listener?.change()
        }

        binding.swRasterFilter.isChecked = SettingUtils.getSettingRasterFilter()
        binding.swRasterFilter.setOnCheckedChangeListener { compoundButton, b ->
            SettingUtils.saveSettingRasterFilter(b)
            listener?.change()
        }

        val settingFollowType = SettingUtils.getSettingFollowType()
        if (settingFollowType == Constans.LUOPAN_FOLLOW_TYPE_BOTH) {
            binding.rbFollowBoth.isChecked = true
        } else if (settingFollowType == Constans.LUOPAN_FOLLOW_TYPE_ONLYLUOPAN) {
            binding.rbFollowLuoPan.isChecked = true
        } else if (settingFollowType == Constans.LUOPAN_FOLLOW_TYPE_ONLYMAP) {
            binding.rbFollowMap.isChecked = true
        }
        binding.rgFollow.setOnCheckedChangeListener { radioGroup, id ->
            when(id){
                R.id.rbFollowBoth->{
                    SettingUtils.saveSettingFollowType(Constans.LUOPAN_FOLLOW_TYPE_BOTH)
                }
                R.id.rbFollowLuoPan->{
                    SettingUtils.saveSettingFollowType(Constans.LUOPAN_FOLLOW_TYPE_ONLYLUOPAN)
                }
                R.id.rbFollowMap->{
                    SettingUtils.saveSettingFollowType(Constans.LUOPAN_FOLLOW_TYPE_ONLYMAP)
                }
            }
            // As in the other constructors, change() follows the save whatever id arrived.
            listener?.change()
        }
    }

    /**
     * With no primary constructor, this initializer runs before each constructor body, so it
     * starts as null. The lambdas read it only when they fire, which lets them pick up whatever
     * the owner assigns later.
     */
    var listener: OperatorListener? = null

    /**
     * Callbacks to the panel's host: close() for the close view, and change() after any switch or
     * follow type has been saved.
     */
    interface OperatorListener {
        fun close()
        fun change()
    }
}
