/*
 * Wraps a value that consume returns once; every later call returns null.
 */
package com.torderia.android.xmap.ui.viewmodel

/**
 * 一次性事件包装类
 */
class UiEvent<out T>(private val value: T) {
    private var consumed = false
    
    fun consume(): T? {
        if (consumed) return null
        consumed = true
        return value
    }
}
