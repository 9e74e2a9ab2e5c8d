/*
 * Zero duration makes the animator jump to its end value, so the kept interpolator has no visible
 * effect.
 */
package com.torderia.android.xmap.ui.activity

import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator

internal object ZeroDurationBearingConfig : (ValueAnimator) -> Unit {
    override fun invoke(animator: ValueAnimator) {
        animator.duration = 0
        animator.interpolator = AccelerateDecelerateInterpolator()
    }
}
