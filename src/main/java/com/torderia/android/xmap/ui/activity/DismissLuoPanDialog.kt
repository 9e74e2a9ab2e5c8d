/*
 * Wraps a LuoPanSelectDialog as a no-argument callback that dismisses it when invoked.
 */
package com.torderia.android.xmap.ui.activity

import com.torderia.android.xmap.ui.dialog.LuoPanSelectDialog

internal class DismissLuoPanDialog(
    private val dialog: LuoPanSelectDialog,
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
