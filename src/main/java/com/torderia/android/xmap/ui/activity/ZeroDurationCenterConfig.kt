/*
 * Instant counterpart of CenterAnimationConfig: same interpolator but zero duration, so the
 * animated value lands on its target immediately.
 */
package com.torderia.android.xmap.ui.activity

import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator

internal object ZeroDurationCenterConfig : (ValueAnimator) -> Unit {
    override fun invoke(animator: ValueAnimator) {
        animator.duration = 0
        animator.interpolator = AccelerateDecelerateInterpolator()
    }
}
