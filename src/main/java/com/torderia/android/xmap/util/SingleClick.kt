package com.torderia.android.xmap.util

import android.view.View
import android.widget.Checkable

// Only react for click times of interval time.
fun <T : View> T.singleClick(time: Long = 800, block: (T) -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTimeMillis = System.currentTimeMillis()
            // when view is Checkable, never ignore fast click
            if (currentTimeMillis - lastClickTime > time || this@singleClick is Checkable) {
                lastClickTime = currentTimeMillis
                block(this@singleClick)
            }
        }
    })
}

// Only react for click times of interval time.
fun <T : View> T.singleClick(onClickListener: View.OnClickListener, time: Long = 800) {
    setOnClickListener {
        val currentTimeMillis = System.currentTimeMillis()
        // when view is Checkable, never ignore fast click
        if (currentTimeMillis - lastClickTime > time || this is Checkable) {
            lastClickTime = currentTimeMillis
            onClickListener.onClick(this)
        }
    }
}

/**
 * Kept in a view tag, so each view has its own time, shared by both overloads. It is 0 before any
 * click, so the first click passes.
 */
var <T : View> T.lastClickTime: Long
    get() = getTag(1766613352) as? Long ?: 0
    set(value) {
        setTag(1766613352, value)
    }
