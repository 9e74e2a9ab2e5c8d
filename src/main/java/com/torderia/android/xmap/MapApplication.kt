package com.torderia.android.xmap

import android.app.Application
import com.mapbox.common.TelemetryUtils
import com.torderia.android.xmap.util.ObjectBox
import com.torderia.android.xmap.util.SessionUtil
import com.torderia.android.xmap.util.ShareTraceManager

class MapApplication : Application() {

    companion object {
        lateinit var INSTANCE: MapApplication
    }

    override fun onCreate() {
        super.onCreate()
        INSTANCE = this
        SessionUtil.getInstance().init(this, BuildConfig.DEBUG, true)
        ObjectBox.init(this)
    }

    /**
     * SDKs that may only start after the user agreed to the privacy policy.
     */
    fun initializePrivacySensitiveSdks() {
        ShareTraceManager.initializeAfterPrivacyConsent(this)
    }

    /**
     * Turns Mapbox's telemetry events off before the map opens; the callback hears whether they
     * are off.
     */
    fun ensureMapboxEventsDisabled(callback: (Boolean) -> Unit) {
        TelemetryUtils.setEventsCollectionState(false)
        callback(!TelemetryUtils.getEventsCollectionState())
    }
}
