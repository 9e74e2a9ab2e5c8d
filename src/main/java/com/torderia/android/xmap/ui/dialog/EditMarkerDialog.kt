/*
 * A Dialog subclass that adds no behavior; its three constructors forward unchanged to the
 * matching Dialog constructors.
 */
package com.torderia.android.xmap.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface

class EditMarkerDialog : Dialog{
    constructor(context: Context) : super(context)
    constructor(context: Context, themeResId: Int) : super(context, themeResId)
    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) : super(context, cancelable, cancelListener)

}
