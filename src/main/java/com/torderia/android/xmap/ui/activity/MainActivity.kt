package com.torderia.android.xmap.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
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
import androidx.core.content.ContextCompat
import androidx.core.os.CancellationSignal
import androidx.lifecycle.lifecycleScope
import com.torderia.android.xmap.R
import com.torderia.android.xmap.databinding.ActivityMainBinding
import com.torderia.android.xmap.ui.map.CustomLayer
import com.torderia.android.xmap.ui.view.AnnotationDrawer
import com.torderia.android.xmap.ui.view.MapSettingView
import com.torderia.android.xmap.util.MarkPointAnnotationManager
import com.torderia.android.xmap.vo.LuoPanImageInfo
import com.torderia.android.xmap.vo.MapSetInfo
import com.torderia.android.xmap.vo.MapSourceInfo
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.plugin.delegates.listeners.OnCameraChangeListener
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.search.common.AsyncOperationTask
import kotlinx.coroutines.launch

@SuppressLint("MissingPermission")
@Suppress("DEPRECATION")
class MainActivity : BaseActivity() {

    companion object {
        val TAG = "MainActivity"

        private const val DEFAULT_MAP_MAX_ZOOM = 22.0
        private const val TIANDITU_IMAGERY_MAX_ZOOM = 18.0
        /**
         * Kept in the companion, so the value is shared by all instances and survives activity
         * recreation within the same process.
         */
        var lastLocation: Point? = null
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, MainActivity::class.java))
        }
    }

    lateinit var binding: ActivityMainBinding
    lateinit var mapView: MapView
    lateinit var mapBox: MapboxMap
    lateinit var louPanImageInfo: LuoPanImageInfo

    lateinit var annotationDrawer: AnnotationDrawer
    private var markPointAnnotationManager: MarkPointAnnotationManager? = null
    private var searchRequestTask: AsyncOperationTask? = null
    private var currentMapSourceUrl: String? = null
    private var pendingMapSourceInfo: MapSourceInfo? = null
    private var mapSetInfo: MapSetInfo? = null
    private var locationRequestInProgress = false
    private var locationPermissionRequestInFlight = false
    private var locationCancellationSignal: CancellationSignal? = null

    private var indicatorLocation: Point? = null
    private var isCompassModeActive = false
    private var compassEntryLaunchInProgress = false
    private var lastIndicatorLocationElapsed = 0L
    private var lastSensorBearing: Double? = null
    private var currentBaseRasterLayerId: String? = null
    private var locationPurposeDialogShowing = false
    private var compassDialogCreated = false
    private var luoPanFollowRotate = false
    private var luoPanFollowType = 0
    private var luoPanLockCenter: Point? = null
    private var luopan3DRoate = 0.0
    private var mapPinchEnabledBeforeCompassScale = true
    var compassScaleGestureActive = false
    private var compassRotationGestureActive = false
    private var compassRotationPendingDelta = 0.0
    private var compassRotationLastAngle = 0.0
    var compassMembershipVerified = false
    private var compassMembershipRefreshInFlight = false

    private var is2D3DAnimating = false
    private var pending2D3DTarget: Boolean? = null
    private val pending3DReadyCallbacks = mutableListOf<(Boolean) -> Unit>()
    var original2DZoom: Double? = null
    private var geomagnetismCenterUpdatesActive = false
    private var lastGeomagnetismUpdateElapsed = 0L
    /**
     * Bound to the main looper, so the delayed runnables run on the UI thread.
     */
    private val geomagnetismUpdateHandler = Handler(Looper.getMainLooper())
    /**
     * This runs after a delay, so the compass and 3D state are checked again before the source
     * center is updated.
     */
    private val finalGeomagnetismUpdate = Runnable {
        if (isCompassModeActive &&custom3D) {
            updateGeomagnetismSourceCenter("restingCamera", centerOnApex = false)
        }
    }

    private val compassScaleDetector by lazy {
        ScaleGestureDetector(
            this,
            object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                    // Returning false makes the detector ignore this gesture, so the map handles
                    // the pinch as usual.
                    if (!isCompassModeActive || (!custom3D && !luopanFollowLock)) return false
                    // Save the map's own pinch setting so onScaleEnd can restore it exactly,
                    // rather than always turning it back on.
                    mapPinchEnabledBeforeCompassScale =
                        mapBox.getGestures().getPinchToZoomEnabled()
                    compassScaleGestureActive = true
                    compassRotationGestureActive = false
                    compassRotationPendingDelta = 0.0
                    compassRotationLastAngle = detector.currentSpanVector().angleDegrees()
                    // While the compass is being scaled, map pinch-to-zoom is off so the same two
                    // fingers do not also zoom the map.
                    mapBox.getGestures().setPinchToZoomEnabled(false)
                    return true
                }

                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    if (!compassScaleGestureActive) return false
                    // While a rotation gesture owns the fingers, scale changes are ignored but the
                    // event is still consumed.
                    if (compassRotationGestureActive) return true
                    // A non-finite or non-positive factor would corrupt the scale, so such frames
                    // are skipped.
                    if (detector.scaleFactor.isFinite() && detector.scaleFactor > 0f) {
                        applyGeomagnetismScale(detector.scaleFactor)
                    }
                    return true
                }

                override fun onScaleEnd(detector: ScaleGestureDetector) {
                    if (!compassScaleGestureActive) return
                    compassScaleGestureActive = false
                    compassRotationGestureActive = false
                    compassRotationPendingDelta = 0.0
                    mapBox.getGestures().setPinchToZoomEnabled(mapPinchEnabledBeforeCompassScale)
                    if (isCompassModeActive &&custom3D) {
                        updateGeomagnetismSourceCenter("scaleEnd", centerOnApex = false)
                    }
                }
            },
        )
    }

    private var customLayer: CustomLayer? = null

    private var pendingLocationPermissionAction: (() -> Unit)? = null
    private var pendingLocationReadyAction: ((Point) -> Unit)? = null
    private val locationRequestHandler = Handler(Looper.getMainLooper())
    /**
     * This runs after a delay. It is a no-op if the request already finished, and otherwise clears
     * the pending actions so they never fire for a stale request.
     */
    private val locationRequestTimeout = Runnable {
        if (!locationRequestInProgress) return@Runnable
        locationCancellationSignal?.cancel()
        locationCancellationSignal = null
        locationRequestInProgress = false
        pendingLocationPermissionAction = null
        pendingLocationReadyAction = null
        showToast(R.string.map_map_location_failed)
    }

    /**
     * Lazy because getSystemService needs an attached context, which is not yet available when
     * property initializers run.
     */
    private val systemLocationManager by lazy {
        getSystemService(LOCATION_SERVICE) as LocationManager
    }
    private val poiDrawer by lazy { PoiDrawer(this, mapView.mapboxMap) }
    private val luoPanSelector by lazy {
        LuoPanSelector(
            context = this,
            luopanInfos = LuoPanLayerManager.SLOT_DEFINITIONS.map { slot ->
                LuoPanInfo(
                    title = slot.name,
                    previewResId = slot.thumbImageRes,
                    zipAssetName = slot.zipFileName,
                    configName = slot.configFileName,
                    serverId = slot.layerId.toLong(),
                    customData = slot,
                )
            },
        )
    }
    /**
     * Lists every slot, including ones the user may not have access to.
     */
    private val luopanSelectDialog by lazy { luoPanSelector.createDialog(filterAccessibleLuopans = false) }

    private val layerSelectDialogContentView by lazy {
        layoutInflater.inflate(R.layout.dialog_layers_select, binding.layerRootView, false)
    }
    private val layerSelectDialog by lazy {
        singleInstanceMapToolDialog(
            contentView = layerSelectDialogContentView,
            selectedWidthRatio = 0.7f,
            heightRatio = 0.90f,
        )
    }
    private val settingMarkMeasureDialogContentView by lazy {
        layoutInflater.inflate(R.layout.dialog_setting_measure, binding.layerRootView, false)
    }
    private val settingMarkMeasureDialog by lazy {
        mapToolDialog(
            ContextCompat.getColor(this, R.color.color_background_white),
            contentView = settingMarkMeasureDialogContentView
        )
    }
    private val thirdPartyMapSelector by lazy { ThirdPartyMapSelector(this) }
    private val thirdPartyMapDialog by lazy { thirdPartyMapSelector.createDialog() }
    private val settingDialogListener = object : MapSettingView.OperatorListener {
        override fun clickLocationType(checkedId: Int) {
            when (checkedId) {
                R.id.btn_map_location_none -> {
                    // Choosing no location also drops the saved compass camera state, so none of
                    // it is restored later.
                    indicatorLocation = null
                    AppSettingsStore.clearLastCompassCameraState()
                    dismissSettingDialog()
                }
            }
            updatePanelVisibility()
        }

        override fun clickToolType(checkedId: Int) {
            when (checkedId) {
                R.id.btn_map_tool_none -> {
                    dismissSettingDialog()
                }
            }
            updatePanelVisibility()
        }

        override fun onCustomChecked(view: View) {
            val enable = (view as SwitchButton).checked
            if (!enable) {
                dismissSettingDialog()
                showCompassDialog()
                return
            }
            // The coroutine is tied to the activity lifecycle and is cancelled if the activity is
            // destroyed before the membership request returns.
            lifecycleScope.launch {
                loadFreshCompassMembership()   //选罗盘时请求接口
                if (canEnableCompass()) {
                    custom3D = false
                    luopanSelectDialog.show()
                } else {
                    showCompassAccessDialog()
                    // Turn the switch back off so it does not show the compass as enabled after
                    // access was refused.
                    view.checked = false
                }
            }
        }
    }

    private val settingDialog by lazy { mapSettingDialog(this, settingDialogListener) }
    private val toolDialog by lazy {
        mapToolDialog(ContextCompat.getColor(this, R.color.color_background_white))
    }

    private val pendingCompassAccessChecks = mutableListOf<(Boolean, Boolean) -> Unit>()

    private val compassMembershipHandler = Handler(Looper.getMainLooper())
    /**
     * When this runs, the membership check is treated as stale and must be verified again.
     */
    private val compassMembershipExpiryRunnable = Runnable {
        compassMembershipVerified = false
    }
    private val defaultCompassResource by lazy { R.drawable.ico_default_luopan }

    private val streetClickListener = OnMapClickListener { p ->
        //默认点击事件
        true
    }

    private var luopanSourceChangeListener:OnCameraChangeListener? = null
    private var groundCompassEnablePending = false
    //方向传感器
    private val orientationSensorManager by lazy {
        getSystemService(SENSOR_SERVICE) as SensorManager
    }
    private var gravityArray: FloatArray? = null
    private var magneticArray: FloatArray? = null
    private var rotationMatrix: FloatArray? = null
    private var inclinationMatrix: FloatArray? = null
    private var orientationArray: FloatArray? = null

    // Combines accelerometer and magnetometer readings into a heading
    private val orientationSensorListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            when (event.sensor.type) {
                // Copy the values, because the framework may reuse the SensorEvent and its array
                // after this callback returns.
                Sensor.TYPE_ACCELEROMETER -> gravityArray = event.values.clone()
                Sensor.TYPE_MAGNETIC_FIELD -> magneticArray = event.values.clone()
                else -> return
            }
            // A heading needs both an accelerometer and a magnetometer reading, so nothing is
            // computed until each has arrived at least once.
            val gravity = gravityArray ?: return
            val magnetic = magneticArray ?: return
            // Matrix and orientation buffers are allocated once and reused, so the frequent sensor
            // callbacks do not allocate.
            val rotation = rotationMatrix ?: FloatArray(9).also { rotationMatrix = it }
            val inclination = inclinationMatrix ?: FloatArray(9).also { inclinationMatrix = it }
            // getRotationMatrix returns false when no valid matrix can be derived, for example in
            // free fall. The last bearing is then kept.
            if (!SensorManager.getRotationMatrix(rotation, inclination, gravity, magnetic)) return
            val orientation = orientationArray ?: FloatArray(3).also { orientationArray = it }
            SensorManager.getOrientation(rotation, orientation)
            // Azimuth comes back in radians in the range -π..π, so the bearing is -180..180
            // degrees. For example, -1.5708 rad gives -90.0.
            lastSensorBearing = Math.toDegrees(orientation[0].toDouble())
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
    }
    private  var orientationSensorRegistered:Boolean = false
}
