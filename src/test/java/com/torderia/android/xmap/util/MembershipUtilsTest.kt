package com.torderia.android.xmap.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Locale

class MembershipUtilsTest {

    private fun millis(value: String) =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).parse(value)!!.time

    @Test
    fun theLaterUsableExpiryDecidesAndTheServerFlagOnlyWithoutOne() {
        // A date-only expiry lasts to the end of that day, local time.
        val dateOnly = MembershipUtils.evaluate(false, "2030-05-01", null, millis("2030-05-01 23:59:59.000"))
        assertTrue(dateOnly.isActive)
        assertEquals(millis("2030-05-01 23:59:59.999"), dateOnly.effectiveExpiryMillis)
        assertFalse(MembershipUtils.evaluate(true, "2030-05-01", null, millis("2030-05-02 00:00:00.000")).isActive)

        // The later of the two wins; zones and long fractions are read.
        val later = MembershipUtils.evaluate(null, "2030-01-01T00:00:00Z", "2030-06-01 08:00:00.123456+08:00", 0L)
        assertEquals("2030-06-01 08:00:00.123456+08:00", later.effectiveExpiry)
        assertEquals(1906502400123L, later.effectiveExpiryMillis)

        // Blank and unparseable values (month 13) are dropped; then the server flag decides.
        val none = MembershipUtils.evaluate(true, " ", "2030-13-01", 0L)
        assertTrue(none.isActive)
        assertNull(none.effectiveExpiry)
        assertFalse(MembershipUtils.evaluate(null, null, "soon", 0L).isActive)
    }
}
