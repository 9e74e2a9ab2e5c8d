/*
 * Builds confirm dialogs and long toasts for View, Fragment and Activity receivers, plus top-level
 * functions that forward to those extensions. Each confirm dialog is made non-cancelable with a
 * cancel and an OK button, shown, and only then handed to setConfirmListener, which swaps in the
 * caller's listener on the OK button. That swap replaces the handler AlertDialog uses to close
 * itself, so the OK button no longer dismisses the dialog and the caller's listener must call
 * dismiss. The cancel button keeps its default handler and closes the dialog.
 */
package com.torderia.android.xmap.ui.dialog

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

/**
 * Must run after show(), because the positive button is looked up through getButton and exists
 * only once the dialog is created. The new click listener replaces the built-in one, so a click
 * only calls clickListener with this dialog and BUTTON_POSITIVE. The dialog stays open unless that
 * listener dismisses it, and with a null listener the click does nothing.
 */
fun AlertDialog.setConfirmListener(
    text: String,
    clickListener: DialogInterface.OnClickListener?
): AlertDialog {
    getButton(DialogInterface.BUTTON_POSITIVE).apply {
        visibility = View.VISIBLE
        setText(text)
        setOnClickListener {
            clickListener?.onClick(this@setConfirmListener, DialogInterface.BUTTON_POSITIVE)
        }
    }
    return this
}

fun View.showConfirmDialog(message: String, onClickListener: DialogInterface.OnClickListener) {
    // The empty positive lambda only makes the builder create the button. show() comes first so
    // that setConfirmListener can find it.
    AlertDialog.Builder(this.context!!)
        .setTitle("温馨提示")
        .setMessage(message)
        .setNegativeButton("取消") { dialog, _ -> }
        .setPositiveButton("确定") { dialog, _ ->
        }
        .setCancelable(false)
        .create()
        .apply {
            show()
            setConfirmListener("确定", onClickListener)
        }
}

fun Fragment.showConfirmDialog(message: String, onClickListener: DialogInterface.OnClickListener) {
    // context!! requires the fragment to be attached when this is called.
    AlertDialog.Builder(this.context!!)
        .setTitle("温馨提示")
        .setMessage(message)
        .setNegativeButton("取消") { dialog, _ -> }
        .setPositiveButton("确定") { dialog, _ -> }
        .setCancelable(false)
        .create()
        .apply {
            show()
            setConfirmListener("确定", onClickListener)
        }
}

fun Activity.showConfirmDialog(message: String, onClickListener: DialogInterface.OnClickListener) {
    AlertDialog.Builder(this)
        .setTitle("温馨提示")
        .setMessage(message)
        .setNegativeButton("取消") { dialog, _ -> }
        .setPositiveButton("确定") { dialog, _ -> }
        .setCancelable(false)
        .create()
        .apply {
            show()
            setConfirmListener("确定", onClickListener)
        }
}

fun Activity.showConfirmDialog(view: View, onClickListener: DialogInterface.OnClickListener) {
    AlertDialog.Builder(this)
        .setTitle("温馨提示")
        .setView(view)
        .setNegativeButton("取消") { dialog, _ -> }
        .setPositiveButton("确定") { dialog, _ -> }
        .setCancelable(false)
        .create()
        .apply {
            show()
            setConfirmListener("确定", onClickListener)
        }
}

fun View.showTip(message: String) {
    Toast.makeText(
        this.context!!.applicationContext,
        message,Toast.LENGTH_LONG
    ).show()
}

fun Fragment.showTip(message: String) {
    Toast.makeText(
        this.context!!.applicationContext,
        message,Toast.LENGTH_LONG
    ).show()
}

fun Activity.showTip(message: String) {
    Toast.makeText(
        this.applicationContext,
        message,Toast.LENGTH_LONG
    ).show()
}

// The same dialogs and tips with the receiver passed as the first argument. On the JVM these
// match the extensions above, hence the JvmNames.

@JvmName("showConfirmDialogOn")
fun showConfirmDialog(view: View, message: String, onClickListener: DialogInterface.OnClickListener) =
    view.showConfirmDialog(message, onClickListener)

@JvmName("showConfirmDialogOn")
fun showConfirmDialog(activity: Activity, message: String, onClickListener: DialogInterface.OnClickListener) =
    activity.showConfirmDialog(message, onClickListener)

@JvmName("showConfirmDialogOn")
fun showConfirmDialog(activity: Activity, view: View, onClickListener: DialogInterface.OnClickListener) =
    activity.showConfirmDialog(view, onClickListener)

@JvmName("showTipOn")
fun showTip(view: View, message: String) = view.showTip(message)

@JvmName("showTipOn")
fun showTip(fragment: Fragment, message: String) = fragment.showTip(message)

@JvmName("showTipOn")
fun showTip(activity: Activity, message: String) = activity.showTip(message)
