/*
 * Relays layer bottom-sheet events to MainActivity: choosing a layer shows it through
 * showSelectMapLayer and then dismisses the BottomSheetDialog, while close only dismisses the
 * sheet.
 */
package com.torderia.android.xmap.ui.activity

import com.torderia.android.xmap.ui.view.LayerSelector
import com.torderia.android.xmap.vo.MapSourceInfo
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class LayerSelectListener(
    private val activity: MainActivity,
    private val dialog: BottomSheetDialog,
) : LayerSelector.OnSelectLayerListener {
    override fun onSelectLayer(mapSourceInfo: MapSourceInfo) {
        activity.showSelectMapLayer(mapSourceInfo)
        dialog.dismiss()
    }

    override fun close() {
        dialog.dismiss()
    }
}
