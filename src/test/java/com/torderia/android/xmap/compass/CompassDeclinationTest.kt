/*
 * Checks the compass panel's magnetic readout and its manual declination adjustment on the map.
 * The expected readout comes from Android's GeomagneticField at the camera centre, at sea level
 * and the current time, formatted to four decimals. It is compared line for line with the panel's
 * three text views. After the camera moves, the readout must follow the new centre. Plus and minus
 * steps of half a degree must then show in the value text, the 2D compass rotation and the stored
 * preference.
 */
package com.torderia.android.xmap.compass

import android.hardware.GeomagneticField
import android.view.View
import android.widget.TextView
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.torderia.android.xmap.AppDriver
import com.torderia.android.xmap.R
import com.torderia.android.xmap.XMapTestRunner
import com.torderia.android.xmap.util.SharedPreferencesUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper
import java.util.Locale
import java.util.concurrent.TimeUnit

@RunWith(XMapTestRunner::class)
class CompassDeclinationTest {

    @Test
    fun theReadoutShowsTheFieldAtTheMapCentreAndTheDeclinationStepsByHalfDegrees() {
        val map = AppDriver.startToMap().get()
        val b = map.binding
        b.btnShowLuoPan.performClick()
        val panel = b.vLuoPanController
        fun text(id: Int) = panel.child<TextView>(id).text.toString()
        fun readout(at: Point): List<String> {
            // Altitude 0 and the current time; the screen has to use matching inputs for the
            // strings to agree to four decimals.
            val field = GeomagneticField(at.latitude().toFloat(), at.longitude().toFloat(), 0f, System.currentTimeMillis())
            // Locale.ROOT keeps the decimal separator a dot whatever the default locale is.
            return listOf(
                "磁偏角：%.4f°".format(Locale.ROOT, field.declination),
                "磁倾角：%.4f°".format(Locale.ROOT, field.inclination),
                "磁场强度：%.4fnT".format(Locale.ROOT, field.fieldStrength)
            )
        }
        fun shown() = listOf(text(R.id.tvDeclination), text(R.id.tvInclination), text(R.id.tvIntensity))

        // The magnetic-field button shows the declination controls and fills the readout.
        panel.child<View>(R.id.btnLuoPanCiChang).performClick()
        assertEquals(View.VISIBLE, panel.child<View>(R.id.vDeclinationAdjustController).visibility)
        assertEquals(readout(map.mapBox.cameraState.center), shown())
        // fromLngLat takes longitude first: 87.6 east, 43.8 north.
        val urumqi = Point.fromLngLat(87.6, 43.8)
        map.mapBox.setCamera(CameraOptions.Builder().center(urumqi).build())
        // 300 ms of looper time lets the panel react to the camera change before it is read.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        assertEquals(readout(urumqi), shown())

        // Three plus steps of 0.5 give +1.5.
        repeat(3) { panel.child<View>(R.id.btnDeclinationPlus).performClick() }
        assertEquals("+1.5°", text(R.id.tvDeclinationValue))
        // The 2D compass view rotates by the declination in degrees.
        assertEquals(1.5f, b.vLuoPan2DView.rotation, 0.001f)
        // Four minus steps from +1.5 give 1.5 − 2.0 = −0.5, so the value crosses zero and shows a
        // minus sign.
        repeat(4) { panel.child<View>(R.id.btnDeclinationMinus).performClick() }
        assertEquals("-0.5°", text(R.id.tvDeclinationValue))
        // The adjusted declination is also kept in SharedPreferencesUtils.
        assertEquals(-0.5f, SharedPreferencesUtils.getLuoPanDeclination())
        assertEquals(-0.5f, b.vLuoPan2DView.rotation, 0.001f)
    }
}
