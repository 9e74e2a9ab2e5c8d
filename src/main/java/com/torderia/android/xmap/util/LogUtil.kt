package com.torderia.android.xmap.util

import android.util.Log

/**
 * Writes to logcat; messages without a tag go under "XMap". A null message is logged as "null".
 */
class LogUtil {

    fun e(msg: String?) {
        e(TAG, msg)
    }

    fun e(tag: String, msg: String?) {
        Log.e(tag, msg.toString())
    }

    fun d(tag: String, msg: String?) {
        Log.d(tag, msg.toString())
    }

    companion object {
        private const val TAG = "XMap"
    }
}
