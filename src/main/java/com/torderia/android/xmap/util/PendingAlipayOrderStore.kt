/*
 * Keeps one pending Alipay order id in a private SharedPreferences file, so it outlives the
 * current screen. save overwrites any earlier id, get reads it, and clear removes it. All three
 * use the application context and the same file and key.
 */
package com.torderia.android.xmap.util

import android.content.Context

object PendingAlipayOrderStore {
    private const val PREFERENCES_NAME = "pending_alipay_order"
    private const val KEY_ORDER_ID = "order_id"

    fun save(context: Context, orderId: String) {
        context.applicationContext
            .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
            .edit()
            .putString(KEY_ORDER_ID, orderId)
            .apply()
    }

    /**
     * Returns an empty string, never null, when no id is stored, so callers check for emptiness.
     */
    fun get(context: Context): String {
        return context.applicationContext
            .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
            .getString(KEY_ORDER_ID, "")
            .orEmpty()
    }

    fun clear(context: Context) {
        context.applicationContext
            .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
            .edit()
            .remove(KEY_ORDER_ID)
            .apply()
    }
}
