package com.torderia.android.xmap.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import android.view.ScaleGestureDetector
import android.view.View
import com.baidu.mapapi.utils.CoordinateConverter
import com.torderia.android.xmap.R
import com.torderia.android.xmap.databinding.ActivityMainBinding
import com.torderia.android.xmap.ui.adapter.LuoPanSelectorAdapter
import com.torderia.android.xmap.ui.dialog.LuoPanSelectDialog
import com.torderia.android.xmap.ui.map.CustomLayer
import com.torderia.android.xmap.ui.map.moveCamera
import com.torderia.android.xmap.ui.view.LayerSelector
import com.torderia.android.xmap.ui.view.LuoPanSelector
import com.torderia.android.xmap.ui.view.MapSettingView
import com.torderia.android.xmap.ui.view.MapToolView
import com.torderia.android.xmap.ui.view.PoiDrawer
import com.torderia.android.xmap.ui.view.SettingMarkMeasureSelector
import com.torderia.android.xmap.ui.view.ThirdPartyMapSelector
import com.torderia.android.xmap.util.MapMathUtil
import com.torderia.android.xmap.util.SettingUtils
import com.torderia.android.xmap.vo.LuoPanImageInfo
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.plugin.delegates.listeners.OnCameraChangeListener
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.maps.plugin.gestures.gestures

class MainActivity : BaseActivity() {

    companion object {
        val TAG: String = MainActivity::class.java.simpleName

        /**
         * Held in the companion, so the value outlives any single activity instance and is null
         * until set.
         */
        private var lastLocation: Point? = null

        fun getLastLocation(): Point? = lastLocation

        fun setLastLocation(location: Point?) {
            lastLocation = location
        }

        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, MainActivity::class.java))
        }
    }

    private lateinit var binding: ActivityMainBinding
    private var compassDialogCreated = false
    private var compassMembershipVerified: Boolean = false
    private var isCompassModeActive: Boolean = false
    private var lastSensorBearing: Double? = null
    private var locationRequestInProgress = false
    private var luoPanFollowRotate = false
    private var luoPanLockCenter: Point? = null
    lateinit var mapBox: MapboxMap
    lateinit var mapView: MapView
    private var orientationSensorRegistered = false

    private val finalGeomagnetismUpdate = Runnable { refreshGeomagnetismForMapCenter(true) }

    private var mapPinchEnabledBeforeCompassScale = true

    // 缩放罗盘期间暂停地图的双指缩放，结束后恢复原状态
    private val compassScaleDetector by lazy {
        ScaleGestureDetector(this, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                val gestures = mapView.gestures
                // The user's own pinch setting is saved so onScaleEnd restores it rather than
                // forcing pinch back on.
                mapPinchEnabledBeforeCompassScale = gestures.pinchToZoomEnabled
                gestures.pinchToZoomEnabled = false
                return true
            }

            override fun onScaleEnd(detector: ScaleGestureDetector) {
                mapView.gestures.pinchToZoomEnabled = mapPinchEnabledBeforeCompassScale
            }
        })
    }

    private var customLayer = CustomLayer()

    private val defaultCompassResource: Int by lazy { R.drawable.luopan_middle1 }

    var louPanImageInfo = LuoPanImageInfo().apply { imageInt = defaultCompassResource }

    private val pendingCompassAccessChecks: MutableList<(Boolean, Boolean) -> Unit> = ArrayList()
    private val compassMembershipHandler = Handler(Looper.getMainLooper())

    // 会员校验过期后重新校验罗盘权限
    private val compassMembershipExpiryRunnable = Runnable {
        // Cleared first so ensureAllowedCompass checks again instead of reusing the expired
        // result.
        compassMembershipVerified = false
        ensureAllowedCompass()
    }

    private var luoPanFollowType = SettingUtils.settingFollowType

    /**
     * Sizes match what getRotationMatrix (3x3 matrices) and getOrientation (azimuth, pitch, roll)
     * require.
     */
    private var gravityArray = FloatArray(3)
    private var magneticArray = FloatArray(3)
    private var inclinationMatrix = FloatArray(9)
    private var rotationMatrix = FloatArray(9)
    private var orientationArray = FloatArray(3)

    private val orientationSensorManager: SensorManager by lazy {
        getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }

    // 由加速度计+磁力计或旋转矢量传感器计算设备方位角
    private val orientationSensorListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            // Events that are still delivered after the listener is marked unregistered are
            // dropped.
            if (!orientationSensorRegistered) {
                return
            }
            val type = event.sensor.type
            val bearing: Double
            // Accelerometer and magnetometer events arrive separately, so each one refreshes only
            // its own array and the other keeps its last reading; the rotation vector path needs
            // no pairing.
            if (type != Sensor.TYPE_ACCELEROMETER && type != Sensor.TYPE_MAGNETIC_FIELD) {
                if (type != Sensor.TYPE_ROTATION_VECTOR) {
                    return
                }
                SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values)
                SensorManager.getOrientation(rotationMatrix, orientationArray)
                // Azimuth from getOrientation is in radians within -π..π, so it is about -180..180
                // degrees before normalizing.
                bearing = normalizeBearing(Math.toDegrees(orientationArray[0].toDouble()))
            } else {
                if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
                    // Cloned because the framework may reuse the event's values array for later
                    // events.
                    gravityArray = event.values.clone()
                } else {
                    magneticArray = event.values.clone()
                }
                // Returns false until both arrays hold usable readings, for example while one
                // sensor has not reported yet, so no bearing is produced.
                if (!SensorManager.getRotationMatrix(
                        rotationMatrix, inclinationMatrix, gravityArray, magneticArray
                    )
                ) {
                    return
                }
                SensorManager.getOrientation(rotationMatrix, orientationArray)
                bearing = normalizeBearing(Math.toDegrees(orientationArray[0].toDouble()))
            }
            // Stored even when following is off, so the latest bearing is already known when
            // following is switched on.
            lastSensorBearing = bearing
            if (isDeviceFollowEnabled()) {
                applyBearingUpdate(bearing)
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    }

    private val locationRequestHandler = Handler(Looper.getMainLooper())

    // 单次定位超时后停止定位
    private val locationRequestTimeout = Runnable {
        // The timeout can fire after the one-shot request has already ended; stopping again is
        // skipped then.
        if (!locationRequestInProgress) {
            return@Runnable
        }
        stopOneShotLocation()
    }

    private val systemLocationManager: LocationManager by lazy {
        getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    private val poiDrawer by lazy { PoiDrawer(mapView, this@MainActivity) }

    private val luoPanSelector by lazy { LuoPanSelector(this) }
    private val luopanSelectDialog: BottomSheetDialog by lazy {
        // Set inside the initializer so the flag shows whether the dialog exists; reading
        // luopanSelectDialog itself would create it.
        compassDialogCreated = true
        LuoPanSelectDialog(this).apply {
            luoPanSelector.setOnCloseListener { this@apply.dismiss() }
            luoPanSelector.setLuoPanSelectListener(object :
                LuoPanSelectorAdapter.LuoPanSelectListener {
                override fun onLuoPanSelect(luoPanImageInfo: LuoPanImageInfo) {
                    // Stored before the check so ensureAllowedCompass sees the newly chosen
                    // compass.
                    louPanImageInfo = luoPanImageInfo
                    ensureAllowedCompass()
                    this@apply.dismiss()
                }
            })
            setContentView(luoPanSelector)
        }
    }

    private val layerSelectDialogContentView by lazy {
        LayerSelector(
            this
        )
    }
    private val layerSelectDialog by lazy {
        BottomSheetDialog(this).apply {
            val selector = layerSelectDialogContentView
            selector.setOnSelectLayerListener(object : LayerSelector.OnSelectLayerListener {
                override fun onSelectLayer(layer: Int) {
                    // The raster filter is applied again from the settings after a layer is
                    // chosen.
                    applyRasterFilter()
                    this@apply.dismiss()
                }
            })
            setContentView(selector)
        }
    }

    private val settingMarkMeasureDialogContentView by lazy {
        SettingMarkMeasureSelector(this)
    }
    private val settingMarkMeasureDialog by lazy {
        BottomSheetDialog(this).apply {
            val selector = settingMarkMeasureDialogContentView
            selector.setOnSelectLayerListener(object :
                SettingMarkMeasureSelector.OnSelectSettingListener {
                override fun onSelectSetting(type: Int) {
                    updateSittingFacingPanel()
                    this@apply.dismiss()
                }
            })
            setContentView(selector)
        }
    }

    private val thirdPartyMapSelector by lazy { ThirdPartyMapSelector(this) }
    private val thirdPartyMapDialog by lazy {
        BottomSheetDialog(this).apply {
            val selector = thirdPartyMapSelector
            selector.setOnThirdPartyListener(object : ThirdPartyMapSelector.OnThirdPartyListener {
                override fun onClose() {
                    this@apply.dismiss()
                }
            })
            setContentView(selector)
        }
    }

    // 设置面板修改后同步地图手势、缩放按钮、中心十字、跟随方式和底图滤镜
    private val settingDialogListener: MapSettingView.OperatorListener =
        object : MapSettingView.OperatorListener {
            override fun change() {
                mapView.gestures.rotateEnabled = SettingUtils.settingXuanZhuan
                if (SettingUtils.settingZoom) {
                    binding.zoomOut.visibility = View.VISIBLE
                    binding.zoomIn.visibility = View.VISIBLE
                } else {
                    binding.zoomOut.visibility = View.GONE
                    binding.zoomIn.visibility = View.GONE
                }
                if (SettingUtils.settingShizi) {
                    binding.vMapCenter.visibility = View.VISIBLE
                } else {
                    binding.vMapCenter.visibility = View.GONE
                }
                // The camera moves only when tracing is on and a location has already been
                // recorded.
                if (SettingUtils.settingTrace && getLastLocation() != null) {
                    mapView.moveCamera(getLastLocation()!!)
                }
                // The follow type is cached at construction, so it is refreshed here after
                // settings change.
                luoPanFollowType = SettingUtils.settingFollowType
                applyRasterFilter()
            }

            override fun close() {
                settingDialog.dismiss()
            }
        }

    private val settingDialog by lazy {
        BottomSheetDialog(this).apply {
            val view = MapSettingView(this@MainActivity)
            view.setListener(settingDialogListener)
            setContentView(view)
        }
    }

    private val toolDialog by lazy {
        BottomSheetDialog(this).apply {
            val view = MapToolView(this@MainActivity)
            view.setListener(object : MapToolView.OperatorListener {
                override fun close() {
                    this@apply.dismiss()
                }
            })
            setContentView(view)
        }
    }

    // 点击地图，转换为百度坐标后打开该位置的街景
    private val streetClickListener = OnMapClickListener { point ->
        val baiduCoordinate = MapMathUtil.baiduConvert(
            point.latitude(), point.longitude(), CoordinateConverter.CoordType.COMMON
        )

        // A failed conversion gives null, and then no street view opens.
        baiduCoordinate?.also {
            StreetViewActivity.launch(this, it.longitude, it.latitude)
        }
        // Returning true marks the click as handled.
        true
    }

    // 罗盘模式下地图相机变化时，同步罗盘旋转、天心线中心和罗盘范围
    private var luopanSourceChangeListener: OnCameraChangeListener? = OnCameraChangeListener {
        // Runs on every camera change, even outside compass mode, so it returns early there.
        if (!isCompassModeActive) {
            return@OnCameraChangeListener
        }
        refreshGeomagnetismForMapCenter(false)
        if (!luoPanFollowRotate) {
            // 罗盘不跟随地图旋转时，抵消地图方位角并加上用户磁偏角
            binding.vLuoPan2DView.rotation =
                (-mapBox.cameraState.bearing + binding.vLuoPanController.userDeclination).toFloat()
        }
        // A locked center moves on screen as the map pans, so its pixel position is recomputed on
        // each camera change.
        if (luoPanLockCenter != null) {
            binding.vTianXinXian.setOffsetCenter(
                mapBox.pixelsForCoordinates(listOf(luoPanLockCenter!!))[0]
            )
            updateLuoPanBounds(luoPanLockCenter!!)
        } else {
            // Without a locked center the line is drawn around the view center, and the bounds
            // follow the camera center.
            binding.vTianXinXian.setOffsetCenter(null)
            updateLuoPanBounds(mapBox.cameraState.center)
        }
        updateSittingFacingPanel()
    }
}
