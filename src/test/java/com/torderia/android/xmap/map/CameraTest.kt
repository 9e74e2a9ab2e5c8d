/*
 * Checks map camera behaviour. Drag, pinch and twist gestures must move, zoom and turn the map,
 * and turning off the rotation-lock switch must stop a further twist from changing the bearing.
 * The zoom buttons must stop at the base source's cap, and the compass button must turn the map
 * back north. The locate button must show its explanation dialog, request the permission, take one
 * network fix and reuse it on a second tap. The last camera must come back at the next start.
 * Gestures go through Touch on the real MapView.
 */
package com.torderia.android.xmap.map

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.torderia.android.xmap.AppDriver
import com.torderia.android.xmap.R
import com.torderia.android.xmap.XMapTestRunner
import com.torderia.android.xmap.ui.activity.BaseActivity
import com.torderia.android.xmap.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(XMapTestRunner::class)
class CameraTest {

    private fun MainActivity.camera() = mapBox.cameraState

    private fun MainActivity.moveTo(lng: Double, lat: Double, zoom: Double, bearing: Double = 0.0) =
        mapBox.setCamera(CameraOptions.Builder().center(Point.fromLngLat(lng, lat)).zoom(zoom).bearing(bearing).build())

    @Test
    fun dragPinchAndTurnMoveTheMapAndTurningObeysTheRotationSetting() {
        val map = AppDriver.startToMap().get()
        val view = map.binding.mapView
        val cx = view.width / 2f
        val cy = view.height / 2f
        map.moveTo(116.4, 39.9, 10.0)

        // Dragging right pulls the map east, so the centre moves west; 100/524288 × 360 ≈ 0.0687°,
        // so the expected longitude is about 116.3313.
        Touch.drag(view, cx, cy, cx + 100f, cy)
        // 100 px at zoom 10 (512 px tiles) is 100 / 524288 of 360 degrees.
        assertEquals(116.4 - 100.0 / 524288 * 360, map.camera().center.longitude(), 1e-4)
        assertEquals(39.9, map.camera().center.latitude(), 1e-4)

        Touch.twoFingers(view, cx, cy, 90f, 90.0, 180f, 90.0)
        // The accepted window of 10.7 to 11 requires the pinch to zoom in by most of one level
        // without going past one level.
        assertTrue("pinch out zooms in: ${map.camera().zoom}", map.camera().zoom in 10.7..11.0)

        Touch.twoFingers(view, cx, cy, 120f, 90.0, 120f, 120.0)
        // The bearing is expected to become 330.
        assertEquals(330.0, map.camera().bearing, 0.5)

        map.binding.btnSetting.performClick()
        ShadowDialog.getLatestDialog().findViewById<CompoundButton>(R.id.swLockXuanZhuan)!!.isChecked = false
        Touch.twoFingers(view, cx, cy, 120f, 90.0, 120f, 120.0)
        // With the switch unchecked, the same twist must leave the bearing at 330 instead of
        // turning it on to 300.
        assertEquals(330.0, map.camera().bearing, 0.5)
    }

    @Test
    fun zoomButtonsStopAtTheSourceCapAndTheCompassTurnsBackNorth() {
        val map = AppDriver.startToMap().get()
        map.moveTo(116.4, 39.9, 17.5, 45.0)
        // The compass icon turns opposite to the map, so a bearing of 45 shows as a rotation of
        // −45.
        assertEquals(-45f, map.binding.vCompass.rotation, 0.01f)

        // The default base map is the Tianditu imagery, capped at zoom 18.
        map.binding.zoomOut.performClick()
        Touch.pass(Duration.ofSeconds(1))
        // From 17.5 the first tap reaches 18 and stops at the cap.
        assertEquals(18.0, map.camera().zoom, 1e-6)
        map.binding.zoomOut.performClick()
        Touch.pass(Duration.ofSeconds(1))
        // A second tap at the cap must leave the zoom at 18.
        assertEquals(18.0, map.camera().zoom, 1e-6)
        map.binding.zoomIn.performClick()
        Touch.pass(Duration.ofSeconds(1))
        // The other button goes down by exactly one level, from 18 to 17.
        assertEquals(17.0, map.camera().zoom, 1e-6)

        map.binding.vCompass.performClick()
        Touch.pass(Duration.ofSeconds(3))
        // Three seconds lets the turn north finish; afterwards the bearing and the icon are both 0
        // and the centre is unchanged.
        assertEquals(0.0, map.camera().bearing, 1e-6)
        assertEquals(0f, map.binding.vCompass.rotation, 0.01f)
        assertEquals(116.4, map.camera().center.longitude(), 1e-6)
    }

    @Test
    fun locateMeExplainsAsksTakesOneFixAndMovesThere() {
        val map = AppDriver.startToMap().get()
        map.moveTo(100.0, 30.0, 5.0)
        // lastLocation is cleared so the tap cannot reuse an old fix and has to go through the
        // dialog and the permission request.
        MainActivity.lastLocation = null
        val locationManager = map.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Only the network provider is turned on, which is the provider the simulated fix comes
        // from.
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)

        map.binding.locateMap.performClick()
        val purpose = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("允许并定位", purpose.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        // The permission is requested only after the positive button of the explanation dialog is
        // tapped.
        purpose.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.idle()
        val request = shadowOf(map).lastRequestedPermission
        assertEquals(BaseActivity.REQ_PERM_LOCATION, request.requestCode)

        // The system grants it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*request.requestedPermissions)
        map.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED }
        )
        val fix = Location(LocationManager.NETWORK_PROVIDER).apply {
            latitude = 31.2304; longitude = 121.4737; accuracy = 20f
            // The fix is stamped with the current time, and the second tap must still reuse it.
            time = System.currentTimeMillis()
        }
        shadowOf(locationManager).simulateLocation(LocationManager.NETWORK_PROVIDER, fix)
        Touch.pass(Duration.ofSeconds(1))
        assertEquals(121.4737, map.camera().center.longitude(), 1e-6)
        assertEquals(31.2304, map.camera().center.latitude(), 1e-6)
        // A fix moves the camera to zoom 18 and also stores the fix in MainActivity.lastLocation.
        assertEquals(18.0, map.camera().zoom, 1e-6)
        assertEquals(121.4737, MainActivity.lastLocation!!.longitude(), 1e-6)

        // A second tap soon after reuses the fix: no dialog, no new request.
        map.moveTo(100.0, 30.0, 5.0)
        // Resetting ShadowDialog means that any dialog shown by the second tap would be seen by
        // the null check.
        ShadowDialog.reset()
        map.binding.locateMap.performClick()
        Touch.pass(Duration.ofSeconds(1))
        assertNull(ShadowDialog.getLatestDialog())
        // The camera is back on the earlier fix, and no new permission request or dialog was
        // needed.
        assertEquals(121.4737, map.camera().center.longitude(), 1e-6)
    }

    @Test
    fun theLastCameraComesBackAtTheNextStart() {
        val first = AppDriver.startToMap().get()
        // The first activity is never destroyed; moving its camera is all that happens before the
        // second start.
        first.moveTo(113.26, 23.13, 12.5, 30.0)

        val next = AppDriver.startToMap().get()
        // One second passes so the restored camera is in place before it is read.
        Touch.pass(Duration.ofSeconds(1))
        assertEquals(113.26, next.camera().center.longitude(), 1e-4)
        assertEquals(23.13, next.camera().center.latitude(), 1e-4)
        assertEquals(12.5, next.camera().zoom, 1e-4)
        // All four camera values must come back within 1e-4.
        assertEquals(30.0, next.camera().bearing, 1e-4)
    }
}
