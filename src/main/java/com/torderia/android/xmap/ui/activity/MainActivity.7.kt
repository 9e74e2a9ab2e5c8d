package com.torderia.android.xmap.ui.activity

import android.view.MotionEvent
import androidx.core.view.isVisible
import com.torderia.android.xmap.databinding.ActivityMainBinding
import com.torderia.android.xmap.ui.dialog.showTip
import com.torderia.android.xmap.util.Constans
import com.torderia.android.xmap.util.ObjectBox
import com.torderia.android.xmap.vo.MapSetInfo
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.style.layers.generated.RasterLayer
import com.mapbox.maps.extension.style.layers.getLayerAs
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.sources.generated.ImageSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.mapbox.maps.extension.style.terrain.generated.getTerrain
import com.mapbox.maps.plugin.gestures.gestures
import kotlin.math.abs
import kotlin.math.atan2

class MainActivity : BaseActivity() {
    private lateinit var mapView: MapView
    private lateinit var mapBox: MapboxMap
    private lateinit var binding: ActivityMainBinding
    private var mapPinchEnabledBeforeCompassScale: Boolean = false
    private var isCompassModeActive: Boolean = false
    private var groundCompassEnablePending: Boolean = false
    private lateinit var mapSetInfo: MapSetInfo
    private var compassScaleGestureActive: Boolean = false
    private var compassRotationGestureActive: Boolean = false
    private var compassRotationLastAngle: Double = 0.0
    private var compassRotationPendingDelta: Double = 0.0

    private var luoPanLockCenter: Point? = null

    /**
     * Runs at activity level, before any child view, so a two-finger touch on the compass can be
     * taken from the map. Until binding and mapBox are set, every event goes straight to super.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (::binding.isInitialized && ::mapBox.isInitialized) {
            if (event.actionMasked == MotionEvent.ACTION_POINTER_DOWN &&
                event.pointerCount == 2 && isCompassGestureCenterInside(event)
            ) {
                compassScaleGestureActive = true
                compassRotationGestureActive = true
                compassRotationLastAngle = twoFingerAngle(event)
                compassRotationPendingDelta = 0.0
                // Saves the map's pinch-to-zoom setting so finishCompassScaleGesture can restore
                // it.
                mapPinchEnabledBeforeCompassScale = mapView.gestures.pinchToZoomEnabled
                mapView.gestures.pinchToZoomEnabled = false
                // Cancel the map's own gesture so the compass takes over the two-finger touch
                val cancelEvent = MotionEvent.obtain(event).apply {
                    action = MotionEvent.ACTION_CANCEL
                }
                binding.mapView.dispatchTouchEvent(cancelEvent)
                cancelEvent.recycle()
            }
            // The scale detector sees every event, even when no compass gesture is active.
            getCompassScaleDetector().onTouchEvent(event)
            if (compassScaleGestureActive) {
                if (compassRotationGestureActive &&
                    event.pointerCount >= 2 &&
                    event.actionMasked != MotionEvent.ACTION_CANCEL
                ) {
                    updateCompassRotationGesture(event)
                }
                // Lifting any finger ends the gesture, even if others stay down.
                if (event.actionMasked == MotionEvent.ACTION_UP ||
                    event.actionMasked == MotionEvent.ACTION_POINTER_UP ||
                    event.actionMasked == MotionEvent.ACTION_CANCEL
                ) {
                    finishCompassScaleGesture()
                }
                // Consumes every event while a compass gesture runs, so the map never sees that
                // touch stream.
                return true
            }
        }
        return super.dispatchTouchEvent(event)
    }

    private fun isCompassGestureCenterInside(event: MotionEvent): Boolean {
        if (!binding.btnShowLuoPan.isSelected || event.pointerCount < 2) {
            return false
        }
        val centerX = (event.getX(0) + event.getX(1)) / 2.0
        val centerY = (event.getY(0) + event.getY(1)) / 2.0
        // Uses the locked center if one is set, otherwise the camera center.
        val center = luoPanLockCenter ?: mapBox.cameraState.center
        val centerPixel = mapBox.pixelForCoordinate(center)
        // In 2D the hit radius is half the shorter side of the 2D view, scaled by image size.
        // Otherwise it is 20% of the map width, so a 1080 px map at size 1.0 gives 216 px.
        val range = if (mapSetInfo.isLuoPan2D) {
            (binding.vLuoPan2DView.width.coerceAtMost(binding.vLuoPan2DView.height) * 0.5) *
                binding.vLuoPanController.getLuoPanImageSize()
        } else {
            (binding.mapView.width * 0.2) * binding.vLuoPanController.getLuoPanImageSize()
        }
        val dx = centerX - centerPixel.x
        val dy = centerY - centerPixel.y
        // Compares squared distances, which avoids a square root.
        return dx * dx + dy * dy <= range * range
    }

    private fun finishCompassScaleGesture() {
        binding.vLuoPanController.saveLuoPanImageSize()
        mapView.gestures.pinchToZoomEnabled = mapPinchEnabledBeforeCompassScale
        compassScaleGestureActive = false
        compassRotationGestureActive = false
        compassRotationPendingDelta = 0.0
    }

    private fun twoFingerAngle(event: MotionEvent): Double {
        if (event.pointerCount < 2) {
            // With fewer than two pointers this returns the last angle, so the next delta is 0.
            return compassRotationLastAngle
        }
        return Math.toDegrees(
            atan2(
                (event.getY(1) - event.getY(0)).toDouble(),
                (event.getX(1) - event.getX(0)).toDouble()
            )
        )
    }

    private fun updateCompassRotationGesture(event: MotionEvent) {
        val currentAngle = twoFingerAngle(event)
        val delta = shortestAngleDelta(currentAngle, compassRotationLastAngle)
        compassRotationLastAngle = currentAngle
        compassRotationPendingDelta += delta
        // Small angle changes add up until they reach at least 1 degree. For example, 0.4 + 0.7
        // gives 1.1, which is applied in one camera update.
        if (abs(compassRotationPendingDelta) < 1.0) {
            return
        }
        val appliedDelta = compassRotationPendingDelta
        // The pending delta is cleared before the lock check, so rotation made while locked is
        // dropped, not applied later.
        compassRotationPendingDelta = 0.0

        if (binding.vLuoPanController.isLuoPanLocked()) {
            return
        }
        if (!::mapBox.isInitialized) {
            return
        }

        mapBox.apply {
            val cameraState = cameraState
            // Kotlin's % keeps the dividend's sign. For example, bearing 10 minus delta 30 gives
            // -20, which wraps to 340.
            var newBearing = (cameraState.bearing - appliedDelta) % 360
            if (newBearing < 0) {
                newBearing += 360
            }
            setCamera(
                CameraOptions.Builder()
                    .center(cameraState.center)
                    .zoom(cameraState.zoom)
                    .pitch(cameraState.pitch)
                    .bearing(newBearing)
                    .build()
            )
        }
    }
    private fun requestGroundCompassEnable() {
        // Ignores repeat requests until the current 3D attempt reports back.
        if (groundCompassEnablePending) return
        groundCompassEnablePending = true
        binding.vLuoPanController.setTieDiProcessing(true)
        set3DEnabled(true) { success ->
            if (!groundCompassEnablePending) return@set3DEnabled
            groundCompassEnablePending = false
            binding.vLuoPanController.setTieDiProcessing(false)
            if (success) {
                binding.vLuoPanController.setTieDiEnabled(true)
                applyGroundCompassState(true)
            } else {
                binding.vLuoPanController.setTieDiEnabled(false)
                showTip(this, "3D地形开启失败，请重试")
            }
        }
    }

private fun applyGroundCompassState(isTieDi: Boolean) {
    binding.vLuoPanController.setTieDiEnabled(isTieDi)
        // Reloads settings from the first stored MapSetInfo. This throws if the box is empty.
        mapSetInfo =
            ObjectBox.store.boxFor(MapSetInfo::class.java).all[0]

        // When compass mode is off, both the 2D view and the raster layer are hidden, whatever
        // isTieDi is.
        if (!isCompassModeActive) {
        binding.vLuoPan2DView.isVisible = false
        mapBox.getStyle()?.let { style ->
            style.getLayerAs<RasterLayer>(Constans.LUOPAN_LAYER_ID)?.visibility(
                Visibility.NONE
            )
        }
            return
        }
        mapBox.getStyle()?.let { style ->
            val updateLuoPanSource =
                style.getSourceAs<ImageSource>(Constans.LUOPAN_SOURCE_ID)
            // Moves the image to the current camera center before it is shown.
            updateLuoPanSource?.coordinates(createCurLuoPanBounds(mapBox.cameraState.center))
        val luoPanVisible = if (isTieDi) {
            Visibility.VISIBLE
        } else {
            Visibility.NONE
        }
            style.getLayerAs<RasterLayer>(Constans.LUOPAN_LAYER_ID)?.visibility(
                luoPanVisible
            )
        }
// The 2D view and the raster layer are never shown together.
binding.vLuoPan2DView.isVisible = !isTieDi
}

private fun is3DReady(): Boolean {
    val style = mapBox.getStyle() ?: return false
    // 3D counts as ready only when the toggle is selected and both the DEM source and its terrain
    // exist.
    return binding.change2D3D.isSelected && style.styleSourceExists(Constans.MAPBOX_DEM_SOURCE_ID) &&
            style.getTerrain(Constans.MAPBOX_DEM_SOURCE_ID) != null
}

}
