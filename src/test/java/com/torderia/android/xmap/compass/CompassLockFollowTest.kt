/*
 * Checks the compass lock and follow buttons. Locking keeps the 2D face and the tianxin line on
 * one ground point while the map moves. Following registers one listener for the accelerometer and
 * the magnetometer and turns the map or the face to the device heading, depending on the settings
 * dialog. The test feeds ShadowSensor events and reads the view rotation and the camera bearing.
 * Exit must unregister the listener, and after following ends the face goes back to the map
 * bearing.
 */
package com.torderia.android.xmap.compass

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.torderia.android.xmap.AppDriver
import com.torderia.android.xmap.R
import com.torderia.android.xmap.XMapTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSensor
import java.util.concurrent.TimeUnit

@RunWith(XMapTestRunner::class)
class CompassLockFollowTest {

    @Test
    fun lockToAGroundPointThenFollowTheDeviceHeadingAsTheSettingsSay() {
        val map = AppDriver.startToMap().get()
        val b = map.binding
        b.btnShowLuoPan.performClick()
        val lockPoint = map.mapBox.cameraState.center
        b.vLuoPanController.child<View>(R.id.btnLuoPanLock).performClick()
        // The camera moves 0.01° east, so the locked point shifts on screen and the views must
        // shift with it.
        map.mapBox.setCamera(CameraOptions.Builder().center(Point.fromLngLat(lockPoint.longitude() + 0.01, lockPoint.latitude())).build())
        AppDriver.idle()
        val onScreen = map.mapBox.pixelForCoordinate(lockPoint)
        // Both offsetCenter values must match the locked point's new pixel x within half a pixel.
        assertEquals(onScreen.x, b.vTianXinXian.offsetCenter!!.x, 0.5)
        assertEquals(onScreen.x, b.vLuoPan2DView.offsetCenter!!.x, 0.5)
        b.vLuoPanController.child<View>(R.id.btnLuoPanLock).performClick()
        // A second tap on lock clears the offset.
        assertNull(b.vTianXinXian.offsetCenter)

        // A device with an accelerometer and a magnetometer, lying flat and facing east.
        val sensors = map.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        val magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD)
        shadowOf(sensors).addSensor(accelerometer)
        shadowOf(sensors).addSensor(magnetometer)
        fun heading(north: FloatArray) {
            // Gravity along +z alone describes a device lying flat, screen up.
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(0f, 0f, 9.81f)).build())
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetometer, north).build())
            // Sensor results are applied on the main looper, so one second of idling lets both
            // events take effect.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        }
        val follow = b.vLuoPanController.child<View>(R.id.btnLuoPanFollow)
        follow.performClick()
        // single() fails unless exactly one listener was registered for both sensors.
        val listener = shadowOf(sensors).listeners.single()
        assertTrue(shadowOf(sensors).hasListener(listener, accelerometer) && shadowOf(sensors).hasListener(listener, magnetometer))
        // A field of (−20, 0, −40) has its horizontal part along −x, so magnetic north lies to the
        // device's left and its top faces east, an azimuth of 90°.
        heading(floatArrayOf(-20f, 0f, -40f))
        assertEquals(-90f, b.vLuoPan2DView.rotation, 0.01f)
        // By default the map follows as well, so the bearing becomes 90 while the face is turned
        // by −90.
        assertEquals(90.0, map.mapBox.cameraState.bearing, 0.01)

        // Settings: only the compass follows. Facing south now turns the face, not the map.
        b.vLuoPanController.child<View>(R.id.btnLuoPanExit).performClick()
        // Exit must unregister the listener, or a later follow would add a second one.
        assertTrue(shadowOf(sensors).listeners.isEmpty())
        b.btnSetting.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.rbFollowLuoPan)!!.performClick()
        ShadowDialog.getLatestDialog().dismiss()
        b.btnShowLuoPan.performClick()
        // Exit must have cleared follow, so it shows as unselected when the compass is shown
        // again.
        assertFalse(follow.isSelected)
        follow.performClick()
        // A horizontal field along −y puts north behind the device, so its top faces south, an
        // azimuth of 180°.
        heading(floatArrayOf(0f, -20f, -40f))
        assertEquals(-180f, b.vLuoPan2DView.rotation, 0.01f)
        // With only the compass following, the bearing keeps the 90 reached earlier.
        assertEquals(90.0, map.mapBox.cameraState.bearing, 0.01)

        // Once following stops, the face goes by the map again, not by the last heading.
        b.vLuoPanController.child<View>(R.id.btnLuoPanExit).performClick()
        map.mapBox.setCamera(CameraOptions.Builder().bearing(100.0).build())
        b.btnShowLuoPan.performClick()
        // A bearing of 100 gives a face rotation of −100, so the last sensor heading of 180 no
        // longer applies.
        assertEquals(-100f, b.vLuoPan2DView.rotation, 0.01f)
    }
}
