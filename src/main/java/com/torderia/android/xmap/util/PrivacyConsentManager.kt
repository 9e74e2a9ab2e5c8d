/*
 * Stores and checks the user's acceptance of the privacy policy in private SharedPreferences, tied
 * to CURRENT_POLICY_VERSION. recordConsent writes the consent flag, the current version under two
 * keys, and a timestamp. hasValidConsent requires the flag and both stored versions to equal the
 * current constant. Changing that constant therefore makes hasValidConsent return false until
 * recordConsent runs again.
 */
package com.torderia.android.xmap.util

import android.content.Context
import android.content.SharedPreferences

/**
 * 隐私政策同意状态的本地记录。
 */
object PrivacyConsentManager {

    const val CURRENT_POLICY_VERSION = "2026-09-05"

    private const val PREFERENCES_NAME = "privacy_consent"
    private const val KEY_CONSENTED = "consented"
    private const val KEY_POLICY_VERSION = "policy_version"
    private const val KEY_CONSENTED_VERSION = "consented_version"
    /**
     * Written as epoch milliseconds by recordConsent, but never read in this object.
     */
    private const val KEY_CONSENTED_AT = "consented_at"

    fun hasValidConsent(context: Context): Boolean {
        val preferences = preferences(context)
        // Missing keys read as false or null, so a fresh install has no valid consent.
        val consented = preferences.getBoolean(KEY_CONSENTED, false)
        val storedPolicyVersion = preferences.getString(KEY_POLICY_VERSION, null)
        val consentedVersion = preferences.getString(KEY_CONSENTED_VERSION, null)
        return consented &&
            storedPolicyVersion == CURRENT_POLICY_VERSION &&
            consentedVersion == CURRENT_POLICY_VERSION
    }

    fun recordConsent(context: Context) {
        preferences(context)
            .edit()
            .putBoolean(KEY_CONSENTED, true)
            .putString(KEY_POLICY_VERSION, CURRENT_POLICY_VERSION)
            .putString(KEY_CONSENTED_VERSION, CURRENT_POLICY_VERSION)
            .putLong(KEY_CONSENTED_AT, System.currentTimeMillis())
            .apply()
    }

    private fun preferences(context: Context): SharedPreferences {
        return context.applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    }
}
