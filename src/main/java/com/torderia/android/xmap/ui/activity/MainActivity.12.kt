package com.torderia.android.xmap.ui.activity

import android.app.Activity
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.torderia.android.xmap.databinding.ActivityMainBinding
import com.torderia.android.xmap.event.LuoPanFollowChange
import com.torderia.android.xmap.util.Constans
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.plugin.animation.CameraAnimatorOptions
import com.mapbox.maps.plugin.animation.camera
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseActivity() {

    companion object {
        var lastLocation: Point? = null
        lateinit var TAG: String //定义一个全局变量TAG，用于记录日志时识别类
            private set

        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, MainActivity::class.java))
        }
    }

    lateinit var mapBox: MapboxMap
    lateinit var mapView: MapView
    lateinit var binding: ActivityMainBinding

    var luoPanFollowType: Int =
        Constans.LUOPAN_FOLLOW_TYPE_NONE  //罗盘跟随类型
    var luoPanFollowRotate: Boolean = false
    private var luoPanLockCenter: Point? = null

    private var orientationSensorRegistered: Boolean = false
    private var lastSensorBearing: Double? = null

    // Turns rotation-vector or accelerometer/magnetometer readings into a compass bearing
    private val orientationSensorListener = object : SensorEventListener {
        private val rotationMatrix = FloatArray(9)
        private val orientationValues = FloatArray(3)
        private var gravity: FloatArray? = null
        private var geomagnetic: FloatArray? = null

        override fun onSensorChanged(event: SensorEvent) {
            when (event.sensor.type) {
                Sensor.TYPE_ROTATION_VECTOR ->
                    SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values)
                Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD -> {
                    if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
                        // Copy the values because the framework may reuse the event's array for
                        // later readings.
                        gravity = event.values.clone()
                    } else {
                        geomagnetic = event.values.clone()
                    }
                    // A bearing needs both readings, so nothing is computed until one of each has
                    // arrived.
                    val gravityValues = gravity ?: return
                    val geomagneticValues = geomagnetic ?: return
                    // getRotationMatrix returns false when the readings give no usable matrix
                    // (e.g. free fall), so that sample is skipped.
                    if (!SensorManager.getRotationMatrix(rotationMatrix, null, gravityValues, geomagneticValues)) {
                        return
                    }
                }
                else -> return
            }
            SensorManager.getOrientation(rotationMatrix, orientationValues)
            // Azimuth comes in radians within -π..π; e.g. -1.5708 rad becomes -90°, normalized to
            // 270°.
            val bearing = normalizeCompassDegree(Math.toDegrees(orientationValues[0].toDouble()))
            // Stored even when following is off, so applyLuoPanDeclination can still use the
            // latest reading.
            lastSensorBearing = bearing
            if (isDeviceFollowEnabled()) {
                applyBearingUpdate(bearing)
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        }
    }

    var luopan3DRoate: Double = 0.0


    private fun applyLuoPanDeclination() {
        binding.vLuoPanController.apply {
            // 磁偏角
            val declination: Double = userDeclination
            //二维罗盘
            val bearingValue = if (
                (luoPanFollowType == Constans.LUOPAN_FOLLOW_TYPE_BOTH
                        || luoPanFollowType == Constans.LUOPAN_FOLLOW_TYPE_ONLYLUOPAN)
                && lastSensorBearing != null
            ) {
                // Checked non-null in the condition above; it is a mutable property, so no smart
                // cast is possible.
                lastSensorBearing!!
            } else {
                mapBox.cameraState.bearing
            }
            // E.g. bearing 30° with declination 5° rotates the compass by -25°.
            val luopanAngle: Double = -bearingValue + declination //将二维罗盘与地球磁场平行对准的角度
            //二维罗盘旋转
            binding.vLuoPan2DView.rotation = luopanAngle.toFloat()
            //平行显示面板，包裹三维矩形面板
            val lockCenter = luoPanLockCenter ?: mapBox.cameraState.center
            updateLuoPanBounds(lockCenter)
            updateSittingFacingPanel()
        }
    }

    private fun isDeviceFollowEnabled(): Boolean {
        return luoPanFollowRotate && (luoPanFollowType == Constans.LUOPAN_FOLLOW_TYPE_BOTH
                || luoPanFollowType == Constans.LUOPAN_FOLLOW_TYPE_ONLYLUOPAN
                || luoPanFollowType == Constans.LUOPAN_FOLLOW_TYPE_ONLYMAP)
    }

    private fun registerOrientationSensor() {
        // Prevents registering the same listener twice.
        if (orientationSensorRegistered) return

        val vectorSensor = getOrientationSensorManager()
            .getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
        // The rotation vector sensor is preferred; accelerometer plus magnetometer is the
        // fallback.
        val registered = if (vectorSensor != null) {
            getOrientationSensorManager().registerListener(
                orientationSensorListener,
                vectorSensor,
                SensorManager.SENSOR_DELAY_GAME
            )
        } else {
            val accelerometer = getOrientationSensorManager()
                .getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            val magneticField = getOrientationSensorManager()
                .getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
            // The accelerometer is registered only when both sensors exist.
            val accelerometerRegistered = accelerometer != null &&
                    magneticField != null &&
                    getOrientationSensorManager().registerListener(
                        orientationSensorListener,
                        accelerometer,
                        SensorManager.SENSOR_DELAY_GAME
                    )
            // The magnetometer is registered only if the accelerometer registration succeeded, so
            // the result is true only when both are registered.
            val magneticFieldRegistered = accelerometerRegistered &&
                    getOrientationSensorManager().registerListener(
                        orientationSensorListener,
                        magneticField,
                        SensorManager.SENSOR_DELAY_GAME
                    )
            magneticFieldRegistered
        }

        // Stays false when no usable sensor exists, which makes unregisterOrientationSensor a
        // no-op.
        orientationSensorRegistered = registered
    }

    private fun unregisterOrientationSensor() {
        if (!orientationSensorRegistered) return

        getOrientationSensorManager().unregisterListener(orientationSensorListener)
        orientationSensorRegistered = false
    }

    private fun applyBearingUpdate(bearing: Double) {
        if (luoPanFollowType == Constans.LUOPAN_FOLLOW_TYPE_BOTH
            || luoPanFollowType == Constans.LUOPAN_FOLLOW_TYPE_ONLYLUOPAN
        ) {
            binding.vLuoPan2DView.rotation =
                (-bearing + binding.vLuoPanController.userDeclination).toFloat()
        }

        if (luoPanFollowType == Constans.LUOPAN_FOLLOW_TYPE_ONLYLUOPAN) {
            // With only the compass following, the 3D compass turns against the device heading.
            luopan3DRoate = -bearing
            val lockCenter = luoPanLockCenter
            if (lockCenter != null) {
                updateLuoPanBounds(lockCenter)
            } else {
                updateLuoPanBounds(mapBox.cameraState.center)
            }
        } else if (luoPanFollowType == Constans.LUOPAN_FOLLOW_TYPE_ONLYMAP) {
            // With only the map following, the 3D compass takes the heading as is.
            luopan3DRoate = bearing
            val lockCenter = luoPanLockCenter
            if (lockCenter != null) {
                updateLuoPanBounds(lockCenter)
            } else {
                updateLuoPanBounds(mapBox.cameraState.center)
            }
        }

        if (luoPanFollowType == Constans.LUOPAN_FOLLOW_TYPE_BOTH
            || luoPanFollowType == Constans.LUOPAN_FOLLOW_TYPE_ONLYMAP
        ) {
            // The center animator targets the current center, so the view keeps its position while
            // the bearing changes.
            mapView.camera.playAnimatorsSequentially(
                mapView.camera.createBearingAnimator(
                    CameraAnimatorOptions.cameraAnimatorOptions(bearing)
                ) {
                    duration = 100
                    interpolator = null
                },
                mapView.camera.createCenterAnimator(
                    CameraAnimatorOptions.cameraAnimatorOptions(mapBox.cameraState.center)
                ) {
                    duration = 100
                }
            )
        }

        updateSittingFacingPanel()
    }

    private fun normalizeBearing(value: Double): Double {
        // Kotlin's % keeps the sign of the dividend, so 360 is added before the second modulo;
        // e.g. -30 gives 330 and 725 gives 5.
        return ((value % 360.0) + 360.0) % 360.0
    }

    private fun normalizeCompassDegree(value: Double): Double {
        return ((value % 360.0) + 360.0) % 360.0
    }

    /**
     * The result stays within -180..180; e.g. current 10 and previous 350 give -340, which becomes
     * +20.
     */
    private fun shortestAngleDelta(current: Double, previous: Double): Double {
        var delta = current - previous
        while (delta > 180.0) {
            delta -= 360.0
        }
        while (delta < -180.0) {
            delta += 360.0
        }
        return delta
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPoiFocus(change: LuoPanFollowChange) {
    }
}
