// Stand-in for the Mapbox Maps SDK v10 (a plain stand-in that draws no map): camera animations.
// Each animator is a ValueAnimator that, frame by frame, sets the map's camera between the value
// the camera has when the animator starts and the animator's targets.
package com.mapbox.maps.plugin.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.CameraState
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap

val MapView.camera: CameraAnimationsPlugin
    get() = CameraAnimationsPlugin(getMapboxMap())

class CameraAnimationsPlugin internal constructor(private val map: MapboxMap) {

    fun createCenterAnimator(options: CameraAnimatorOptions<Point>, block: (ValueAnimator.() -> Unit)? = null) =
        animator(options.targets, block, { it.center }, ::lerpPoint) { CameraOptions.Builder().center(it).build() }

    fun createZoomAnimator(options: CameraAnimatorOptions<Double>, block: (ValueAnimator.() -> Unit)? = null) =
        animator(options.targets, block, { it.zoom }, ::lerp) { CameraOptions.Builder().zoom(it).build() }

    fun createBearingAnimator(options: CameraAnimatorOptions<Double>, block: (ValueAnimator.() -> Unit)? = null) =
        animator(options.targets, block, { it.bearing }, ::lerp) { CameraOptions.Builder().bearing(it).build() }

    fun createPitchAnimator(options: CameraAnimatorOptions<Double>, block: (ValueAnimator.() -> Unit)? = null) =
        animator(options.targets, block, { it.pitch }, ::lerp) { CameraOptions.Builder().pitch(it).build() }

    /** Starts the first animator; each one that ends starts the next. */
    fun playAnimatorsSequentially(vararg animators: ValueAnimator) {
        for (i in 0 until animators.size - 1) {
            animators[i].addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) = animators[i + 1].start()
            })
        }
        animators.firstOrNull()?.start()
    }

    fun playAnimatorsTogether(vararg animators: ValueAnimator) = animators.forEach { it.start() }

    /** Moves the camera to the options' non-null parts over the duration (300 ms by default). */
    fun easeTo(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions? = null) {
        val animators = listOfNotNull(
            cameraOptions.center?.let { createCenterAnimator(CameraAnimatorOptions.cameraAnimatorOptions(it)) },
            cameraOptions.zoom?.let { createZoomAnimator(CameraAnimatorOptions.cameraAnimatorOptions(it)) },
            cameraOptions.bearing?.let { createBearingAnimator(CameraAnimatorOptions.cameraAnimatorOptions(it)) },
            cameraOptions.pitch?.let { createPitchAnimator(CameraAnimatorOptions.cameraAnimatorOptions(it)) },
        )
        animationOptions?.duration?.let { duration -> animators.forEach { it.duration = duration } }
        playAnimatorsTogether(*animators.toTypedArray())
    }

    private fun <T> animator(
        targets: List<T>,
        block: (ValueAnimator.() -> Unit)?,
        read: (CameraState) -> T,
        lerp: (T, T, Double) -> T,
        camera: (T) -> CameraOptions,
    ): ValueAnimator {
        val animator = ValueAnimator.ofFloat(0f, 1f)
        var values = targets
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                values = listOf(read(map.cameraState)) + targets
            }
        })
        animator.addUpdateListener {
            // The fraction runs through the values one after another: [start, target1, target2, ...].
            val position = (it.animatedValue as Float) * (values.size - 1).toDouble()
            val i = position.toInt().coerceAtMost(values.size - 2).coerceAtLeast(0)
            val value = if (values.size < 2) values.last() else lerp(values[i], values[i + 1], position - i)
            map.setCamera(camera(value))
        }
        block?.invoke(animator)
        return animator
    }

    private fun lerp(from: Double, to: Double, fraction: Double) = from + (to - from) * fraction

    private fun lerpPoint(from: Point, to: Point, fraction: Double) = Point.fromLngLat(
        lerp(from.longitude(), to.longitude(), fraction), lerp(from.latitude(), to.latitude(), fraction)
    )
}
