/*
 * Animator settings for a 200 ms zoom animation with accelerate-decelerate easing.
 */
package com.torderia.android.xmap.ui.activity

import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator

private val ZoomAnimatorSettings: ValueAnimator.() -> Unit = {
    duration = 200L
    interpolator = AccelerateDecelerateInterpolator()
}
