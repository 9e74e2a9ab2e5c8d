/*
 * Responds to the third-party map selector only by dismissing its bottom sheet when the selector
 * asks to close.
 */
package com.torderia.android.xmap.ui.activity

import com.torderia.android.xmap.ui.view.ThirdPartyMapSelector
import com.google.android.material.bottomsheet.BottomSheetDialog

class ThirdPartyMapListener(private val dialog: BottomSheetDialog) :
    ThirdPartyMapSelector.OnThirdPartyListener {

    override fun close() {
        dialog.dismiss()
    }

}
