/*
 * PoiContentFilter.isBlocked matches across traditional forms and punctuation and inside the
 * address, but not split across name and address; two nulls pass.
 */
package com.torderia.android.xmap.util

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PoiContentFilterTest {

    @Test
    fun blockedNameMatchesInTraditionalFormsAcrossPunctuationAndInTheAddress() {
        assertTrue(PoiContentFilter.isBlocked("東鄉 神社。"))
        assertTrue(PoiContentFilter.isBlocked("景点", "某市东乡神社旁"))
        assertFalse(PoiContentFilter.isBlocked("东乡", "神社"))
        assertFalse(PoiContentFilter.isBlocked(null, null))
    }
}
