/*
 * Flags points of interest whose name or address contains a blocked term, after both are
 * normalized the same way.
 */
package com.torderia.android.xmap.util

object PoiContentFilter {

    private val blockedNames = setOf(
        "东乡神社"
    )

    fun isBlocked(name: String?, address: String? = null): Boolean {
        val normalizedName = normalize(name)
        val normalizedAddress = normalize(address)
        // Entries in blockedNames must already be in normalized form, because only the inputs are
        // normalized. For example, the address "東鄉 神社" normalizes to "东乡神社" and matches. A null
        // address becomes empty and never matches.
        return blockedNames.any { blocked ->
            normalizedName.contains(blocked) || normalizedAddress.contains(blocked)
        }
    }

    // 统一繁体/异体字并去掉标点、符号和空白，便于匹配
    fun normalize(value: String?): String {
        if (value.isNullOrEmpty()) return ""
        val normalizedChars = buildString(value.length) {
            for (char in value) {
                append(
                    when (char) {
                        '東' -> '东'
                        '鄉', '郷' -> '乡'
                        else -> char
                    }
                )
            }
        }
        // After the character mapping, this strips every Unicode punctuation, symbol and
        // whitespace character.
        return normalizedChars.replace(Regex("[\\p{P}\\p{S}\\s]"), "")
    }
}
