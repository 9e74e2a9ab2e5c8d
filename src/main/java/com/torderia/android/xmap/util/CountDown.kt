package com.torderia.android.xmap.util

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Counts down from seconds to 1, one tick a second, on the main thread: onStart first, then
 * onTick with the seconds left, then onFinish. It stops without onFinish when the activity is
 * destroyed.
 */
fun countDown(
    activity: AppCompatActivity,
    seconds: Int,
    onStart: () -> Unit,
    onTick: (Int) -> Unit,
    onFinish: () -> Unit
) {
    activity.lifecycleScope.launch {
        onStart()
        for (left in seconds downTo 1) {
            onTick(left)
            delay(1000L)
        }
        onFinish()
    }
}
