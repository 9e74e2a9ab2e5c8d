package com.torderia.android.xmap.ui.activity

import android.app.Activity
import android.content.Intent
import com.torderia.android.xmap.databinding.ActivityMainBinding
import com.torderia.android.xmap.util.Constans
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.style.atmosphere.generated.atmosphere
import com.mapbox.maps.extension.style.atmosphere.generated.setAtmosphere
import com.mapbox.maps.extension.style.layers.properties.generated.ProjectionName
import com.mapbox.maps.extension.style.projection.generated.projection
import com.mapbox.maps.extension.style.projection.generated.setProjection
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.rasterDemSource
import com.mapbox.maps.extension.style.terrain.generated.removeTerrain
import com.mapbox.maps.extension.style.terrain.generated.setTerrain
import com.mapbox.maps.extension.style.terrain.generated.terrain
import com.mapbox.maps.plugin.animation.CameraAnimatorOptions.Companion.cameraAnimatorOptions
import com.mapbox.maps.plugin.animation.camera
import com.mapbox.maps.plugin.gestures.gestures

@Suppress("LargeClass")
class MainActivity : BaseActivity() {

    companion object {
        val TAG: String = MainActivity::class.java.simpleName

        var lastLocation: Point? = null

        /**
         * Launches the [MainActivity] from the [activity].
         */
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, MainActivity::class.java))
        }
    }

    lateinit var binding: ActivityMainBinding
    var original2DZoom: Double? = null
    private var is2D3DAnimating = false
    private var pending2D3DTarget: Boolean? = null
    private val pending3DReadyCallbacks = mutableListOf<(Boolean) -> Unit>()
    lateinit var mapView: MapView
    lateinit var mapBox: MapboxMap

    /**
     * Switches between the flat 2D map and the tilted 3D terrain map. [onComplete] receives
     * whether the requested state was reached (for 3D: whether the terrain is usable).
     */
    private fun set3DEnabled(
        isEnabled: Boolean,
        onComplete: ((Boolean) -> Unit)? = null
    ) {
        // While a switch is running, only the latest requested state is kept and its callback is
        // queued; finish3DTransition replays that state afterwards.
        if (is2D3DAnimating) {
            pending2D3DTarget = isEnabled
            onComplete?.let { pending3DReadyCallbacks.add(it) }
            return
        }
        // Already in the requested state: 2D always reports success, 3D only if the terrain is
        // ready.
        if (binding.change2D3D.isSelected == isEnabled) {
            onComplete?.invoke(!isEnabled || is3DReady())
            return
        }
        onComplete?.let { pending3DReadyCallbacks.add(it) }
        val style = mapBox.style ?: run { finish3DTransition(false); return }
        val prepared = runCatching {
            is2D3DAnimating = true
            binding.change2D3D.isSelected = isEnabled
            mapView.gestures.pitchEnabled = isEnabled
            binding.vLuoPanController.update2D3D(!isEnabled)
            if (isEnabled) {
                style.setProjection(projection(ProjectionName.MERCATOR))
                if (!style.styleSourceExists(Constans.MAPBOX_DEM_SOURCE_ID)) {
                    style.addSource(rasterDemSource(Constans.MAPBOX_DEM_SOURCE_ID) {
                        url("mapbox://mapbox.mapbox-terrain-dem-v1")
                    })
                }
                style.setTerrain(terrain(Constans.MAPBOX_DEM_SOURCE_ID) { })
                style.setAtmosphere(atmosphere { })
                original2DZoom = mapBox.cameraState.zoom
            }
        }
        // If setup threw, the button, pitch gesture and controller go back to 2D before the queued
        // callbacks fail.
        if (prepared.isFailure) {
            binding.change2D3D.isSelected = false
            mapView.gestures.pitchEnabled = false
            binding.vLuoPanController.update2D3D(true)
            finish3DTransition(false)
            return
        }
        // When enabling, original2DZoom was just saved above, so the !! holds. 3D zooms out a
        // quarter level from it, e.g. 14.0 becomes 13.75. 2D restores the saved zoom, or keeps the
        // current zoom if none was saved.
        val targetZoom = clampMapZoom(if (isEnabled) original2DZoom!! - 0.25 else original2DZoom ?: mapBox.cameraState.zoom)
        val pitchAnim = mapView.camera.createPitchAnimator(
            cameraAnimatorOptions(if (isEnabled) 60.0 else 0.0)
        ) { }
        val zoomAnim = mapView.camera.createZoomAnimator(
            cameraAnimatorOptions(targetZoom)
        ) { }
        var isCanceled = false
        var endCount = 0
        var isFinished = false
        // Runs once both animators have ended.
        fun finishIfBoth() {
            // Both animators share this listener, so the second end completes the switch. Android
            // reports a cancel before its end, so isCanceled is already set.
            if (++endCount != 2 || isFinished) return
            isFinished = true
            // Terrain is removed only after an uncancelled return to 2D, so the map stays on
            // terrain while it is still tilted.
            if (!isEnabled && !isCanceled) {
                runCatching { style.removeTerrain() }
            }
            finish3DTransition(!isCanceled && (!isEnabled || is3DReady()))
        }
        val listener = object : android.animation.Animator.AnimatorListener {
            override fun onAnimationStart(animation: android.animation.Animator) {
                is2D3DAnimating = true
            }
            override fun onAnimationRepeat(animation: android.animation.Animator) = Unit
            override fun onAnimationCancel(animation: android.animation.Animator) { isCanceled = true }
            override fun onAnimationEnd(animation: android.animation.Animator) { finishIfBoth() }
        }
        pitchAnim.addListener(listener)
        zoomAnim.addListener(listener)
        mapView.camera.playAnimatorsTogether(pitchAnim, zoomAnim)
    }

    fun finish3DTransition(isSuccess: Boolean) {
        is2D3DAnimating = false
        val nextTarget = pending2D3DTarget
        pending2D3DTarget = null
        // The callbacks are copied and the list cleared before any is run, because a callback may
        // call set3DEnabled, which adds to this same list.
        val callbacks = pending3DReadyCallbacks.toList()
        pending3DReadyCallbacks.clear()
        callbacks.forEach { it(isSuccess) }
        // The queued state is replayed only if it differs from the state just reached, and without
        // a callback, since its callback already ran above.
        nextTarget?.takeIf { it != binding.change2D3D.isSelected }?.let { set3DEnabled(it) }
    }

}
