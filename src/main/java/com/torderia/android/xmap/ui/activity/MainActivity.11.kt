package com.torderia.android.xmap.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import com.torderia.android.xmap.databinding.ActivityMainBinding
import com.torderia.android.xmap.ui.dialog.showConfirmDialog
import com.torderia.android.xmap.ui.dialog.showTip
import com.torderia.android.xmap.util.Constans
import com.torderia.android.xmap.util.ObjectBox
import com.torderia.android.xmap.util.ScreenshotUtil
import com.torderia.android.xmap.util.SharedPreferencesUtils
import com.torderia.android.xmap.vo.LuoPanImageInfo
import com.torderia.android.xmap.vo.MapSetInfo
import com.mapbox.geojson.Point
import com.mapbox.maps.Image
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.style.layers.generated.RasterLayer
import com.mapbox.maps.extension.style.layers.getLayerAs
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.sources.generated.ImageSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.mapbox.maps.extension.style.sources.updateImage
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

class MainActivity : BaseActivity() {

    lateinit var mapBox: MapboxMap
    private lateinit var mapSetInfo: MapSetInfo
    lateinit var binding: ActivityMainBinding

    // Trailing update so the last map center change is still applied after throttling
    private val finalGeomagnetismUpdate = Runnable { refreshGeomagnetismForMapCenter(true) }
    lateinit var louPanImageInfo: LuoPanImageInfo
    private var luopan3DRoate = 0.0
    private var luoPanLockCenter: Point? = null
    private var luoPanFollowRotate: Boolean = false
    private var isCompassModeActive = false
    private var geomagnetismCenterUpdatesActive = false
    private val geomagnetismUpdateHandler = Handler(Looper.getMainLooper())
    private var lastGeomagnetismUpdateElapsed = 0L

    companion object {
        val TAG = MainActivity::class.simpleName
        var lastLocation: Point? = null

        fun launch(activity: Activity) {
            val intent = Intent(activity, MainActivity::class.java)
            activity.startActivity(intent)
        }
    }

    private fun startGeomagnetismCenterUpdates() {
        geomagnetismCenterUpdatesActive = true
        refreshGeomagnetismForMapCenter(force = true)
    }

    private fun stopGeomagnetismCenterUpdates() {
        geomagnetismCenterUpdatesActive = false
        geomagnetismUpdateHandler.removeCallbacks(finalGeomagnetismUpdate)
    }

    private fun refreshGeomagnetismForMapCenter(force: Boolean) {
        if (!geomagnetismCenterUpdatesActive) return
        // Camera callbacks can come before the map or the binding is ready, so both lateinit
        // fields are checked first.
        if (!::binding.isInitialized || !::mapBox.isInitialized) return
        if (!binding.vLuoPanController.isGeomagnetismOpen()) return

        // Throttle to one update per 200 ms unless forced
        if (!force) {
            // Each non-forced call pushes the trailing update 200 ms further out, so one forced
            // update still runs 200 ms after the last center change.
            geomagnetismUpdateHandler.removeCallbacks(finalGeomagnetismUpdate)
            geomagnetismUpdateHandler.postDelayed(finalGeomagnetismUpdate, 200)
        }
        val now = SystemClock.elapsedRealtime()
        // Between forced updates, at most one non-forced update runs per 200 ms. With the last
        // update at 1000 ms, a call at 1150 ms is dropped and a call at 1210 ms goes through.
        if (!force && now - lastGeomagnetismUpdateElapsed < 200) return
        lastGeomagnetismUpdateElapsed = now

        val mapCenter = mapBox.cameraState.center
        binding.vLuoPanController.updateGeomagnetism(mapCenter, 0.0)
    }

    fun updateLuoPanImage() {
        if (
            (louPanImageInfo.isCustom || louPanImageInfo.imageInt != getDefaultCompassResource()) &&
            !isCompassVipAvailable()
        ) {
            // Without VIP access, a custom image or any non-default built-in image falls back to
            // the white compass, and the stored selection is cleared.
            louPanImageInfo = whiteCompassInfo()
            SharedPreferencesUtils.clearLuoPanSelection()
        }

        val bitmap = decodeCompassBitmap(louPanImageInfo)
        if (bitmap == null) {
            // If decoding fails on a non-default image, the default is applied. If the default
            // itself fails, nothing changes.
            if (louPanImageInfo.imageInt != getDefaultCompassResource() || louPanImageInfo.isCustom) {
                applyDefaultCompass()
            }
            return
        }

        binding.vLuoPan2DView.setImageBitmap(bitmap)
        binding.vLuoPan2DView.imageAlpha = 255
        if (!isCompassModeActive) {
            binding.vLuoPan2DView.visibility = View.GONE
            mapBox.style?.getLayerAs<RasterLayer>(Constans.LUOPAN_LAYER_ID)?.visibility(Visibility.NONE)
            return
        }

        mapBox.style?.let { mapStyle ->
            val luoPanLayer = mapStyle.getLayerAs<RasterLayer>(Constans.LUOPAN_LAYER_ID)
            // The layer stays hidden while the image is swapped. It is shown again only if
            // mapSetInfo is initialized and 3D mode is on; otherwise it stays hidden.
            luoPanLayer?.visibility(Visibility.NONE)
            mapStyle.getSourceAs<ImageSource>(Constans.LUOPAN_SOURCE_ID)?.let { imageSource ->
                val imagePixels = bitmap.copy(Bitmap.Config.ARGB_8888, true)
                val inputBuffer: ByteBuffer = ByteBuffer.allocate(imagePixels.byteCount)
                imagePixels.copyPixelsToBuffer(inputBuffer)
                imageSource.updateImage(
                    Image(
                        imagePixels.width,
                        imagePixels.height,
                        inputBuffer.array()
                    )
                )
            }
            if (::mapSetInfo.isInitialized && luoPanLayer != null) {
                luoPanLayer.visibility(if (mapSetInfo.isLuoPan2D) Visibility.NONE else Visibility.VISIBLE)
            }
        }
    }

    private fun decodeCompassBitmap(info: LuoPanImageInfo): Bitmap? {
        // Any decoding exception gives null, the same result as a missing custom byte array or an
        // invalid resource id.
        return runCatching {
            when {
                info.isCustom -> info.imageByte?.let { imageByte ->
                    BitmapFactory.decodeByteArray(imageByte, 0, imageByte.size)
                }
                isValidCompassResource(info.imageInt) ->
                    BitmapFactory.decodeResource(resources, info.imageInt)
                else -> null
            }
        }.getOrElse { null }
    }

    fun updateLuoPanBounds(center: Point) {
        if (!isCompassModeActive) return

        mapBox.style?.let { mapStyle ->
            val luoPanLayer = mapStyle.getLayerAs<RasterLayer>(Constans.LUOPAN_LAYER_ID)!!
            luoPanLayer.visibility(Visibility.NONE)
            mapStyle.getSourceAs<ImageSource>(Constans.LUOPAN_SOURCE_ID)?.also { imageSource ->
                val rotation = if (luoPanFollowRotate) luopan3DRoate else 0.0
                val declination = binding.vLuoPanController.userDeclination
                imageSource.coordinates(
                    createCurLuoPanBounds(center, rotation + declination)
                )
            }
            // Unlike updateLuoPanImage, this assumes mapSetInfo is already initialized.
            luoPanLayer.visibility(if (mapSetInfo.isLuoPan2D) Visibility.NONE else Visibility.VISIBLE)
        }
        binding.vLuoPan2DView.setOffsetCenter(
            luoPanLockCenter?.let { mapBox.pixelsForCoordinates(listOf(center))[0] }
        )
        binding.vLuoPan2DView.setZoom(binding.vLuoPanController.luoPanImageSize)
        binding.vLuoPan2DView.visibility = if (mapSetInfo.isLuoPan2D) View.VISIBLE else View.GONE
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Screenshot results are handed over whatever their resultCode is.
        if (requestCode == REQ_SCREENSHOT_CREATE_DOCUMENT) {
            ScreenshotUtil.handleCreateDocumentResult(this, resultCode, data)
            return
        }

        if (requestCode != REQ_IMAGE_OPEN || resultCode != Activity.RESULT_OK) return
        // Without VIP access, a picked image is discarded and the compass is reset to an allowed
        // one.
        if (!isCompassVipAvailable()) {
            ensureAllowedCompass()
            return
        }

        val uri = data?.data ?: return
        val selectedBitmap = try {
            contentResolver.openInputStream(uri)?.use { input ->
                BitmapFactory.decodeStream(input)
            }
        } catch (e: Exception) {
            null
        }
        if (selectedBitmap == null) {
            showTip(this, "无法读取所选罗盘图片")
            return
        }

        val output = ByteArrayOutputStream()
        // PNG is lossless, so the quality value has no effect.
        selectedBitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
        val luoPanImgInfoBox = ObjectBox.store.boxFor(LuoPanImageInfo::class.java)
        luoPanImgInfoBox.put(
            LuoPanImageInfo().apply {
                isCustom = true
                imageByte = output.toByteArray()
            }
        )
        // The selector is refreshed only after the new custom image is stored.
        getLuoPanSelector().notifyLuoPanImgData()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While drawing mode is open, back closes it, clears the canvas and restores the side
            // and top controllers instead of offering to exit.
            if (binding.vDrawViewController.visibility == View.VISIBLE) {
                binding.vDrawViewController.visibility = View.GONE
                binding.vDrawViewController.clearCanvas()
                binding.leftController.visibility = View.VISIBLE
                binding.rightController.visibility = View.VISIBLE
                binding.topController.visibility = View.VISIBLE
                updateTianDiTuApprovalVisibility()
                return true
            }
            showConfirmDialog(this, "确认要退出吗？") { dialog, _ ->
                this.finish()
                dialog?.dismiss()
            }
        }
        return false
    }

}
