/*
 * Builds the share sheet and wires its buttons. The QR button turns the current share link into a
 * 600 px PNG, passes the bytes to ShareQRActivity, then closes through the listener. The two
 * WeChat buttons send the same link as a web-page message and differ only in the target scene.
 */
package com.torderia.android.xmap.ui.view

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.torderia.android.xmap.databinding.ViewShareBottomSelectorBinding
import com.torderia.android.xmap.ui.activity.ShareQRActivity
import com.torderia.android.xmap.ui.dialog.showTip
import com.torderia.android.xmap.util.Constans
import java.io.ByteArrayOutputStream

/**
 * Sheet that shares the link set by setShareUrl: as a QR image (ShareQRActivity), or as a web page
 * to a WeChat chat or to Moments, whose answer reaches WXEntryActivity. It must live in an
 * Activity context.
 */
class ShareBottomSelector(context: Context) : LinearLayoutCompat(context) {
    private val binding = ViewShareBottomSelectorBinding.inflate(LayoutInflater.from(context), this, true)
    private var onShareListener: OnShareListener? = null
    /**
     * Read at tap time, so setShareUrl must run before any button is pressed.
     */
    private var shareUrl = ""

    init {
        binding.vClose.setOnClickListener { onShareListener?.close() }
        binding.btnShareQR.setOnClickListener {
            ShareQRActivity.launch(context as Activity, qrPng(shareUrl))
            onShareListener?.close()
        }
        binding.btnShareWechat.setOnClickListener { shareToWechat(SendMessageToWX.Req.WXSceneSession) }
        binding.btnShareWechatPyq.setOnClickListener { shareToWechat(SendMessageToWX.Req.WXSceneTimeline) }
    }

    fun setShareUrl(url: String) {
        shareUrl = url
    }

    fun setOnShareListener(listener: OnShareListener) {
        onShareListener = listener
    }

    private fun qrPng(text: String): ByteArray {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE)
        // Pixels are stored row by row: index i maps to x = i % 600 and y = i / 600, so index 601
        // is the pixel at (1, 1). Set bits are black and the rest white.
        val pixels = IntArray(QR_SIZE * QR_SIZE) { if (matrix[it % QR_SIZE, it / QR_SIZE]) Color.BLACK else Color.WHITE }
        val bitmap = Bitmap.createBitmap(pixels, QR_SIZE, QR_SIZE, Bitmap.Config.ARGB_8888)
        // PNG is lossless, so the quality argument has no effect.
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    }

    private fun shareToWechat(scene: Int) {
        val api = WXAPIFactory.createWXAPI(context, Constans.WX_APP_ID, false)
        // When WeChat is not installed, a tip is shown and nothing is sent.
        if (!api.isWXAppInstalled) {
            showTip("请先安装微信")
            return
        }
        // The app id is registered with WeChat before the request is sent.
        api.registerApp(Constans.WX_APP_ID)
        val message = WXMediaMessage(WXWebpageObject(shareUrl)).apply {
            title = "邀请你一起用地图罗盘"
            description = "地图罗盘、坐向分析等功能非常实用，推荐你下载体验"
        }
        api.sendReq(SendMessageToWX.Req().apply {
            // The millisecond timestamp gives each request a transaction that differs from earlier
            // ones.
            transaction = "webpage${System.currentTimeMillis()}"
            this.message = message
            this.scene = scene
        })
    }

    interface OnShareListener {
        fun close()
    }

    companion object {
        /**
         * Width and height in pixels of the square QR image.
         */
        private const val QR_SIZE = 600
    }
}
