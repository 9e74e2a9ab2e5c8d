/*
 * Initializes the ShareTrace SDK only after privacy consent, with clipboard reading disabled, and
 * asks it once for install attribution. The returned parameters are parsed into a numeric inviter
 * user id. That id is stored as pending, together with an acquired flag, a first-acquired
 * timestamp, consumed=false and requested=true. These preference flags stop repeat requests across
 * launches, while an in-flight AtomicBoolean prevents overlapping SDK calls within one process.
 */
package com.torderia.android.xmap.util

import android.app.Application
import android.content.Context
import android.net.Uri
import cn.net.shoot.sharetracesdk.AppData
import cn.net.shoot.sharetracesdk.ShareTrace
import cn.net.shoot.sharetracesdk.ShareTraceInstallListener
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject

object ShareTraceManager {
    private const val PREFS = "sharetrace_install_source"
    private const val KEY_REQUESTED = "install_trace_requested"
    private const val KEY_PENDING_INVITER = "pendingShareTraceInviterUserId"
    private const val KEY_ACQUIRED = "pendingShareTraceInviterAcquired"
    private const val KEY_FIRST_ACQUIRED_AT = "pendingShareTraceInviterFirstAcquiredAt"
    private const val KEY_CONSUMED = "pendingShareTraceInviterConsumed"
    private const val MAX_USER_ID_LENGTH = 32

    @Volatile
    private var initialized = false
    private val installTraceRequestInFlight = AtomicBoolean(false)

    @Synchronized
    fun initializeAfterPrivacyConsent(application: Application) {
        // The flag is set before the SDK calls, so a failure inside runCatching is swallowed and
        // not retried in this process.
        if (initialized || !PrivacyConsentManager.hasValidConsent(application)) return
        initialized = true
        runCatching {
            ShareTrace.disableClipboard()
            ShareTrace.init(application)
            requestInstallTraceOnce(application)
        }
    }

    private fun requestInstallTraceOnce(application: Application) {
        val preferences = preferences(application)
        // A request that never produced an inviter may be retried
        if (preferences.getBoolean(KEY_REQUESTED, false) && !preferences.getBoolean(KEY_ACQUIRED, false)
            && preferences.getString(KEY_PENDING_INVITER, null).isNullOrBlank()
        ) {
            preferences.edit().remove(KEY_REQUESTED).apply()
        }
        // No request is made while one is recorded, the inviter was consumed, or an inviter is
        // already pending.
        if (preferences.getBoolean(KEY_REQUESTED, false) ||
            preferences.getBoolean(KEY_CONSUMED, false) ||
            !preferences.getString(KEY_PENDING_INVITER, null).isNullOrBlank()
        ) return
        // Only one getInstallTrace call may be outstanding; every callback and failure path clears
        // this flag.
        if (!installTraceRequestInFlight.compareAndSet(false, true)) return
        runCatching {
            ShareTrace.getInstallTrace(object : ShareTraceInstallListener {
                override fun onInstall(data: AppData?) {
                    try {
                        handleInstallData(application, data)
                    } finally {
                        installTraceRequestInFlight.set(false)
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    installTraceRequestInFlight.set(false)
                }
            })
        }.onFailure { installTraceRequestInFlight.set(false) }
    }

    internal fun handleInstallData(context: Context, data: AppData?) {
        // A throwing paramsData getter or null data both become "", which parseUserId rejects.
        val paramsData = runCatching { data?.paramsData.orEmpty() }.getOrDefault("")
        val inviterUserId = parseUserId(paramsData) ?: return
        val preferences = preferences(context)
        // This locks the same monitor as the @Synchronized initializer, so concurrent callbacks
        // cannot both store an inviter.
        synchronized(this) {
            // The first stored inviter wins; later install data is dropped.
            if (!preferences.getString(KEY_PENDING_INVITER, null).isNullOrBlank()) return
            if (isCurrentUserId(context, inviterUserId)) return
            // apply() writes asynchronously, but in-memory reads see the new values immediately.
            preferences.edit()
                .putString(KEY_PENDING_INVITER, inviterUserId)
                .putBoolean(KEY_ACQUIRED, true)
                .putLong(KEY_FIRST_ACQUIRED_AT, System.currentTimeMillis())
                .putBoolean(KEY_CONSUMED, false)
                .putBoolean(KEY_REQUESTED, true)
                .apply()
        }
    }

    // Accepts either a JSON object or URL query parameters; returns a positive numeric id or null
    private fun parseUserId(paramsData: String): String? {
        val value = paramsData.trim()
        if (value.isEmpty()) return null
        val userId = runCatching {
            if (value.startsWith("{")) {
                JSONObject(value).optString("userId", "")
            } else {
                // Tries the SDK parser first. Otherwise a bare query is prefixed with "?", so
                // "userId=42&a=1" becomes "?userId=42&a=1" and yields "42".
                val params = runCatching { ShareTrace.parseUrlParams(value) }.getOrNull()
                (params as? Map<*, *>)?.get("userId") as? String
                    ?: Uri.parse(if (value.contains("?")) value else "?$value").getQueryParameter("userId").orEmpty()
            }
        }.getOrDefault("").trim()
        // For example, "42" and "007" pass, but "0", "12a", "" and a 33-digit string give null.
        return userId.takeIf {
            it.length in 1..MAX_USER_ID_LENGTH &&
                    it.all { char -> char.isDigit() } &&
                    it != "0"
        }
    }

    /**
     * The id is compared by exact string match against three cache keys and the last non-blank
     * account.
     */
    private fun isCurrentUserId(context: Context, userId: String): Boolean {
        val cachePreferences = context.getSharedPreferences("cache", Context.MODE_PRIVATE)
        val knownIds = listOf("userId", "uid", "currentUserId")
            .mapNotNull { cachePreferences.getString(it, null) }
            .toMutableList()
        SharedPreferencesUtils.getLastAccount().takeIf { it.isNotBlank() }?.let(knownIds::add)
        return knownIds.any { it == userId }
    }

    /**
     * The application context keeps the preferences lookup independent of the caller's lifecycle.
     */
    private fun preferences(context: Context) =
        context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
}
