/*
 * Adds a map source from a QR code, read either live from the camera or from an image the user
 * picks. Both paths end in convertResult, which Base64-decodes the text and splits it into
 * whitespace-separated fields. It then stores a MapSourceInfo in ObjectBox, posts a
 * MapSourceInfoChange event and closes the screen. Camera scanning starts in onResume, stops in
 * onPause and is released in onDestroy. Picked images come back through onActivityResult and go
 * through decodeQrCode before reaching convertResult.
 */
package com.torderia.android.xmap.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import cn.bingoogolapple.qrcode.core.QRCodeView
import com.torderia.android.xmap.databinding.ActivityScanQrCodeBinding
import com.torderia.android.xmap.event.MapSourceInfoChange
import com.torderia.android.xmap.ui.dialog.showTip
import com.torderia.android.xmap.util.Constans
import com.torderia.android.xmap.util.ObjectBox
import com.torderia.android.xmap.util.PermissionUtil
import com.torderia.android.xmap.vo.MapSourceInfo
import com.google.zxing.BinaryBitmap
import com.google.zxing.ChecksumException
import com.google.zxing.DecodeHintType
import com.google.zxing.FormatException
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.greenrobot.eventbus.EventBus
import java.util.EnumMap

class ScanQrCodeActivity : BaseActivity() {
    companion object {
        fun launch(activity: BaseActivity) {
            // The activity starts only when the permission call returns true; otherwise launch
            // does nothing more here.
            if (PermissionUtil.requireCameraPermissions(activity, true)) {
                activity.startActivity(Intent(activity, ScanQrCodeActivity::class.java))
            }
        }
    }

    private lateinit var binding: ActivityScanQrCodeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScanQrCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.scanQrView.setDelegate(object : QRCodeView.Delegate {
            // A null scan result is ignored without a tip, and scanning continues.
            override fun onScanQRCodeSuccess(result: String?) {
                if (result != null) {
                    convertResult(result)
                }
            }

            override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {}

            override fun onScanQRCodeOpenCameraError() {}
        })

        binding.btnBack.setOnClickListener {
            finish()
        }

        binding.btnToAlbum.setOnClickListener {
            // The picker returns a content Uri that onActivityResult opens as a stream under the
            // REQ_IMAGE_OPEN request code.
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            // 设置选取文件的类型
            intent.type = "image/*"
            startActivityForResult(intent, REQ_IMAGE_OPEN)
        }
    }

    private fun convertResult(result: String) {
        try {
            // Text that is not valid Base64 makes decode throw, which the catch below reports as
            // an illegal code.
            val decodedText = String(Base64.decode(result, Base64.NO_WRAP), Charsets.UTF_8)
            // Splits on runs of whitespace, so "A B 地图" gives three fields. Fields past the third
            // are ignored, and leading whitespace yields an empty first field.
            val infos = decodedText.split("\\s+".toRegex())
            if (infos.size < 3) {
                showTip(this, "非法二维码！")
                return
            }
            val box = ObjectBox.store.boxFor(MapSourceInfo::class.java)
            val info = MapSourceInfo().apply {
                this.name = infos[0]
                url = infos[1]
                group = Constans.MAP_SOURCE_GROUP_SCAN
                // Only the exact text "地图" maps to "layer"; every other third field becomes
                // "history".
                type = when (infos[2]) {
                    "地图" -> "layer"
                    else -> "history"
                }
            }
            // Stored before the event is posted, so the source is already saved when listeners
            // receive it.
            box.put(info)
            EventBus.getDefault().post(MapSourceInfoChange(info))
            showTip(this, "扫描成功！")
            finish()
        } catch (e: Exception) {
            showTip(this, "非法二维码！")
        }
    }

    /**
     * Returns null for a null bitmap, or after showing a tip when ZXing finds no valid QR code.
     */
    private fun decodeQrCode(bitmap: Bitmap?): Result? {
        if (bitmap == null) {
            return null
        }
        var result: Result? = null
        val width = bitmap.width
        val height = bitmap.height
        // One ARGB int per pixel; a 1000×1000 image needs 1,000,000 ints, about 4 MB.
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        val source = RGBLuminanceSource(width, height, pixels)
        val binaryBitmap = BinaryBitmap(HybridBinarizer(source))
        // 创建二维码解析类
        val reader = QRCodeReader()
        val hints = EnumMap<DecodeHintType, Any?>(
            DecodeHintType::class.java
        )
        // 设置二维码内容的编码
        hints[DecodeHintType.CHARACTER_SET] = "utf-8"
        // Lets the reader spend more time searching the image, trading speed for a better chance
        // of decoding.
        hints[DecodeHintType.TRY_HARDER] = true
        try {
            result = reader.decode(binaryBitmap, hints)
        } catch (e: NotFoundException) {
            showTip(this, "非法二维码！")
            e.printStackTrace()
        } catch (e: ChecksumException) {
            showTip(this, "非法二维码！")
            e.printStackTrace()
        } catch (e: FormatException) {
            showTip(this, "非法二维码！")
            e.printStackTrace()
        }
        return result
    }

    override fun onResume() {
        super.onResume()
        binding.scanQrView.startSpotAndShowRect()
    }

    override fun onPause() {
        super.onPause()
        binding.scanQrView.stopSpotAndHiddenRect()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.scanQrView.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQ_IMAGE_OPEN && resultCode == RESULT_OK) {
            // A result without a data Uri returns silently.
            val uri = data?.data ?: return
            // A failure to open or decode the stream yields null instead of crashing, and use
            // closes the stream either way.
            val bitmap: Bitmap? = try {
                contentResolver.openInputStream(uri)?.use {
                    BitmapFactory.decodeStream(it)
                }
            } catch (e: Exception) {
                null
            }
            if (bitmap == null) {
                showTip(this, "无法读取所选二维码图片")
                return
            }
            val result = decodeQrCode(bitmap)
            // A null result has already shown its tip inside decodeQrCode, so nothing more is
            // shown here.
            if (result != null) {
                convertResult(result.text)
            }
        }
    }
}
