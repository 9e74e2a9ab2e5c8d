/*
 * Checks whether a whole string matches the mainland mobile-number pattern.
 */
package com.torderia.android.xmap.util

object RegexUtils {

    /** 中国大陆手机号：11 位，以 1 开头，第二位 3-9 */
    private val MOBILE = Regex("^1[3-9]\\d{9}$")

    fun isMobile(mobile: String): Boolean = MOBILE.matches(mobile)
}
