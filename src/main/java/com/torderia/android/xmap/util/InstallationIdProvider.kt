/*
 * Gives the app a random ID per installation: the first call creates a UUID and saves it in
 * private shared preferences, and later calls read that value back, replacing a missing or blank
 * one.
 */
package com.torderia.android.xmap.util

import android.content.Context
import java.util.UUID

object InstallationIdProvider {
    private const val PREFERENCES_NAME = "installation_identity"
    private const val KEY_INSTALLATION_ID = "installation_id"

    /**
     * Synchronized so two first calls in one process cannot each generate and store a different
     * UUID; the value is returned at once while apply() writes it in the background.
     */
    @Synchronized
    fun get(context: Context): String {
        val preferences = context.applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
        return preferences.getString(KEY_INSTALLATION_ID, null)
            ?.takeIf { it.isNotBlank() }
            ?: UUID.randomUUID().toString().also { installationId ->
                preferences.edit().putString(KEY_INSTALLATION_ID, installationId).apply()
            }
    }
}
