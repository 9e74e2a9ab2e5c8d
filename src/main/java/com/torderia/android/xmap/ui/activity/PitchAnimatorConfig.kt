/*
 * Makes camera pitch animations last 600 ms with ease-in and ease-out pacing, the same timing
 * ZoomAnimatorConfig uses.
 */
package com.torderia.android.xmap.ui.activity

import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator

internal object PitchAnimatorConfig : (ValueAnimator) -> Unit {
    override fun invoke(animator: ValueAnimator) {
        animator.duration = 600L
        animator.interpolator = AccelerateDecelerateInterpolator()
    }
}
