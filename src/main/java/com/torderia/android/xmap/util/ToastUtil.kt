/*
 * Shows short or custom-length Toasts from text or string resources, using the context held by
 * SessionUtil. It shows them only while the app is in the foreground or when no session exists.
 */
package com.torderia.android.xmap.util

import android.content.Context
import android.widget.Toast

class ToastUtil {

    private var mToast: Toast? = null
    /**
     * Read once at construction; the !! throws if SessionUtil has no instance or no context.
     */
    private val context: Context = SessionUtil.getInstance()?.context!!


    fun show(resId: Int) {
        show(context.resources.getText(resId).toString(),
            Toast.LENGTH_SHORT)
    }


    fun show(resId: Int, duration: Int) {
        show(context.resources.getText(resId).toString(), duration)
    }


    fun show(text: CharSequence?) {
        // A null text becomes the string null through toString().
        show(text.toString(), Toast.LENGTH_SHORT)
    }


    fun show(text: String?, duration: Int) {
        // Only show toast in foreground
        val sessionUtil = SessionUtil.getInstance()
        if (sessionUtil == null || sessionUtil.isForeground) {
            // The Toast is reused per ToastUtil instance, so repeated calls on one instance
            // replace the text rather than stacking toasts.
            if (mToast == null) {
                mToast = Toast.makeText(context, text, duration)
            } else {
                mToast!!.setText(text)
            }
            mToast!!.show()
        }
    }


    fun show(resId: Int, vararg args: Any?) {
        val string = context.getResources().getString(resId)
        val text = String.format(string, *args)
        show(text, Toast.LENGTH_SHORT)
    }


    fun show(string: String?) {
        show(string, Toast.LENGTH_SHORT)
    }
}
