/*
 * Shared base for the app's activities. It provides request-code constants, a lazily created
 * progress dialog shown and hidden through showLoading and hideLoading, and a rootView captured
 * from setContentView.
 */
package com.torderia.android.xmap.ui.activity

import android.app.ProgressDialog
import android.view.View

import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity() {

    companion object {
        val REQ_PERM_CAMERA = 100
        val REQ_SCAN_CODE = 101
        val REQ_PERM_LOCATION = 102
        val REQ_IMAGE_OPEN = 103
        val REQ_PERM_EXTERNAL = 104
        val REQ_PERM_STATE = 105
        val REQ_SCREENSHOT_CREATE_DOCUMENT = 106
    }

    val progressDialog by lazy { ProgressDialog(this) }

    lateinit var rootView: View

    /**
     * Only this View overload records rootView. An activity that calls setContentView with a
     * layout id leaves rootView uninitialized, and reading it then throws. A null view fails here
     * on the !!.
     */
    override fun setContentView(view: View?) {
        super.setContentView(view)
        rootView = view!!
    }

    fun showLoading(title: String, message: String, indeterminate: Boolean, cancelable: Boolean) {
        progressDialog.setTitle(title)
        progressDialog.setMessage(message)
        progressDialog.isIndeterminate = indeterminate
        progressDialog.setCancelable(cancelable)
        progressDialog.show()
    }

    fun hideLoading() {
        progressDialog.dismiss()
    }

}
