/*
 * Reacts to the mark and measure style selector. Any setting change triggers a redraw of the
 * annotations, and close dismisses the bottom sheet.
 */
package com.torderia.android.xmap.ui.activity

import com.torderia.android.xmap.ui.view.SettingMarkMeasureSelector
import com.torderia.android.xmap.vo.SizeColorSetInfo
import com.google.android.material.bottomsheet.BottomSheetDialog

class SettingMarkMeasureListener(private val activity: MainActivity, private val dialog: BottomSheetDialog):
    SettingMarkMeasureSelector.OnSelectSettingListener {
    override fun onSettingInfoChange(sizeColorSetInfo: SizeColorSetInfo?) {


        // The passed sizeColorSetInfo, which may be null, is not read here; annotationDrawer is
        // simply asked to reload.
        activity.annotationDrawer.reload()

    }


    override fun close() {
        dialog.dismiss()
    }
}
