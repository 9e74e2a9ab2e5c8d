/*
 * Consent counts only when the stored policy version is the current one. Overwriting the
 * "consented_version" entry in the "privacy_consent" preferences makes recorded consent invalid.
 */
package com.torderia.android.xmap.util

import org.robolectric.RuntimeEnvironment
import com.torderia.android.xmap.MapApplication
import com.torderia.android.xmap.XMapTestRunner
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(XMapTestRunner::class)
class PrivacyConsentManagerTest {

    private val app: MapApplication = RuntimeEnvironment.getApplication() as MapApplication

    @Test
    fun consentCountsOnlyForTheCurrentPolicyVersion() {
        assertFalse(PrivacyConsentManager.hasValidConsent(app))
        PrivacyConsentManager.recordConsent(app)
        assertTrue(PrivacyConsentManager.hasValidConsent(app))

        // apply() updates the in-memory preferences at once, so the next check already reads the
        // old version.
        app.getSharedPreferences("privacy_consent", 0).edit()
            .putString("consented_version", "2020-01-01").apply()
        assertFalse(PrivacyConsentManager.hasValidConsent(app))
    }
}
