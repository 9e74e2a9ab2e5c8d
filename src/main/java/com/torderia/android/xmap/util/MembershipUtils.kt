/*
 * Decides from cached account data whether a membership is active. currentStatus reads the VIP
 * flag and two expiry strings from SharedPreferencesUtils and passes them to evaluate, which
 * parses each expiry through parseExpiry and keeps the latest one. The server VIP flag decides
 * only when neither string parses. parseExpiry takes date-only and ISO-like timestamps, using
 * normalizeIsoValue and hasTimeZone to fit them to SimpleDateFormat patterns.
 */
package com.torderia.android.xmap.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object MembershipUtils {
    /**
     * effectiveExpiry is the trimmed winning string with its millisecond value; both are null when
     * the flag decided.
     */
    data class Status(
        val isActive: Boolean,
        val effectiveExpiry: String?,
        val effectiveExpiryMillis: Long? = null
    )

    fun currentStatus(nowMillis: Long = System.currentTimeMillis()): Status {
        return evaluate(
            serverIsVip = SharedPreferencesUtils.getIsVip(),
            memberExpireTime = SharedPreferencesUtils.getMemberExpireTime(),
            validEnd = SharedPreferencesUtils.getValidEnd(),
            nowMillis = nowMillis
        )
    }

    fun isMembershipActive(nowMillis: Long = System.currentTimeMillis()): Boolean {
        return currentStatus(nowMillis).isActive
    }

    fun evaluate(
        serverIsVip: Boolean?,
        memberExpireTime: String?,
        validEnd: String?,
        nowMillis: Long = System.currentTimeMillis()
    ): Status {
        // Null, blank or unparseable strings are dropped, not treated as expired.
        val candidates = listOf(memberExpireTime, validEnd).mapNotNull { expiry ->
            val normalizedExpiry = expiry?.trim()?.takeIf { it.isNotEmpty() } ?: return@mapNotNull null
            val expiryMillis = parseExpiry(normalizedExpiry)?.time ?: return@mapNotNull null
            normalizedExpiry to expiryMillis
        }

        if (candidates.isEmpty()) {
            return Status(
                isActive = serverIsVip == true,
                effectiveExpiry = null,
                effectiveExpiryMillis = null
            )
        }

        // The latest expiry wins, so an active date in either field keeps the membership on. The
        // list is non-empty here, and an expiry equal to now counts as inactive.
        val (effectiveExpiry, expiryMillis) = candidates.maxByOrNull { it.second }!!
        return Status(
            isActive = nowMillis < expiryMillis,
            effectiveExpiry = effectiveExpiry,
            effectiveExpiryMillis = expiryMillis
        )
    }

    private fun parseExpiry(value: String): Date? {
        // A bare date is stretched to 23:59:59.999 local time, so it stays valid through that
        // whole day.
        return if (value.matches(Regex("\\d{4}-\\d{2}-\\d{2}"))) {
            val parsed = parse(value, "yyyy-MM-dd") ?: return null
            Calendar.getInstance().apply {
                time = parsed
                set(Calendar.HOUR_OF_DAY, 23)
                set(Calendar.MINUTE, 59)
                set(Calendar.SECOND, 59)
                set(Calendar.MILLISECOND, 999)
            }.time
        } else {
            val normalized = normalizeIsoValue(value)
            // Strings without a zone are read in the device's default time zone. Patterns with
            // milliseconds are tried first, and the first that parses wins.
            val patterns = if (hasTimeZone(normalized)) {
                listOf(
                    "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                    "yyyy-MM-dd'T'HH:mm:ssZ",
                    "yyyy-MM-dd HH:mm:ss.SSSZ",
                    "yyyy-MM-dd HH:mm:ssZ"
                )
            } else {
                listOf(
                    "yyyy-MM-dd'T'HH:mm:ss.SSS",
                    "yyyy-MM-dd'T'HH:mm:ss",
                    "yyyy-MM-dd HH:mm:ss.SSS",
                    "yyyy-MM-dd HH:mm:ss"
                )
            }

            patterns.firstNotNullOfOrNull { pattern -> parse(normalized, pattern) }
        }
    }

    private fun normalizeIsoValue(value: String): String {
        val trimmed = value.trim()
        // Longer fractions are cut to three digits (.123456 becomes .123), because SSS reads
        // digits as a millisecond count, not a fraction.
        val withTrimmedFraction = trimmed.replace(Regex("(\\.\\d{3})\\d+"), "$1")
        // A trailing Z becomes +0000 and +08:00 becomes +0800, the forms the Z pattern letter
        // accepts.
        return if (withTrimmedFraction.endsWith('Z')) {
            withTrimmedFraction.dropLast(1) + "+0000"
        } else {
            withTrimmedFraction.replace(Regex("([+-]\\d{2}):(\\d{2})$"), "$1$2")
        }
    }

    private fun hasTimeZone(value: String): Boolean {
        return value.endsWith("+0000") || value.contains(Regex("[+-]\\d{4}$"))
    }

    private fun parse(value: String, pattern: String): Date? {
        return runCatching {
            SimpleDateFormat(pattern, Locale.US).apply {
                // Strict mode rejects out-of-range fields such as month 13 instead of rolling them
                // over, and any exception yields null.
                isLenient = false
            }.parse(value)
        }.getOrNull()
    }
}
