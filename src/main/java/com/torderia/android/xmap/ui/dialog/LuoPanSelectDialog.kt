/*
 * A bottom sheet dialog that clears its backgrounds each time it starts, sizes the sheet to the
 * screen less small margins, and opens it fully expanded.
 */
package com.torderia.android.xmap.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.FrameLayout
import com.torderia.android.xmap.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

open class LuoPanSelectDialog(private val hostContext: Context) : BottomSheetDialog(hostContext) {

    override fun onStart() {
        super.onStart()
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let {bottomSheet->
            bottomSheet.setBackgroundColor(Color.TRANSPARENT)
            val metrics = hostContext.resources.displayMetrics
            // The margin is 8 dp in pixels. At density 3.0 it is 24 px, so on a 1080×2400 screen
            // the sheet is 1080−48 = 1032 wide and 2400−72 = 2328 tall.
            val margin = (8 * metrics.density).toInt()
            val sheetHorizontalMargin = margin * 2
            val sheetVerticalMargin = margin * 3
            val sheetWidth = metrics.widthPixels - sheetHorizontalMargin
            val sheetHeight = (metrics.heightPixels - sheetVerticalMargin).coerceAtLeast(ViewGroup.LayoutParams.WRAP_CONTENT)
            bottomSheet.layoutParams = bottomSheet.layoutParams.apply {
                width = sheetWidth
                height = sheetHeight
            }
            // With skipCollapsed and isHideable set, dragging the expanded sheet down hides it
            // instead of stopping at a collapsed height.
            BottomSheetBehavior.from(bottomSheet).apply {
                skipCollapsed = true
                isHideable = true
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

}
