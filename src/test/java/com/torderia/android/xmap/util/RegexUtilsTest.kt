/*
 * isMobile accepts eleven-digit strings such as 138… and 199…, and rejects a 12 prefix, ten or
 * twelve digits, a letter, a leading space and the empty string.
 */
package com.torderia.android.xmap.util

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class RegexUtilsTest {

    @Test
    fun onlyElevenDigitMainlandMobileNumbersPass() {
        assertTrue(RegexUtils.isMobile("13800138000"))
        assertTrue(RegexUtils.isMobile("19912345678"))
        assertFalse(RegexUtils.isMobile("12800138000"))
        assertFalse(RegexUtils.isMobile("1380013800"))
        assertFalse(RegexUtils.isMobile("138001380001"))
        assertFalse(RegexUtils.isMobile("1380013800a"))
        assertFalse(RegexUtils.isMobile(" 13800138000"))
        assertFalse(RegexUtils.isMobile(""))
    }
}
