/*
 * Covers how saveMemberInfo stores nulls, and how the two clearing calls differ.
 * clearAuthenticationAndMembership empties the token, account and membership fields but keeps the
 * saved compass choice. clearLoginCredentials also empties the compass choice.
 */
package com.torderia.android.xmap.util

import com.torderia.android.xmap.XMapTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(XMapTestRunner::class)
class SharedPreferencesUtilsTest {

    @Test
    fun memberInfoAndTheTwoClearFormsKeepWhatTheyPromise() {
        // "s" is what getToken gives before any save in this test and after each clear below.
        assertEquals("s", SharedPreferencesUtils.getToken())

        // A null flag is stored as false and a null level removes the stored one.
        SharedPreferencesUtils.saveMemberInfo(true, "2030-01-01", null, 3, "黄金")
        assertTrue(SharedPreferencesUtils.getIsVip())
        assertEquals(3, SharedPreferencesUtils.getVipUser())
        // The second call gives a null flag, expiry and level, and a new valid end. The flag reads
        // false, the level is gone, the expiry is empty, and the valid end is stored.
        SharedPreferencesUtils.saveMemberInfo(null, null, "2030-02-01", null, null)
        assertFalse(SharedPreferencesUtils.getIsVip())
        assertNull(SharedPreferencesUtils.getVipUser())
        assertEquals("", SharedPreferencesUtils.getMemberExpireTime())
        assertEquals("2030-02-01", SharedPreferencesUtils.getValidEnd())

        // Session expiry keeps the compass choice; logging out clears it too.
        SharedPreferencesUtils.saveToken("token-1")
        SharedPreferencesUtils.saveLastAccount("13800138000")
        // A compass choice is saved as a drawable resource name plus a custom id, here 7.
        SharedPreferencesUtils.saveLuoPanSelection("compass_sanhe_03", 7L)
        SharedPreferencesUtils.clearAuthenticationAndMembership()
        // The token and account are cleared and the membership valid end is empty, while both
        // parts of the compass choice survive.
        assertEquals("s", SharedPreferencesUtils.getToken())
        assertEquals("", SharedPreferencesUtils.getLastAccount())
        assertEquals("", SharedPreferencesUtils.getValidEnd())
        assertEquals("compass_sanhe_03", SharedPreferencesUtils.getLuoPanSelectionResourceName())
        assertEquals(7L, SharedPreferencesUtils.getLuoPanSelectionCustomId())

        SharedPreferencesUtils.saveToken("token-2")
        // This clear resets the compass choice as well: the name becomes empty and the id returns
        // to 0.
        SharedPreferencesUtils.clearLoginCredentials()
        assertEquals("s", SharedPreferencesUtils.getToken())
        assertEquals("", SharedPreferencesUtils.getLuoPanSelectionResourceName())
        assertEquals(0L, SharedPreferencesUtils.getLuoPanSelectionCustomId())
    }
}
