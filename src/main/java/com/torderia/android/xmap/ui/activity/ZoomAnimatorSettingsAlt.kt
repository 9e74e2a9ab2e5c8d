package com.torderia.android.xmap.ui.activity

import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator

/**
 * Same 200 ms ease-in-out timing, so zooms driven from either place feel alike.
 */
private val ZoomAnimatorSettingsAlt: ValueAnimator.() -> Unit = {
    duration = 200L
    interpolator = AccelerateDecelerateInterpolator()
}
