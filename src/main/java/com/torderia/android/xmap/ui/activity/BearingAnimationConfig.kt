/*
 * Configures a ValueAnimator to run for 300 ms with an accelerate-decelerate interpolator;
 * ZeroDurationBearingConfig keeps the same curve.
 */
package com.torderia.android.xmap.ui.activity

import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator

internal object BearingAnimationConfig : (ValueAnimator) -> Unit {
    override fun invoke(animator: ValueAnimator) {
        animator.duration = 300L
        animator.interpolator = AccelerateDecelerateInterpolator()
    }
}
