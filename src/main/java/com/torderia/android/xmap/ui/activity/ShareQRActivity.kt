/*
 * Shows a QR image received as encoded bytes and lets the user save it to the gallery. launch
 * stores the bytes in the "qrByteArray" extra, and initView decodes them into qrBitmap, displays
 * it and wires both buttons. A save first goes through PermissionUtil.requireExternalPermissions
 * with true on click; when that check fails, onRequestPermissionsResult for REQ_PERM_EXTERNAL
 * checks again with false and saves if it now passes.
 */
package com.torderia.android.xmap.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import com.torderia.android.xmap.databinding.ActivityShareQrBinding
import com.torderia.android.xmap.ui.viewmodel.VipPayViewModel
import com.torderia.android.xmap.util.PermissionUtil
import com.torderia.android.xmap.util.ScreenshotUtil

class ShareQRActivity : BaseDBActivity<VipPayViewModel>() {
    private lateinit var binding: ActivityShareQrBinding

    /**
     * Set once in initView and read by both the click handler and the permission callback, so both
     * save the same decoded image.
     */
    private var qrBitmap: Bitmap? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShareQrBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
    }

    private fun initView() {
        val qrByteArray = intent.getByteArrayExtra("qrByteArray")
        // Missing bytes, or bytes decodeByteArray cannot decode, leave qrBitmap null, and both save
        // paths do nothing.
        qrBitmap = qrByteArray?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        binding.ivQR.setImageBitmap(qrBitmap)

        binding.btnSaveToAlarm.setOnClickListener {
            if (qrBitmap != null) {
                // A passing check saves immediately; otherwise this click saves nothing and any
                // save comes from onRequestPermissionsResult.
                if (PermissionUtil.requireExternalPermissions(this, true, binding.root)) {
                    ScreenshotUtil.saveImageToGallery(qrBitmap!!, this)
            }
            }
        }

        binding.btnBack.setOnClickListener {
            finish()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for other request codes are ignored and never trigger a save.
        if (requestCode == REQ_PERM_EXTERNAL) {
            if (PermissionUtil.requireExternalPermissions(this, false, binding.root)){
                if (qrBitmap != null) {
                    ScreenshotUtil.saveImageToGallery(qrBitmap!!, this)}
            }
        }
    }

    companion object {
        fun launch(
            activity: Activity,
            qrByteArray: ByteArray?,
        ) {
            val intent = Intent(activity, ShareQRActivity::class.java)
            // The key must match the one initView reads; a null array is accepted and leaves the
            // screen without an image.
            intent.putExtra("qrByteArray", qrByteArray)
            activity.startActivity(intent)
        }
    }
}
