/*
 * Holds the app-wide ObjectBox BoxStore built from the generated MyObjectBox builder. init must
 * run before store is read, or the lateinit access throws.
 */
package com.torderia.android.xmap.util

import android.content.Context
import com.torderia.android.xmap.vo.MyObjectBox
import io.objectbox.BoxStore

object ObjectBox {
    lateinit var store: BoxStore
        private set

    fun init(context: Context) {
        store = MyObjectBox.builder()
            .androidContext(context.applicationContext)
            .build()
    }
}
