/*
 * Makes camera zoom animations last 600 ms with ease-in and ease-out pacing, matching the timing
 * of pitch animations.
 */
package com.torderia.android.xmap.ui.activity

import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator

internal object ZoomAnimatorConfig : (ValueAnimator) -> Unit {

    override fun invoke(animator: ValueAnimator) {
        animator.duration = 600L
        animator.interpolator = AccelerateDecelerateInterpolator()
    }

}
