/*
 * Keeps one pending payment session in a private SharedPreferences file: order id, app id and a
 * callback-received flag. save starts a session with the flag reset to false, markCallbackReceived
 * sets it, and clear removes every key, so the flag reads false again.
 */
package com.torderia.android.xmap.util

import android.content.Context
import android.content.SharedPreferences

/**
 * 保存微信支付会话上下文（订单号、AppId 及是否已收到回调）。
 */
object WxPaymentSessionStore {

    private const val PREFS = "pending_wechat_order"
    private const val ORDER_ID = "order_id"
    private const val APP_ID = "app_id"
    private const val CALLBACK = "callback_received"

    /**
     * apply updates the in-memory values at once, so the getters see them immediately, while the
     * disk write happens in the background.
     */
    fun save(context: Context, orderId: String, appId: String) {
        prefs(context).edit()
            .putString(ORDER_ID, orderId)
            .putString(APP_ID, appId)
            .putBoolean(CALLBACK, false)
            .apply()
    }

    fun getOrderId(context: Context): String = prefs(context).getString(ORDER_ID, "") ?: ""

    fun getAppId(context: Context): String = prefs(context).getString(APP_ID, "") ?: ""

    fun markCallbackReceived(context: Context) {
        prefs(context).edit().putBoolean(CALLBACK, true).apply()
    }

    fun isCallbackReceived(context: Context): Boolean = prefs(context).getBoolean(CALLBACK, false)

    fun clear(context: Context) {
        prefs(context).edit().clear().apply()
    }

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
}
