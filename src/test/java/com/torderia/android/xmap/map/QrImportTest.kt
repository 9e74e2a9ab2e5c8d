/*
 * Checks how a QR code becomes a map source through ScanQrCodeActivity, either from a camera frame
 * or from a picture picked in the gallery. The codes are built here: qr draws text as a 240 by 240
 * black-and-white bitmap, and payload Base64-encodes text whose space-separated parts are a name,
 * a tile address and a last word. A valid code saves a MapSourceInfo in the scan group and, for a
 * layer, shows it on the map at once. Any other text is refused with a toast.
 */
package com.torderia.android.xmap.map

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import cn.bingoogolapple.qrcode.zxing.ZXingView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.mapbox.maps.extension.style.sources.getSource
import com.torderia.android.xmap.AppDriver
import com.torderia.android.xmap.R
import com.torderia.android.xmap.XMapTestRunner
import com.torderia.android.xmap.ui.activity.BaseActivity
import com.torderia.android.xmap.ui.activity.ScanQrCodeActivity
import com.torderia.android.xmap.util.Constans
import com.torderia.android.xmap.util.ObjectBox
import com.torderia.android.xmap.vo.MapSourceInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.Base64

@RunWith(XMapTestRunner::class)
class QrImportTest {

    private fun qr(text: String): Bitmap {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240)
        // Index it maps to column it % 240 and row it / 240, so index 241 is the module at x 1, y
        // 1, drawn black when its matrix bit is set.
        val pixels = IntArray(240 * 240) { if (matrix[it % 240, it / 240]) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, 240, 240, Bitmap.Config.ARGB_8888)
    }

    /**
     * toByteArray uses UTF-8, so non-ASCII names survive the Base64 round trip.
     */
    private fun payload(text: String) = Base64.getEncoder().encodeToString(text.toByteArray())

    @Test
    fun aScannedOrPickedCodeBecomesAScanSourceAndABadCodeIsTold() {
        val map = AppDriver.startToMap().get()
        map.binding.showLayerPop.performClick()
        AppDriver.idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.vScanLayer)!!.performClick()
        // The camera is asked for first; the scanner opens once it is granted.
        val request = shadowOf(map).lastRequestedPermission
        assertEquals(BaseActivity.REQ_PERM_CAMERA, request.requestCode)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*request.requestedPermissions)
        // Robolectric does not call the result callback itself, so the test invokes it by hand
        // after granting.
        map.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val scan = AppDriver.follow(map, ScanQrCodeActivity::class.java).get()
        val camera = scan.findViewById<ZXingView>(R.id.scanQrView)!!

        // Plain text that is not a Base64 payload is refused, and the scanner stays open.
        camera.onPreviewFrame(qr("not a source"))
        AppDriver.idle()
        assertEquals("非法二维码！", ShadowToast.getTextOfLatestToast())
        assertFalse(scan.isFinishing)

        val url = "https://tiles.example.net/{z}/{x}/{y}.jpg"
        camera.onPreviewFrame(qr(payload("卫星图 $url 地图")))
        AppDriver.idle()
        assertEquals("扫描成功！", ShadowToast.getTextOfLatestToast())
        assertTrue(scan.isFinishing)
        val scanned = ObjectBox.store.boxFor(MapSourceInfo::class.java).all.single()
        assertEquals(listOf("卫星图", url, Constans.MAP_SOURCE_GROUP_SCAN, "layer"),
            listOf(scanned.name, scanned.url, scanned.group, scanned.type))
        assertEquals(listOf(url), map.mapBox.getStyle()!!.getSource(Constans.CUSTOM_LAYER_SOURCE)!!.prop("tiles"))

        // A code picked from the gallery.
        map.binding.showLayerPop.performClick()
        AppDriver.idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.vScanLayer)!!.performClick()
        // The camera permission is already granted, so the scanner now starts with no request.
        val album = AppDriver.follow(map, ScanQrCodeActivity::class.java).get()
        album.findViewById<View>(R.id.btnToAlbum)!!.performClick()
        val pick = shadowOf(album).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.action)
        val picture = File(RuntimeEnvironment.getApplication().cacheDir, "code.png")
        picture.outputStream().use { qr(payload("旧影像 https://history.example.net/map 历史")).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Returning a file URI as the picker's result makes the scanner decode the saved PNG.
        shadowOf(album).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        AppDriver.idle()
        assertTrue(album.isFinishing)
        // This payload yields a history-type source, unlike the first, whose type is layer.
        val history = ObjectBox.store.boxFor(MapSourceInfo::class.java).all.single { it.name == "旧影像" }
        assertEquals("history", history.type)
    }
}
