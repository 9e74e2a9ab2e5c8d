/*
 * Pinch gestures resize the compass image on MainActivity's vLuoPanController view while the
 * activity's gesture flag is set.
 */
package com.torderia.android.xmap.ui.activity

import android.view.ScaleGestureDetector

class CompassScaleListener internal constructor(private val activity: MainActivity) :
    ScaleGestureDetector.SimpleOnScaleGestureListener() {
    /**
     * A false return makes the detector skip the whole pinch.
     */
    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        return activity.compassScaleGestureActive
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        val newSize =
            activity.binding.vLuoPanController.luoPanImageSize * detector.scaleFactor
        activity.binding.vLuoPanController.updateLuoPanImageSize(newSize)
        return true
    }
}
