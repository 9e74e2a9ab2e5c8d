/*
 * After resetAfterLogin, claimLoginLaunch returns true once and then false until the next reset.
 */
package com.torderia.android.xmap.util

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SessionManagerTest {

    @Test
    fun loginIsClaimedOnceUntilTheNextLogin() {
        SessionManager.resetAfterLogin()
        assertTrue(SessionManager.claimLoginLaunch())
        assertFalse(SessionManager.claimLoginLaunch())
        assertFalse(SessionManager.claimLoginLaunch())
        SessionManager.resetAfterLogin()
        assertTrue(SessionManager.claimLoginLaunch())
    }
}
