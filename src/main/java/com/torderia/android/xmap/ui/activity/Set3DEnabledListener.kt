/*
 * Listens to the animators of a 2D/3D map transition, keeping the cancelled flag, end count and
 * finished flag in Ref holders so separate listeners share them. Only the second end runs
 * completion, and the finished flag keeps it to once. When an uncancelled switch is to 2D, it
 * removes terrain and atmosphere, sets a globe projection and clears original2DZoom. When a switch
 * to 3D is unusable, it resets the toggle, pitch gestures and compass controller to 2D. Either
 * way, finish3DTransition receives whether the result is usable.
 */
package com.torderia.android.xmap.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.atmosphere.generated.removeAtmosphere
import com.mapbox.maps.extension.style.layers.properties.generated.ProjectionName
import com.mapbox.maps.extension.style.projection.generated.projection
import com.mapbox.maps.extension.style.projection.generated.setProjection
import com.mapbox.maps.extension.style.terrain.generated.removeTerrain
import com.mapbox.maps.plugin.gestures.gestures

import kotlin.jvm.internal.Ref

internal class Set3DEnabledListener(
    private val cancelled: Ref.BooleanRef,
    private val completed: Ref.IntRef,
    private val finished: Ref.BooleanRef,
    private val enabled: Boolean,
    private val style: Style,
    private val activity: MainActivity,
) : AnimatorListenerAdapter() {
    override fun onAnimationCancel(animation: Animator) {
        cancelled.element = true
    }

    override fun onAnimationEnd(animation: Animator) {
        // The transition finishes once both of its animators have ended.
        completed.element++
        if (completed.element == 2 && !finished.element) {
            finished.element = true
            if (!cancelled.element && !enabled) {
                style.removeTerrain()
                style.setProjection(projection(ProjectionName.GLOBE))
                style.removeAtmosphere()
                activity.original2DZoom = null
            }
            // For example, enabling with is3DReady false gives usable false, which triggers the 2D
            // reset below.
            val usable = !cancelled.element && (!enabled || activity.is3DReady())
            if (!usable && enabled) {
                activity.binding.change2D3D.isSelected = false
                activity.mapView.gestures.pitchEnabled = false
                activity.binding.vLuoPanController.update2D3D(true)
            }
            activity.finish3DTransition(usable)
        }
    }
}
