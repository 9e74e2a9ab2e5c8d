/*
 * Runs the main map screen on a Mapbox MapView and layers app features over it. onCreate inflates
 * the binding, then initMapBox loads the style and builds style-bound state (mapSetInfo, the base
 * raster source, annotationDrawer), and only then initView wires the buttons, gestures and
 * controllers; so style-dependent members exist only after the style callback has run. The compass
 * mode (LuoPan) is shown either as a 2D view over the map or as a ground image source whose corner
 * coordinates are recomputed on every camera change or sensor reading. Compass faces other than
 * the default are gated by a membership refresh that queues callers and is finished from outside
 * this file. Location is a one-shot request behind a permission flow, and 2D/3D switches are
 * serialized so only one pitch/zoom animation runs at a time, with later requests queued.
 */
package com.torderia.android.xmap.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.core.os.CancellationSignal
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.baidu.mapapi.utils.CoordinateConverter
import com.torderia.android.xmap.R
import com.torderia.android.xmap.bean.PoiInfo
import com.torderia.android.xmap.databinding.ActivityMainBinding
import com.torderia.android.xmap.databinding.ViewEditMarkerBinding
import com.torderia.android.xmap.event.DrawInfoFocus
import com.torderia.android.xmap.event.FavorInfoChange
import com.torderia.android.xmap.event.FavorInfoFocus
import com.torderia.android.xmap.event.LogoutEvent
import com.torderia.android.xmap.event.LuoPanFollowChange
import com.torderia.android.xmap.event.MapSourceInfoChange
import com.torderia.android.xmap.event.PoiFocus
import com.torderia.android.xmap.event.PoiSearchFocus
import com.torderia.android.xmap.event.SessionExpiredEvent
import com.torderia.android.xmap.ui.dialog.LuoPanSelectDialog
import com.torderia.android.xmap.ui.dialog.showConfirmDialog
import com.torderia.android.xmap.ui.dialog.showTip
import com.torderia.android.xmap.ui.map.CustomLayer
import com.torderia.android.xmap.ui.map.moveCamera
import com.torderia.android.xmap.ui.model.CompassCatalog
import com.torderia.android.xmap.ui.model.SittingFacingCalculator
import com.torderia.android.xmap.ui.view.AnnotationDrawer
import com.torderia.android.xmap.ui.view.DrawView
import com.torderia.android.xmap.ui.view.DrawViewController
import com.torderia.android.xmap.ui.view.LayerSelector
import com.torderia.android.xmap.ui.view.LuoPanController
import com.torderia.android.xmap.ui.view.LuoPanSelector
import com.torderia.android.xmap.ui.view.MapSettingView
import com.torderia.android.xmap.ui.view.MapToolView
import com.torderia.android.xmap.ui.view.MarkController
import com.torderia.android.xmap.ui.view.MeasureController
import com.torderia.android.xmap.ui.view.PoiDrawer
import com.torderia.android.xmap.ui.view.SettingMarkMeasureSelector
import com.torderia.android.xmap.ui.view.ThirdPartyMapSelector
import com.torderia.android.xmap.util.Constans
import com.torderia.android.xmap.util.Constans.Companion.LAYOUT_ROAD_LABEL
import com.torderia.android.xmap.util.Constans.Companion.MARKER
import com.torderia.android.xmap.util.Constans.Companion.MARKER_TYPE_POINT
import com.torderia.android.xmap.util.DeliverTask
import com.torderia.android.xmap.util.LogUtil
import com.torderia.android.xmap.util.MapMathUtil
import com.torderia.android.xmap.util.MarkPointAnnotationManager
import com.torderia.android.xmap.util.MarkerCreationAccess
import com.torderia.android.xmap.util.MembershipUtils
import com.torderia.android.xmap.util.ObjectBox
import com.torderia.android.xmap.util.PermissionUtil
import com.torderia.android.xmap.util.PoiContentFilter
import com.torderia.android.xmap.util.ScreenshotUtil
import com.torderia.android.xmap.util.SessionManager
import com.torderia.android.xmap.util.SettingUtils
import com.torderia.android.xmap.util.SharedPreferencesUtils
import com.torderia.android.xmap.vo.FavorInfo
import com.torderia.android.xmap.vo.LuoPanImageInfo
import com.torderia.android.xmap.vo.MapSetInfo
import com.torderia.android.xmap.vo.MapSourceInfo
import com.torderia.android.xmap.vo.SearchHistoryInfo
import com.torderia.android.xmap.vo.SizeColorSetInfo
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraBoundsOptions
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.Image
import com.mapbox.maps.LayerPosition
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.style
import com.mapbox.maps.extension.style.atmosphere.generated.atmosphere
import com.mapbox.maps.extension.style.atmosphere.generated.removeAtmosphere
import com.mapbox.maps.extension.style.atmosphere.generated.setAtmosphere
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.addLayerAbove
import com.mapbox.maps.extension.style.layers.addLayerBelow
import com.mapbox.maps.extension.style.layers.generated.RasterLayer
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.layers.generated.rasterLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.getLayerAs
import com.mapbox.maps.extension.style.layers.properties.generated.ProjectionName
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.projection.generated.projection
import com.mapbox.maps.extension.style.projection.generated.setProjection
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.ImageSource
import com.mapbox.maps.extension.style.sources.generated.RasterSource
import com.mapbox.maps.extension.style.sources.generated.imageSource
import com.mapbox.maps.extension.style.sources.generated.rasterDemSource
import com.mapbox.maps.extension.style.sources.generated.rasterSource
import com.mapbox.maps.extension.style.sources.generated.vectorSource
import com.mapbox.maps.extension.style.sources.getSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.mapbox.maps.extension.style.sources.updateImage
import com.mapbox.maps.extension.style.terrain.generated.getTerrain
import com.mapbox.maps.extension.style.terrain.generated.removeTerrain
import com.mapbox.maps.extension.style.terrain.generated.setTerrain
import com.mapbox.maps.extension.style.terrain.generated.terrain
import com.mapbox.maps.plugin.animation.CameraAnimatorOptions
import com.mapbox.maps.plugin.animation.CameraAnimatorOptions.Companion.cameraAnimatorOptions
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.camera
import com.mapbox.maps.plugin.attribution.getAttribution
import com.mapbox.maps.plugin.compass.getCompass
import com.mapbox.maps.plugin.delegates.listeners.OnCameraChangeListener
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.mapbox.maps.plugin.gestures.addOnMapLongClickListener
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.gestures.removeOnMapClickListener
import com.mapbox.maps.plugin.logo.getLogo
import com.mapbox.maps.plugin.scalebar.getScaleBar
import com.mapbox.maps.toCameraOptions
import com.mapbox.search.ResponseInfo
import com.mapbox.search.ReverseGeoOptions
import com.mapbox.search.SearchCallback
import com.mapbox.search.SearchEngine
import com.mapbox.search.SearchEngineSettings
import com.mapbox.search.common.AsyncOperationTask
import com.mapbox.search.result.SearchResult
import com.mapbox.turf.TurfMeasurement
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.atan2
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Main map screen. [initView] wires up the map gestures, the map click and
 * long-click handlers, the toolbar buttons and the overlay controllers for
 * the compass, markers, measuring and drawing.
 */
@SuppressLint("MissingPermission")
@Suppress("DEPRECATION")
class MainActivity : BaseActivity() {

    companion object {
        /**
         * Log tag used by dumpLayer when listing the style's layers and sources.
         */
        val TAG: String = MainActivity::class.java.simpleName

        /**
         * Camera and raster-source max zoom for every base source except the first built-in one.
         */
        private const val DEFAULT_MAP_MAX_ZOOM = 22.0
        /**
         * Lower cap that getMaxZoomForMapSource returns when the current base source is the first
         * entry of Constans.innerLayerList.
         */
        private const val TIANDITU_IMAGERY_MAX_ZOOM = 18.0
        /**
         * Delay after which locationRequestTimeout abandons a one-shot fix that has not arrived.
         */
        private const val LOCATION_REQUEST_TIMEOUT_MS = 15_000L
        /**
         * Lives in the companion, so it outlives a single activity instance; each successful
         * one-shot fix overwrites it, and it is the origin for the long-click distance and the
         * target of the settings follow option.
         */
        var lastLocation: Point? = null

        /**
         * Launches the [MainActivity] from the [activity].
         */
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, MainActivity::class.java))
        }
    }

    lateinit var binding: ActivityMainBinding
    lateinit var mapView: MapView
    lateinit var mapBox: MapboxMap
    /**
     * Resolved on first access, which happens while the instance is built, because the initializer
     * of louPanImageInfo below reads it.
     */
    private val defaultCompassResource: Int by lazy { DefaultCompassResourceLookup()!! }

    /**
     * Face currently drawn by the compass; restoreSavedCompassIfAllowed may swap in a saved face,
     * and updateLuoPanImage falls back to the default when membership is not confirmed.
     */
    var louPanImageInfo = LuoPanImageInfo().apply { imageInt = defaultCompassResource }

    lateinit var annotationDrawer: AnnotationDrawer
    /**
     * The getter creates the manager on first read, so after that first access the safe calls on
     * it always run; the first read must come after mapView is assigned in onCreate.
     */
    private var markPointAnnotationManager: MarkPointAnnotationManager? = null
        get() {
            if (field == null) field = MarkPointAnnotationManager(mapView)
            return field
        }
    /**
     * Held so onDestroy can cancel the reverse-geocode lookup; each long click replaces it with
     * the newest request.
     */
    private var searchRequestTask: AsyncOperationTask? = null
    /**
     * URL of the base raster now shown; zoom capping and the approval badge compare it with the
     * first two built-in sources.
     */
    private var currentMapSourceUrl: String? = null
    /**
     * A source picked before the style finished loading; the style callback applies it right after
     * the saved source and then clears it.
     */
    private var pendingMapSourceInfo: MapSourceInfo? = null
    /**
     * First row of the MapSetInfo box; assigned only in the style load callback, which is why
     * several methods check isInitialized before reading it.
     */
    private lateinit var mapSetInfo: MapSetInfo
    /**
     * True from the start of requestSingleLocation until stopOneShotLocation; blocks overlapping
     * requests and makes late callbacks and timeouts no-ops.
     */
    private var locationRequestInProgress = false
    /**
     * Set while the system permission dialog is up so runWithLocationPermission does not open a
     * second purpose dialog; cleared in onRequestPermissionsResult.
     */
    private var locationPermissionRequestInFlight = false
    private var locationCancellationSignal: CancellationSignal? = null

    /**
     * Last fix and its elapsedRealtime stamp; runWhenCurrentLocationReady reuses the point when it
     * is at most 30 seconds old.
     */
    private var indicatorLocation: Point? = null
    private var isCompassModeActive = false
    /**
     * Blocks repeated taps from opening the compass selector twice; onResume clears it, which also
     * releases it after the login or member screen returns.
     */
    private var compassEntryLaunchInProgress = false
    private var lastIndicatorLocationElapsed = 0L
    /**
     * Latest sensor bearing in degrees, normalized to 0..360; null until the first reading.
     */
    private var lastSensorBearing: Double? = null
    /**
     * Id of the base raster layer created by showCustomMapLayer; applyRasterFilter and
     * applyMapSourceZoomLimit target it, and both do nothing useful while it is null.
     */
    private var currentBaseRasterLayerId: String? = null
    private var locationPurposeDialogShowing = false
    /**
     * Set inside the lazy dialog initializer so ensureAllowedCompass can check isShowing without
     * forcing the dialog to be built.
     */
    private var compassDialogCreated = false
    private var luoPanFollowRotate = false
    /**
     * Follow mode read from settings; the settings listener refreshes it, and
     * isDeviceFollowEnabled and applyBearingUpdate branch on it.
     */
    private var luoPanFollowType = SettingUtils.getSettingFollowType()
    /**
     * When non-null the compass stays on this geographic point instead of following the camera
     * center.
     */
    private var luoPanLockCenter: Point? = null
    private var luopan3DRoate = 0.0 // 记录当前的旋转角度
    /**
     * Pinch-to-zoom state saved when a two-finger compass gesture starts, restored by
     * finishCompassScaleGesture.
     */
    private var mapPinchEnabledBeforeCompassScale = true
    /**
     * True while a two-finger gesture centered on the compass is in progress; dispatchTouchEvent
     * then consumes every event.
     */
    var compassScaleGestureActive = false
    private var compassRotationGestureActive = false
    /**
     * Rotation gathered in degrees since the last applied step; updateCompassRotationGesture
     * applies it once its size reaches one degree.
     */
    private var compassRotationPendingDelta = 0.0
    private var compassRotationLastAngle = 0.0
    /**
     * Set by the membership check; isCompassVipAvailable needs it together with a login and an
     * active membership.
     */
    internal var compassMembershipVerified = false
    /**
     * Keeps a second refresh from starting while one runs; later callers only queue their
     * callbacks.
     */
    private var compassMembershipRefreshInFlight = false

    /**
     * True from the start of a pitch/zoom switch until finish3DTransition; requests made meanwhile
     * are stored in pending2D3DTarget.
     */
    private var is2D3DAnimating = false
    /**
     * Only the latest queued 2D/3D target is kept; finish3DTransition applies it if it differs
     * from the state just reached.
     */
    private var pending2D3DTarget: Boolean? = null
    private val pending3DReadyCallbacks = mutableListOf<(Boolean) -> Unit>()
    /**
     * Zoom taken when 3D is entered; 3D animates to it minus 0.25 and leaving 3D animates back to
     * it.
     */
    var original2DZoom: Double? = null
    /**
     * Set while the declination panel is open; refreshGeomagnetismForMapCenter returns at once
     * when it is false.
     */
    private var geomagnetismCenterUpdatesActive = false
    private var lastGeomagnetismUpdateElapsed = 0L
    private val geomagnetismUpdateHandler = Handler(Looper.getMainLooper())
    // Trailing update so the last map center change is still applied after throttling
    private val finalGeomagnetismUpdate = Runnable { refreshGeomagnetismForMapCenter(true) }

    // 缩放罗盘期间暂停地图的双指缩放，结束后恢复原状态
    private val compassScaleDetector by lazy {
        ScaleGestureDetector(this, CompassScaleListener(this))
    }

    /**
     * Custom style layer placed under the road labels; it also answers the measure controller's
     * elevation requests through submitHaibaTask.
     */
    private var customLayer = CustomLayer()

    /**
     * Action held until location permission is granted, then run from onRequestPermissionsResult
     * or from onResume when permission came via system settings.
     */
    private var pendingLocationPermissionAction: (() -> Unit)? = null
    /**
     * Receiver of the next one-shot fix; stopOneShotLocation clears it, so a timeout or failure
     * drops the action without calling it.
     */
    private var pendingLocationReadyAction: ((Point) -> Unit)? = null
    private val locationRequestHandler = Handler(Looper.getMainLooper())

    // 单次定位超时后停止定位
    private val locationRequestTimeout = Runnable {
        // Returns early when no request is running.
        if (!locationRequestInProgress) {
            return@Runnable
        }
        stopOneShotLocation()
        showTip("定位超时，请确认系统定位服务已开启")
    }

    private val systemLocationManager: LocationManager by lazy {
        getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    /**
     * Built on first use because it needs mapView, which is assigned in onCreate.
     */
    private val poiDrawer by lazy { PoiDrawer(mapView, this@MainActivity) }

    internal val luoPanSelector by lazy { LuoPanSelector(this) }
    private val luopanSelectDialog: LuoPanSelectDialog by lazy {
        // Flag set before the dialog exists so ensureAllowedCompass knows the lazy was touched.
        compassDialogCreated = true
        LuoPanSelectDialog(this).apply {
            // Selector close and selection are routed back through this dialog and activity.
            luoPanSelector.setOnCloseListener(DismissLuoPanDialog(this))
            luoPanSelector.setLuoPanSelectListener(LuoPanSelectHandler(this@MainActivity, this))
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
            // Layer picks go through LayerSelectListener, which holds the activity and this
            // dialog.
            selector.onSelectLayerListener = LayerSelectListener(this@MainActivity, this)
            setContentView(selector)
        }
    }

    private val settingMarkMeasureDialogContentView by lazy {
        SettingMarkMeasureSelector(this)
    }
    private val settingMarkMeasureDialog by lazy {
        BottomSheetDialog(this).apply {
            val selector = settingMarkMeasureDialogContentView
            // One dialog serves both marker and measure style settings; setChangeType picks which
            // before each show.
            selector.onSelectSettingListener = SettingMarkMeasureListener(this@MainActivity, this)
            setContentView(selector)
        }
    }

    internal val thirdPartyMapSelector by lazy { ThirdPartyMapSelector(this) }
    internal val thirdPartyMapDialog by lazy {
        BottomSheetDialog(this).apply {
            val selector = thirdPartyMapSelector
            // The selector is filled with origin, target and address by setLocationData before the
            // dialog is shown from the long-click panel.
            selector.onThirdPartyListener = ThirdPartyMapListener(this)
            setContentView(selector)
        }
    }

    // 设置面板修改后同步地图手势、缩放按钮、中心十字、跟随方式和底图滤镜
    private val settingDialogListener: MapSettingView.OperatorListener =
        object : MapSettingView.OperatorListener {
            // Also called once at the end of initView, so stored settings are applied at startup
            // as well as after each edit.
            override fun change() {
                mapView.gestures.rotateEnabled = SettingUtils.getSettingXuanZhuan()
                if (SettingUtils.getSettingZoom()) {
                    binding.zoomOut.visibility = View.VISIBLE
                    binding.zoomIn.visibility = View.VISIBLE
                } else {
                    binding.zoomOut.visibility = View.GONE
                    binding.zoomIn.visibility = View.GONE
                }
                if (SettingUtils.getSettingShizi()) {
                    binding.vMapCenter.visibility = View.VISIBLE
                } else {
                    binding.vMapCenter.visibility = View.GONE
                }
                // Moves only when a fix has been stored; with no fix the follow setting has no
                // effect here.
                if (SettingUtils.getSettingTrace() && lastLocation != null) {
                    MoveCameraToLocation(this@MainActivity)(lastLocation!!)
                }
                luoPanFollowType = SettingUtils.getSettingFollowType()
                // Reapplies the filter to the current base raster layer, if one exists.
                applyRasterFilter()
            }

            override fun close() {
                // Reaches the lazy dialog below; close can only come from a view it owns, so the
                // dialog already exists.
                settingDialog.dismiss()
            }
        }

    private val settingDialog by lazy {
        BottomSheetDialog(this).apply {
            val view = MapSettingView(this@MainActivity)
            view.listener = settingDialogListener
            setContentView(view)
        }
    }

    private val toolDialog by lazy {
        BottomSheetDialog(this).apply {
            val view = MapToolView(this@MainActivity)
            // Tool actions go through MapToolListener, which receives the activity and this
            // dialog.
            view.listener = MapToolListener(this@MainActivity, this)
            setContentView(view)
        }
    }

    // Callbacks waiting for the running membership refresh: (available, confirmed)
    private val pendingCompassAccessChecks = mutableListOf<(Boolean, Boolean) -> Unit>()

    /**
     * Main-thread handler that runs the expiry check at the time scheduled by
     * scheduleCompassMembershipExpiry.
     */
    private val compassMembershipHandler = Handler(Looper.getMainLooper())
    // 会员校验过期后重新校验罗盘权限
    private val compassMembershipExpiryRunnable = Runnable {
        // Marks membership unconfirmed first, so the face reset below and any check made meanwhile
        // see compass access as unavailable.
        compassMembershipVerified = false
        if (isCompassModeActive) {
            // performClick on a selected button runs the hide branch of the compass toggle.
            if (binding.btnShowLuoPan.isSelected) binding.btnShowLuoPan.performClick()
            applyDefaultCompass()
        }
        // Starts a new check; if membership was renewed, a later finish restores access.
        refreshCompassMembership()
    }

    // 点击地图，转换为百度坐标后打开该位置的街景 (the map's points are WGS-84)
    private val streetClickListener = OnMapClickListener { point ->
        val baiduCoordinate = MapMathUtil.baiduConvert(
            point.latitude(), point.longitude(), CoordinateConverter.CoordType.GPS
        )

        // A null conversion result skips the launch; the listener still returns true to report the
        // click as handled.
        baiduCoordinate?.also {
            StreetViewActivity.launch(this, it.longitude, it.latitude)
        }
        true
    }

    // 罗盘模式下地图相机变化时，同步罗盘旋转、天心线中心和罗盘范围
    private var luopanSourceChangeListener: OnCameraChangeListener? = OnCameraChangeListener {
        // Stays registered only while compass mode is on, but also checks the flag in case events
        // arrive after mode ends.
        if (!isCompassModeActive) {
            return@OnCameraChangeListener
        }
        refreshGeomagnetismForMapCenter(false)
        if (!luoPanFollowRotate) {
            // 罗盘不跟随地图旋转时，抵消地图方位角并加上用户磁偏角
            binding.vLuoPan2DView.rotation =
                (-mapBox.cameraState.bearing + binding.vLuoPanController.userDeclination).toFloat()
        }
        // With a lock the overlay center follows the locked point's screen pixel as the camera
        // moves; without it the overlay centers on the screen center.
        if (luoPanLockCenter != null) {
            binding.vTianXinXian.offsetCenter =
                mapBox.pixelsForCoordinates(listOf(luoPanLockCenter!!))[0]
            updateLuoPanBounds(luoPanLockCenter!!)
        } else {
            binding.vTianXinXian.offsetCenter = null
            updateLuoPanBounds(mapBox.cameraState.center)
        }
        // Keeps the sitting-facing readout in step with any camera rotation.
        updateSittingFacingPanel()
    }
    /**
     * True between requestGroundCompassEnable and its 3D callback; onLuoPanExit clears it so a
     * late callback is ignored.
     */
    private var groundCompassEnablePending = false
    //方向传感器
    private val orientationSensorManager: SensorManager by lazy {
        getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }

    // Turns rotation-vector or accelerometer/magnetometer readings into a compass bearing
    private val orientationSensorListener = object : SensorEventListener {
        // Reused buffers: getRotationMatrix writes a 3x3 matrix, getOrientation writes azimuth,
        // pitch and roll in radians.
        private val rotationMatrix = FloatArray(9)
        private val orientationValues = FloatArray(3)
        // Latest accelerometer and magnetometer samples; both must be present before a matrix can
        // be built on devices without a rotation-vector sensor.
        private var gravity: FloatArray? = null
        private var geomagnetic: FloatArray? = null

        override fun onSensorChanged(event: SensorEvent) {
            when (event.sensor.type) {
                // Rotation-vector readings give the matrix directly, without the two-sensor merge.
                Sensor.TYPE_ROTATION_VECTOR ->
                    SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values)
                Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD -> {
                    if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
                        gravity = event.values.clone()
                    } else {
                        geomagnetic = event.values.clone()
                    }
                    // Until both sensors have reported once, readings are ignored.
                    val gravityValues = gravity ?: return
                    val geomagneticValues = geomagnetic ?: return
                    // getRotationMatrix reports failure for unusable input; the reading is dropped
                    // rather than using a stale matrix.
                    if (!SensorManager.getRotationMatrix(rotationMatrix, null, gravityValues, geomagneticValues)) {
                        return
                    }
                }
                else -> return
            }
            // orientationValues[0] is the azimuth in radians, -π..π.
            SensorManager.getOrientation(rotationMatrix, orientationValues)
            // Maps the azimuth into 0..360; -90 degrees becomes 270.
            val bearing = normalizeCompassDegree(Math.toDegrees(orientationValues[0].toDouble()))
            // Kept for applyLuoPanDeclination, which uses the latest reading while following is
            // on.
            lastSensorBearing = bearing
            // Readings are stored even when following is off, but only drive the map or compass
            // while a follow mode is on.
            if (isDeviceFollowEnabled()) {
                applyBearingUpdate(bearing)
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        }
    }
    private var orientationSensorRegistered = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding and mapView must exist before initMapBox, and initMapBox must run before
        // initView because initView reads mapBox.
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mapView = binding.mapView
        initMapBox()

        initView()
        // Registering after initView ensures the subscribers can reach the views they touch.
        EventBus.getDefault().register(this)
        // Starts the first membership check without a callback.
        refreshCompassMembership()
    }

    override fun onResume() {
        super.onResume()
        compassEntryLaunchInProgress = false
        // onResume can arrive before onCreate finished assigning the binding; the rest needs it.
        if (!::binding.isInitialized) return
        updateTianDiTuApprovalVisibility()
        // Covers permission granted in system settings: the stored action is cleared before it
        // runs so it cannot run twice.
        if (PermissionUtil.hasLocationPermission(this) && pendingLocationPermissionAction != null) {
            PermissionUtil.updateLocationDenialState(this, false)
            val locationAction = pendingLocationPermissionAction
            pendingLocationPermissionAction = null
            locationAction?.invoke()
        }

        // Sensor listening was dropped in onPause; it is resumed only while following is on and
        // the compass button is selected.
        if (isDeviceFollowEnabled()) {
            if (binding.btnShowLuoPan.isSelected) registerOrientationSensor()
        }
        // Membership is checked again on every return to the screen.
        refreshCompassMembership()
    }

    override fun onPause() {
        // Removing the expiry callback stops it firing while paused; onResume's refresh can set it
        // up again.
        compassMembershipHandler.removeCallbacks(compassMembershipExpiryRunnable)
        stopOneShotLocation()
        unregisterOrientationSensor()
        super.onPause()
    }

    override fun onDestroy() {
        // Cleared first so camera-change and bounds code that may still run treats compass mode as
        // off.
        isCompassModeActive = false
        compassMembershipHandler.removeCallbacks(compassMembershipExpiryRunnable)
        super.onDestroy()
        unregisterOrientationSensor()
        stopOneShotLocation()
        EventBus.getDefault().unregister(this)
        // Cancels any reverse-geocode request still pending from the last long click.
        searchRequestTask?.cancel()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFavorChange(favorInfoChange: FavorInfoChange) {
        // annotationDrawer is created in the style load callback, so this relies on the style
        // having loaded.
        annotationDrawer.reload()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFavorFocus(favorInfoFocus: FavorInfoFocus) {
        annotationDrawer.focus(favorInfoFocus.favorInfo)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDrawInfoFocus(focus: DrawInfoFocus) {
        // Center, zoom, bearing and the shape list are stored as JSON strings; the camera moves
        // there, then the draw overlay is shown with those shapes and the side panels hidden.
        val point = Gson().fromJson(focus.drawListInfo.center, Point::class.java)
        moveCamera(mapView, point, focus.drawListInfo.zoom, focus.drawListInfo.bearing)
        val list = Gson().fromJson<ArrayList<DrawView.DrawParams>>(
            focus.drawListInfo.drawList, object : TypeToken<ArrayList<DrawView.DrawParams?>?>() {}.type
        )
        binding.vDrawViewController.visibility = View.VISIBLE
        updateTianDiTuApprovalVisibility()
        binding.vDrawViewController.setSaveList(list)
        binding.leftController.visibility = View.GONE
        binding.rightController.visibility = View.GONE
        binding.topController.visibility = View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPoiFocus(poiFocus: PoiFocus) {
        // Blocked entries are dropped before they reach history or the map.
        if (PoiContentFilter.isBlocked(poiFocus.poiInfo.name, poiFocus.poiInfo.address)) return
        // Picks that come from the history list are not stored again.
        if (!poiFocus.isHistory) {
            val historyBox = ObjectBox.store.boxFor(SearchHistoryInfo::class.java)
            // Keeps at most 10 entries: with 10 stored, the entry at index 0 of all is removed
            // before the new one is put, so the count stays 10.
            if (historyBox.all.size >= 10) {
                historyBox.remove(historyBox.all[0])
            }
            historyBox.put(SearchHistoryInfo().apply {
                name = poiFocus.poiInfo.name
                address = poiFocus.poiInfo.address
                lat = poiFocus.poiInfo.lat
                lng = poiFocus.poiInfo.lng
                city = poiFocus.poiInfo.city
                type = poiFocus.poiInfo.type
            })
        }
        LogUtil().e("我走到搜索结果了")
        poiDrawer.focusPoi(poiFocus.poiInfo)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPoiSearchFocus(poiFocus: PoiSearchFocus) {
        // Bare coordinates are shown as a generic point with no address or city.
        poiDrawer.focusPoi(
            PoiInfo(
                name = "经纬度查看",
                address = null,
                lat = poiFocus.poiInfo.lat,
                lng = poiFocus.poiInfo.lng,
                type = "poi",
                city = null
            )
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(logoutEvent: LogoutEvent) {
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSessionExpired(@Suppress("UNUSED_PARAMETER") event: SessionExpiredEvent) {
        // Membership is marked unconfirmed before any view work, so the face reset sees no access.
        compassMembershipVerified = false
        if (::binding.isInitialized) {
            if (isCompassModeActive) {
                if (binding.btnShowLuoPan.isSelected) binding.btnShowLuoPan.performClick()
            }
            applyDefaultCompass()
        }
        // claimLoginLaunch must return true before the tip and login screen appear, so repeated
        // expiry events open the login screen at most once while the claim holds.
        if (!isFinishing && SessionManager.claimLoginLaunch()) {
            showTip("登录已过期，请重新登录")
            LoginActivity.launch(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMapSourceInfoChange(mapSourceInfoChange: MapSourceInfoChange) {
        // Refreshes the layer list, closes its sheet, then applies the chosen source.
        layerSelectDialogContentView.notifyData()
        layerSelectDialog.dismiss()
        showSelectMapLayer(mapSourceInfoChange.info)
    }

    private fun initLocation(requestIfNeeded: Boolean, moveWhenAvailable: Boolean = false) {
        // Returns silently without permission; callers route through runWithLocationPermission
        // first.
        if (!PermissionUtil.hasLocationPermission(this)) return

        // With system location off, no request is made and pendingLocationReadyAction stays set
        // until the next stop.
        if (!isSystemLocationEnabled()) {
            showTip("请开启系统定位服务")
            return
        }

        requestSingleLocation(moveWhenAvailable)
    }

    private fun requestSingleLocation(moveWhenAvailable: Boolean) {
        // A request already running absorbs this call; its result goes to whatever receiver is
        // stored.
        if (locationRequestInProgress) return
        locationRequestInProgress = true
        // New signal per request; stopOneShotLocation cancels it and drops the reference.
        val cancellationSignal = CancellationSignal()
        locationCancellationSignal = cancellationSignal

        // Prefer the fused provider, fall back to the network provider.
        val provider = when {
            // Each provider check is wrapped because the queries can throw; a throw counts as
            // unavailable.
            runCatching {
                systemLocationManager.getProvider(LocationManager.FUSED_PROVIDER) != null &&
                    systemLocationManager.isProviderEnabled(LocationManager.FUSED_PROVIDER)
            }.getOrDefault(false) -> LocationManager.FUSED_PROVIDER
            runCatching { systemLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) }
                .getOrDefault(false) -> LocationManager.NETWORK_PROVIDER
            else -> {
                // Clears the in-progress flag and pending receiver set just above before
                // reporting.
                stopOneShotLocation()
                showTip("请开启系统定位服务")
                return
            }
        }

        try {
            LocationManagerCompat.getCurrentLocation(
                systemLocationManager,
                provider,
                cancellationSignal,
                ContextCompat.getMainExecutor(this)
            ) { location ->
                if (!locationRequestInProgress) return@getCurrentLocation
                // A null location ends the request quietly; the stored receiver is dropped.
                if (location == null) {
                    stopOneShotLocation()
                    return@getCurrentLocation
                }

                val point = Point.fromLngLat(location.longitude, location.latitude)
                indicatorLocation = point
                lastLocation = point
                lastIndicatorLocationElapsed = SystemClock.elapsedRealtime()
                // Read before stopOneShotLocation because that call clears
                // pendingLocationReadyAction.
                val readyAction = pendingLocationReadyAction
                stopOneShotLocation()
                readyAction?.invoke(point)
            }
            // Timeout is posted only after the request started; a request that throws never leaves
            // a timer behind.
            locationRequestHandler.postDelayed(locationRequestTimeout, LOCATION_REQUEST_TIMEOUT_MS)
        } catch (e: Exception) {
            // Any failure starting the request resets all one-shot state.
            stopOneShotLocation()
        }
    }

    private fun stopOneShotLocation() {
        // Removes the timeout, clears flag and receiver, and cancels the platform request; safe to
        // call when nothing is running.
        locationRequestHandler.removeCallbacks(locationRequestTimeout)
        locationRequestInProgress = false
        pendingLocationReadyAction = null
        locationCancellationSignal?.cancel()
        locationCancellationSignal = null
    }

    private fun isSystemLocationEnabled(): Boolean {
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // isLocationEnabled exists from API 28; older versions count location as on when GPS or
        // network is enabled.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            locationManager.isLocationEnabled
        } else {
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        }
    }

    private fun runWithLocationPermission(action: () -> Unit) {
        // With permission already held the action runs at once and nothing is stored.
        if (PermissionUtil.hasLocationPermission(this)) {
            action()
            return
        }
        // A purpose dialog or system request already in progress swallows this call; the earlier
        // pending action stays.
        if (locationPurposeDialogShowing || locationPermissionRequestInFlight) {
            return
        }
        // The action waits for the permission result or a later onResume that finds permission
        // granted.
        pendingLocationPermissionAction = action
        locationPurposeDialogShowing = true
        PermissionUtil.showLocationPurposeDialog(
            this,
            {
                // Declining the purpose dialog drops the action.
                locationPurposeDialogShowing = false
                pendingLocationPermissionAction = null
                showTip(this, "未开启定位权限")
            },
            {
                locationPurposeDialogShowing = false
                // Permanently denied permission cannot be asked again, so the app settings page is
                // opened; the action stays pending and onResume runs it if permission is granted
                // there.
                if (PermissionUtil.isLocationPermanentlyDenied(this)) {
                    PermissionUtil.openAppPermissionSettings(this)
                } else {
                    locationPermissionRequestInFlight = true
                    PermissionUtil.requestLocationPermissions(this)
                }
            }
        )
    }

    private fun runWhenCurrentLocationReady(action: (Point) -> Unit) {
        // The action takes a point, so it only runs after both permission and a fix are available.
        runWithLocationPermission {
            if (!isSystemLocationEnabled()) {
                showTip(this, "请开启系统定位服务")
                return@runWithLocationPermission
            }

            // a location fix younger than 30 seconds is reused
            val freshLocation = indicatorLocation?.takeIf {
                // Example: a fix stamped 20 s ago is reused; one 31 s old triggers a new request.
                SystemClock.elapsedRealtime() - lastIndicatorLocationElapsed <= 30_000L
            }
            if (freshLocation != null) {
                action(freshLocation)
                return@runWithLocationPermission
            }

            // A running request will deliver to the receiver already stored; this action is
            // dropped.
            if (locationRequestInProgress) {
                return@runWithLocationPermission
            }

            // Stored before initLocation so the fix callback can hand the point to it.
            pendingLocationReadyAction = action
            initLocation(false)
        }
    }

    private fun initMapBox() {
        // Mapbox's own ornaments are off; vCompass and app controls stand in for them.
        mapView.getCompass().enabled = false
        mapView.getScaleBar().enabled = false
        mapView.getLogo().enabled = false
        mapView.getAttribution().enabled = false

        mapBox = mapView.getMapboxMap()

        // 监听相机变化事件
        mapBox.addOnCameraChangeListener {
            // The compass icon turns opposite to the bearing so it points north; the draw
            // controller gets the same camera values.
            binding.vCompass.rotation = -mapBox.cameraState.bearing.toFloat()
            binding.vDrawViewController.setMapInfo(
                mapBox.cameraState.center,
                mapBox.cameraState.zoom,
                mapBox.cameraState.bearing
            )
            // The camera is saved on every change; initView reads these values back at startup and
            // removes them.
            SharedPreferencesUtils.saveLastLocation(mapBox.cameraState.center)
            SharedPreferencesUtils.saveLastZoom(mapBox.cameraState.zoom)
            SharedPreferencesUtils.saveLastBearing(mapBox.cameraState.bearing)
        }
        binding.vCompass.setOnClickListener {
            mapView.camera.apply {
                // Resets bearing to north over one second, then replays a center animation to the
                // current center.
                val bearingAnim = createBearingAnimator(cameraAnimatorOptions(0.0)) {
                    duration = 1000
                }
                val centerAnim = createCenterAnimator(
                    cameraAnimatorOptions(mapBox.cameraState.center)
                ) {
                    duration = 1000
                }
                playAnimatorsSequentially(bearingAnim, centerAnim)
            }
        }

        // Everything in the callback needs a loaded style; mapSetInfo, the base source and
        // annotationDrawer exist only after it runs.
        mapBox.loadStyle(
            style(
                styleUri = Constans.LOCAL_BASE_STYLE_URL,
                EmptyStyleConfigurator
            )
        ) {
            // Keeps Mercator while the 3D button is selected; otherwise terrain and atmosphere are
            // dropped and the globe projection is used.
            if (binding.change2D3D.isSelected) {
                it.setProjection(projection(ProjectionName.MERCATOR))
            } else {
                it.removeTerrain()
                it.removeAtmosphere()
                it.setProjection(projection(ProjectionName.GLOBE))
            }

            // hide all layers of the base style
            it.styleLayers.forEach { layer ->
                it.getLayer(layer.id)?.visibility(Visibility.NONE)
            }

            // Makes sure one settings row exists; index 0 is always the row used.
            val mapSetDao = ObjectBox.store.boxFor(MapSetInfo::class.java)
            if (mapSetDao.all.isEmpty()) {
                mapSetDao.put(MapSetInfo())
            }
            mapSetInfo = mapSetDao.all[0]
            // Compass display is reset to 2D on each style load and written back.
            mapSetInfo.isLuoPan2D = true
            mapSetDao.put(mapSetInfo)

            // terrain exaggeration
            if (it.styleSourceExists(Constans.MAPBOX_DEM_SOURCE_ID)) {
                // Applies the stored exaggeration only when the DEM source is already in the
                // style.
                it.getTerrain(Constans.MAPBOX_DEM_SOURCE_ID)
                    .exaggeration(mapSetDao.all[0].exaggeration)
            }

            // 百度实景
            it.addSource(
                rasterSource(
                    sourceId = Constans.BAIDU_STREET_CAMERA_SOURCE_ID,
                    BaiduStreetCameraRasterSource
                )
            )
            // The street-camera layer starts hidden; the street toggle changes its visibility.
            it.addLayerAbove(
                rasterLayer(
                    layerId = Constans.BAIDU_STREET_CAMERA_LAYER_ID,
                    sourceId = Constans.BAIDU_STREET_CAMERA_SOURCE_ID,
                    HiddenRasterLayer
                ), Constans.LAYOUT_ROAD_LABEL
            )

            // custom layer below the road labels
            it.addStyleCustomLayer(
                Constans.CUSTOM_CODE_LAYER_ID,
                customLayer,
                LayerPosition(null, Constans.LAYOUT_ROAD_LABEL, null)
            )

            // The saved URL goes first; a source picked before load then replaces it.
            showCustomMap(it, mapSetDao.all[0].mapSourceUrl)
            pendingMapSourceInfo?.let { info ->
                showCustomMap(it, info.url)
                pendingMapSourceInfo = null
            }
            dumpLayer(it)

            // Created after the base layers so its annotations draw above them.
            annotationDrawer = AnnotationDrawer(mapView, this)
            annotationDrawer.reload()

            annotationDrawer.onAnnotationDrawerActionListener = DaoHangActionListener(this)
        }
    }

    private fun dumpLayer(style: Style) {
        style.styleLayers.forEach { layer ->
            Log.i(TAG, "dumpLayer: $layer")
        }

        style.styleSources.forEach { source ->
            Log.i(TAG, "dumpSource:$source")
        }

    }

    private fun hasMembershipAccess(): Boolean {
        // Besides answering, this opens the login or member screen when access is missing, so
        // callers just return on false.
        val account = SharedPreferencesUtils.getLastAccount()
        val token = SharedPreferencesUtils.getToken()
        // An empty account or token, or a token equal to that literal, counts as logged out.
        if (account.isBlank() || token.isBlank() || token == "s") {
            LoginActivity.launch(this)
            return false
        }

        if (!MembershipUtils.isMembershipActive()) {
            MemberCenterActivity.launch(this)
            return false
        }

        return true
    }

    private fun isLoggedIn(): Boolean {
        val token = SharedPreferencesUtils.getToken()
        return SharedPreferencesUtils.getLastAccount().isNotBlank() && token.isNotBlank() && token != "s"
    }

    internal fun isCompassVipAvailable(): Boolean {
        // All three must hold: login, a confirmed check, and an active membership.
        return isLoggedIn() && compassMembershipVerified && MembershipUtils.isMembershipActive()
    }

    private fun openCompassSelector() {
        // The flag stays set on the login and expired branches until onResume clears it after the
        // opened screen returns.
        if (compassEntryLaunchInProgress) return
        compassEntryLaunchInProgress = true

        if (!isLoggedIn()) {
            LoginActivity.launch(this)
            return
        }

        // Callback gets (available, confirmed) once the shared refresh finishes.
        refreshCompassMembership { available, confirmed ->
            if (available) {
                luopanSelectDialog.show()
                compassEntryLaunchInProgress = false
            } else if (!isLoggedIn()) {
                // The session ended during the check: onSessionExpired has opened the login screen.
            } else if (confirmed) {
                showTip(this, "会员已到期，请开通会员后使用")
                MemberCenterActivity.launch(this)
            } else {
                showTip(this, "无法确认会员状态，请稍后重试")
                compassEntryLaunchInProgress = false
            }
        }
    }

    /**
     * Each call queues its callback; only the first call while idle starts work, so several
     * callers share one check.
     */
    private fun refreshCompassMembership(onComplete: (Boolean, Boolean) -> Unit = MembershipRefreshNoop) {
        pendingCompassAccessChecks += onComplete
        if (compassMembershipRefreshInFlight) return

        // Without a login the result is known at once: compass access is revoked and every queued
        // callback gets (false, true).
        if (!isLoggedIn()) {
            compassMembershipVerified = false
            ensureAllowedCompass()
            finishCompassMembershipRefresh(hasActiveMembership = false, userNotified = true)
            return
        }

        // Stays in flight until finishCompassMembershipRefresh is called, which
        // verifyCompassMembership is expected to do.
        compassMembershipRefreshInFlight = true
        val token = SharedPreferencesUtils.getToken()
        lifecycleScope.launch {
            verifyCompassMembership(token)
        }
    }

    internal fun finishCompassMembershipRefresh(hasActiveMembership: Boolean, userNotified: Boolean) {
        compassMembershipRefreshInFlight = false
        // Callbacks are copied and the list cleared before calling, so one that starts a new
        // refresh queues into an empty list.
        val callbacks = pendingCompassAccessChecks.toList()
        pendingCompassAccessChecks.clear()
        callbacks.forEach { it(hasActiveMembership, userNotified) }
    }

    internal fun scheduleCompassMembershipExpiry(expiryMillis: Long?) {
        // Only one expiry timer is kept; a null or past expiry just cancels the old one.
        compassMembershipHandler.removeCallbacks(compassMembershipExpiryRunnable)
        if (expiryMillis != null && expiryMillis > System.currentTimeMillis()) {
            // Example: an expiry 5,000 ms ahead posts the runnable after 5,000 ms; the clamp keeps
            // the delay at least 1 ms.
            val delay = (expiryMillis - System.currentTimeMillis()).coerceAtLeast(1L)
            compassMembershipHandler.postDelayed(compassMembershipExpiryRunnable, delay)
        }
    }

    private fun whiteCompassInfo(): LuoPanImageInfo {
        return LuoPanImageInfo().apply {
            imageInt = defaultCompassResource
        }
    }

    private fun applyDefaultCompass() {
        // The saved selection is cleared even before views exist, so a later restore finds nothing
        // to reapply.
        louPanImageInfo = whiteCompassInfo()
        SharedPreferencesUtils.clearLuoPanSelection()
        if (!::binding.isInitialized) return
        binding.vLuoPan2DView.setImageResource(defaultCompassResource)
        // The image-source update needs mapSetInfo, which exists only after the style loaded.
        if (::mapSetInfo.isInitialized) {
            updateLuoPanImage()
        }
    }

    internal fun ensureAllowedCompass() {
        applyDefaultCompass()
        // Avoids building the lazy dialog just to find it is not shown.
        if (compassDialogCreated && luopanSelectDialog.isShowing) {
            luopanSelectDialog.dismiss()
        }
    }

    internal fun restoreSavedCompassIfAllowed() {
        // Saved faces are only restored when membership is confirmed; otherwise the saved choice
        // is left alone.
        if (!isCompassVipAvailable()) return

        val savedCustomId = SharedPreferencesUtils.getLuoPanSelectionCustomId()
        val savedName = SharedPreferencesUtils.getLuoPanSelectionResourceName()
        val savedImageInt = SharedPreferencesUtils.getLuoPanSelectionImageInt()

        // Order of preference: custom image id, then resource name, then raw resource id.
        val restoredInfo = if (savedCustomId != 0L) {
            runCatching {
                ObjectBox.store.boxFor(LuoPanImageInfo::class.java).get(savedCustomId)?.takeIf { it.isCustom }
            }.getOrNull()
        } else (
            if (savedName.isNotBlank()) {
                // The 其他 faces (compass_0..18) are saved by name but are not in the catalog.
                CompassCatalog.items.firstOrNull {
                    // Names are matched against catalog entry names first; getIdentifier then
                    // resolves names outside the catalog and returns 0 when none exists.
                    runCatching { resources.getResourceEntryName(it.drawableRes) == savedName }.getOrDefault(false)
                }?.drawableRes ?: resources.getIdentifier(savedName, "drawable", packageName)
            } else {
                // A face saved only by id is looked up in the catalog and, when found, its entry
                // name is saved for later restores.
                val matched = CompassCatalog.items.firstOrNull { it.drawableRes == savedImageInt }
                if (matched != null) {
                    runCatching { resources.getResourceEntryName(matched.drawableRes) }
                        .getOrNull()
                        ?.takeIf { it.isNotBlank() }
                        ?.let { SharedPreferencesUtils.saveLuoPanSelection(it) }
                }
                matched?.drawableRes
            }
            )?.takeIf { drawableRes ->
                isValidCompassResource(drawableRes)
            }?.let {
                LuoPanImageInfo().apply {
                    imageInt = it
                }
            }

        if (restoredInfo != null) {
            louPanImageInfo = restoredInfo
            if (::binding.isInitialized && ::mapSetInfo.isInitialized) {
                updateLuoPanImage()
            }
        } else if (savedName.isNotBlank() || savedImageInt != 0 || savedCustomId != 0L) {
            applyDefaultCompass()
        }
    }

    private fun isValidCompassResource(resourceId: Int): Boolean {
        // Any lookup failure, such as an unknown id or 0, counts as invalid.
        return runCatching {
            val resourceType = resources.getResourceTypeName(resourceId)
            (resourceType == "drawable" || resourceType == "mipmap") &&
                resources.getDrawable(resourceId, theme) != null
        }.getOrDefault(false)
    }

    private fun initView() {
        //按设置开启/关闭旋转手势
        mapView.gestures.rotateEnabled = SettingUtils.getSettingXuanZhuan()
        //地图默认样式初始化
        val sizeColorInfo = ObjectBox.store.boxFor(SizeColorSetInfo::class.java)
        // Seeds one row of default colors and sizes for markers and measuring on first run only.
        if (sizeColorInfo.isEmpty) {

            val info = SizeColorSetInfo().apply {
                markLineColor = -14054712
                markLineSize = Constans.MARKER_LINE_SIZE
                markTextColor = -14054712
                markTextSize = 13.0

                measureLineColor = -14054712
                measureLineSize = Constans.MEASURE_LINE_SIZE
                measureTextColor = -14054712
                measureTextSize = 13.0
            }
            sizeColorInfo.put(info)
        }

        binding.showHistory.setOnClickListener {
            val centorPoint = mapBox.cameraState.center
            HistoryMapActivity.launch(
                this,
                "https://history.example",
                centorPoint.longitude(),
                centorPoint.latitude(),
                mapBox.cameraState.zoom
            )
        }

        this.mapBox.addOnMapLongClickListener {
            // Long clicks count only while the top panel is visible or the fullscreen button shows
            // its exit label, so the check depends on that label text.
            if (binding.topController.visibility == View.VISIBLE || binding.btnFullScreen.text == "退出") {
                // Calls reverse before appendPoint, then fills the long-click panel for the point.
                markPointAnnotationManager?.reverse()
                markPointAnnotationManager!!.appendPoint(it, "")
                handleLongClickData(it)
            }
            true
        }
        this.mapBox.addOnMapClickListener {
            // Any tap clears and hides the long-click panel; returning false leaves the click to
            // other listeners, such as the street listener.
            binding.tvCoordinate.text = ""
            binding.tvDistanceHaiBa.text = ""
            binding.tvLongCLickAddress.text = ""
            markPointAnnotationManager?.reverse()
            binding.lytLongClick.visibility = View.GONE
            updateTianDiTuApprovalVisibility()
            false
        }

        //左侧
        //设置
        binding.btnSetting.setOnClickListener {
            settingDialog.show()
        }
        //工具
        binding.btnTools.setOnClickListener {
            toolDialog.show()
        }
        //我的收藏
        binding.btnMyFavor.setOnClickListener {
            MyFavorActivity.launch(this)
        }

        //右侧
        //全屏
        binding.btnFullScreen.setOnClickListener {
            // Fullscreen hides the top buttons with INVISIBLE, keeping their space, and removes
            // the side panels with GONE.
            it.isSelected = !it.isSelected
            if (it.isSelected) {
                binding.btnFullScreen.text = "退出"
                binding.btnMine.visibility = View.INVISIBLE
                binding.btnSearch.visibility = View.INVISIBLE
                binding.btnTools.visibility = View.INVISIBLE
                binding.btnSetting.visibility = View.INVISIBLE

                binding.leftController.visibility = View.GONE
                binding.rightController.visibility = View.GONE
            } else {
                binding.btnFullScreen.text = "全屏"
                binding.btnMine.visibility = View.VISIBLE
                binding.btnSearch.visibility = View.VISIBLE
                binding.btnTools.visibility = View.VISIBLE
                binding.btnSetting.visibility = View.VISIBLE

                binding.leftController.visibility = View.VISIBLE
                binding.rightController.visibility = View.VISIBLE
            }
        }
        //我的
        binding.btnMine.setOnClickListener {
            MineActivity.launch(this)
        }

        //搜索
        binding.btnSearch.setOnClickListener {
            val state = mapBox.cameraState
            val centorPoint = state.center
            // The visible area's corners are passed to the search screen with center and zoom.
            val mapBoundRect = state.toCameraOptions().let {
                mapBox.coordinateBoundsForCamera(it)
            }

            SearchActivity.launch(
                this, centorPoint.longitude(), centorPoint.latitude(), state.zoom,
                mapBoundRect.southwest.longitude(), mapBoundRect.southwest.latitude(),
                mapBoundRect.northeast.longitude(), mapBoundRect.northeast.latitude()
            )
        }
        //实时河道
        binding.btnShowWater.setOnClickListener {
            // Membership is checked before toggling, so a refused tap leaves the button state
            // unchanged.
            if (!hasMembershipAccess()) return@setOnClickListener

            it.isSelected = !it.isSelected

            // Both raster sources and layers are built on the first toggle only; later toggles
            // just change visibility.
            mapBox.getStyle()?.let { style ->
                //第一次不存在时，要先create
                if (style.getSource(Constans.RIVER_SOURCE_ID) == null) {
                    style.addSource(rasterSource(Constans.RIVER_SOURCE_ID, RiverRasterSource))
                    style.addLayerBelow(
                        rasterLayer(Constans.RIVER_LAYER_ID, Constans.RIVER_SOURCE_ID, RiverRasterLayer),
                        Constans.LAYOUT_ROAD_LABEL
                    )

                    //添加等水深图
                    style.addSource(rasterSource(Constans.WATER_SOURCE_ID, WaterRasterSource))
                    style.addLayerBelow(
                        rasterLayer(Constans.WATER_LAYER_ID, Constans.WATER_SOURCE_ID, WaterRasterLayer),
                        Constans.LAYOUT_ROAD_LABEL
                    )
                }

                if (it.isSelected) {
                    //显示水流/等水深图
                    style.getLayer(Constans.WATER_LAYER_ID)?.visibility(Visibility.VISIBLE)
                    style.getLayer(Constans.RIVER_LAYER_ID)?.visibility(Visibility.VISIBLE)
                } else {
                    //隐藏水流/等水深图
                    style.getLayer(Constans.WATER_LAYER_ID)?.visibility(Visibility.NONE)
                    style.getLayer(Constans.RIVER_LAYER_ID)?.visibility(Visibility.NONE)
                }
            }
        }

        //显示/隐藏街景
        binding.showStreetCamera.setOnClickListener {
            // The street layer is shown and the street click listener added together, and both are
            // undone together.
            it.isSelected = !it.isSelected
            if (it.isSelected) {
                mapBox.getStyle()?.getLayer(Constans.BAIDU_STREET_CAMERA_LAYER_ID)
                    ?.visibility(Visibility.VISIBLE)

                this.mapBox.addOnMapClickListener(streetClickListener)
            } else {
                mapBox.getStyle()?.getLayer(Constans.BAIDU_STREET_CAMERA_LAYER_ID)
                    ?.visibility(Visibility.NONE)

                this.mapBox.removeOnMapClickListener(streetClickListener)
            }
        }

        //显示/隐藏等高线
        binding.btnShowContour.setOnClickListener {
            // Same membership gate as the water toggle.
            if (!hasMembershipAccess()) return@setOnClickListener
            it.isSelected = !it.isSelected
            mapBox.getStyle()?.let { style ->
                if (style.getSource(Constans.TERRAIN_SOURCE_V2_ID) == null) {

                    style.addSource(vectorSource(Constans.TERRAIN_SOURCE_V2_ID, TerrainVectorSource))
                    style.addLayerBelow(
                        lineLayer(
                            Constans.DENGGAO_LAYER_ID,
                            Constans.TERRAIN_SOURCE_V2_ID,
                            ContourLineLayer
                        ),
                        Constans.LAYOUT_ROAD_LABEL
                    )
                    style.addLayerBelow(
                        symbolLayer(
                            Constans.DENGGAO_LAYER_TEXT_ID,
                            Constans.TERRAIN_SOURCE_V2_ID,
                            ContourLabelLayer
                        ),
                        Constans.LAYOUT_ROAD_LABEL
                    )

                }

                // Turning on relies on the layer added above; turning off removes the text layer,
                // line layer and source, so the next on rebuilds them.
                if (it.isSelected) {
                    //显示
                    mapBox.getStyle()?.getLayer(Constans.DENGGAO_LAYER_ID)!!
                        .visibility(Visibility.VISIBLE)
                } else {
                    //隐藏
                    style.removeStyleLayer(Constans.DENGGAO_LAYER_TEXT_ID)
                    style.removeStyleLayer(Constans.DENGGAO_LAYER_ID)
                    style.removeStyleSource(Constans.TERRAIN_SOURCE_V2_ID)
                }
            }
        }

        //显示/隐藏路书
        binding.btnRoadLine.setOnClickListener {
            it.isSelected = !it.isSelected

            // The road source is created once below the custom code layer; when it already exists,
            // turning on refreshes its tiles and max zoom.
            mapBox.getStyle()?.let { style ->
                if (it.isSelected) {
                    //如果数据源不存在，应该先创建数据源和图层
                    if (!style.styleSourceExists(Constans.CUSTOM_LAYER_RODE_SOURCE)) {
                        style.addSource(
                            rasterSource(Constans.CUSTOM_LAYER_RODE_SOURCE, CustomRoadRasterSource(this))
                        )
                        style.addLayerBelow(
                            rasterLayer(
                                Constans.CUSTOM_LAYER_RODE_ID,
                                Constans.CUSTOM_LAYER_RODE_SOURCE,
                                RasterLayerFadeNearest
                            ),
                            Constans.CUSTOM_CODE_LAYER_ID
                        )
                    } else {
                        //update
                        style.getSourceAs<RasterSource>(Constans.CUSTOM_LAYER_RODE_SOURCE)
                            ?.let { source ->
                                source.tiles(listOf(Constans.CUSTOM_LAYER_RODE_TIANDI_URL))
                                source.maxzoom(getMaxZoomForMapSource().toLong())
                            }
                    }
                }

                if (it.isSelected) {
                    //显示路书
                    style.getLayer(Constans.CUSTOM_LAYER_RODE_ID)
                        ?.visibility(Visibility.VISIBLE)
                } else {
                    //隐藏路书
                    style.getLayer(Constans.CUSTOM_LAYER_RODE_ID)?.visibility(Visibility.NONE)
                }
            }
        }
        // Starts unselected on each launch.
        binding.btnRoadLine.isSelected = false
        //显示/隐藏罗盘
        binding.btnShowLuoPan.setOnClickListener {
            it.isSelected = !it.isSelected
            // The mode flag follows the button before any style work, so it changes even if the
            // style is not loaded.
            isCompassModeActive = it.isSelected
            updateTianDiTuApprovalVisibility()
            mapBox.getStyle()?.let { style ->
                if (style.getSource(Constans.LUOPAN_SOURCE_ID) == null) {
                    style.addSource(imageSource(Constans.LUOPAN_SOURCE_ID, ImageSourceCoordinates))
                    style.addLayer(rasterLayer(Constans.LUOPAN_LAYER_ID, Constans.LUOPAN_SOURCE_ID) {})

                    style.getSourceAs<ImageSource>(Constans.LUOPAN_SOURCE_ID)
                        ?.let { imageSource ->
                            val bitmap = BitmapFactory.decodeResource(resources, defaultCompassResource)
                                .copy(Bitmap.Config.ARGB_8888, true)
                            // Image wants raw ARGB_8888 pixels, hence the mutable copy and a
                            // buffer sized to byteCount.
                            val pixelBuffer = ByteBuffer.allocate(bitmap.byteCount)
                            bitmap.copyPixelsToBuffer(pixelBuffer)
                            imageSource.updateImage(Image(bitmap.width, bitmap.height, pixelBuffer.array()))
                        }
                }
                if (it.isSelected) {
                    // 显示罗盘
                    refreshCompassMembership()
                    binding.vLuoPanController.visibility = View.VISIBLE
                    binding.vTianXinXian.visibility = View.VISIBLE
                    // The camera listener keeps rotation, crosshair center and bounds in step
                    // while the mode is on.
                    mapBox.addOnCameraChangeListener(luopanSourceChangeListener!!)

                    // In 2D the compass uses the overlay view; the flag is set in memory only.
                    if (!binding.change2D3D.isSelected) {
                        mapSetInfo.isLuoPan2D = true
                    }
                    updateLuoPanBounds(mapBox.cameraState.center)
                    applyLuoPanDeclination()

                    binding.leftController.visibility = View.GONE
                    binding.rightController.visibility = View.GONE
                    binding.topController.visibility = View.GONE
                } else {
                    // 隐藏罗盘
                    unregisterOrientationSensor()
                    stopGeomagnetismCenterUpdates()
                    binding.vLuoPanController.visibility = View.GONE
                    binding.vTianXinXian.visibility = View.GONE
                    binding.vLuoPan2DView.visibility = View.GONE
                    mapBox.removeOnCameraChangeListener(luopanSourceChangeListener!!)

                    style.getLayer(Constans.LUOPAN_LAYER_ID)?.visibility(Visibility.NONE)

                    binding.leftController.visibility = View.VISIBLE
                    binding.rightController.visibility = View.VISIBLE
                    binding.topController.visibility = View.VISIBLE
                }
            }
        }
        binding.vLuoPanController.luoPanControllerListener = object :
            LuoPanController.LuoPanControllerListener {
            // Face changes go through the membership-gated selector.
            override fun onLuoPanImageChange() {
                openCompassSelector()
            }

            override fun onLuoPanScaleChange(size: Double) {
                // Size changes rebuild bounds around the lock point when locked, else the camera
                // center.
                if (luoPanLockCenter != null) {
                    updateLuoPanBounds(luoPanLockCenter!!)
                } else {
                    updateLuoPanBounds(mapBox.cameraState.center)
                }
            }

            override fun onToggleSittingFacing(isOpen: Boolean) {
                if (isOpen) {
                    updateSittingFacingPanel()
                } else {
                    // Closing the panel resets its readout to the 0-degree result.
                    binding.vLuoPanController.updateSittingFacing(
                        SittingFacingCalculator.calculate(0f),
                        binding.vLuoPanController.userDeclination
                    )
                }
            }

            override fun onLuoPanTianXinDegreeChange(degree: Double) {
                binding.vTianXinXian.degress = degree.toFloat()
                updateSittingFacingPanel()
            }

            override fun onLuoPanLockChange(isLock: Boolean) {
                if (isLock) {
                    // Stores a copy of the current center as the lock point.
                    luoPanLockCenter = Point.fromLngLat(
                        mapBox.cameraState.center.longitude(),
                        mapBox.cameraState.center.latitude()
                    )
                } else {
                    // Unlock recenters both the crosshair and the compass on the camera.
                    luoPanLockCenter = null
                    binding.vTianXinXian.offsetCenter = null
                    updateLuoPanBounds(mapBox.cameraState.center)
                }
            }

            override fun onLuoPanFollowChange(isFollow: Boolean) {
                luoPanFollowRotate = isFollow
                // Following needs sensor readings; stopping also zeroes the ground rotation.
                if (isFollow) {
                    registerOrientationSensor()
                } else {
                    luopan3DRoate = 0.0
                    unregisterOrientationSensor()
                }
            }

            override fun onLuoPanTieDiChange(isTieDi: Boolean) {
                if (isTieDi) {
                    // Ground display first needs 3D terrain, which requestGroundCompassEnable
                    // enables asynchronously.
                    requestGroundCompassEnable()
                } else {
                    applyGroundCompassState(false)
                }
            }

            override fun onLuoPanExit() {
                isCompassModeActive = false
                stopGeomagnetismCenterUpdates()
                groundCompassEnablePending = false
                binding.vLuoPanController.setTieDiProcessing(false)
                // Sets the button selected so performClick flips it off and runs the hide branch.
                binding.btnShowLuoPan.isSelected = true
                binding.btnShowLuoPan.performClick()
                luoPanFollowRotate = false
                unregisterOrientationSensor()
                luoPanLockCenter = null
                binding.vTianXinXian.offsetCenter = null
            }

            override fun onToggleCiPian(isOpen: Boolean) {
                // Declination updates run only while this panel is open.
                if (isOpen) {
                    startGeomagnetismCenterUpdates()
                } else {
                    stopGeomagnetismCenterUpdates()
                }
            }

            override fun onLuoPanDeclinationChange(degrees: Float) {
                applyLuoPanDeclination()
            }
        }


        //显示标注
        binding.btnShowMarkController.setOnClickListener {
            // Closing is always allowed; opening needs canCreateMarker.
            if (it.isSelected || MarkerCreationAccess.canCreateMarker(this)) {
                it.isSelected = !it.isSelected
                if (it.isSelected) {
                    // 显示
                    binding.vMarkController.visibility = View.VISIBLE

                    binding.leftController.visibility = View.GONE
                    binding.rightController.visibility = View.GONE
                    binding.topController.visibility = View.GONE
                } else {
                    // 隐藏
                    binding.vMarkController.visibility = View.GONE

                    binding.leftController.visibility = View.VISIBLE
                    binding.rightController.visibility = View.VISIBLE
                    binding.topController.visibility = View.VISIBLE
                }
            }
        }

        binding.vMarkController.bindMap(mapBox, mapView)
        binding.vMarkController.operateListener = object :
            MarkController.OperateListener {
            override fun onClickExit() {
                // Same selected-then-performClick pattern to run the hide branch.
                binding.btnShowMarkController.isSelected = true
                binding.btnShowMarkController.performClick()
            }

            override fun onDataUpdate() {
            }

            override fun onSetClick() {
                // false picks the marker settings, true on the measure side picks measuring.
                settingMarkMeasureDialogContentView.setChangeType(false)
                settingMarkMeasureDialog.show()
            }
        }
        //显示测量
        binding.showMeasure.setOnClickListener {
            it.isSelected = !it.isSelected
            if (it.isSelected) {
                // 显示
                binding.vMeasureController.visibility = View.VISIBLE
                binding.leftController.visibility = View.GONE
                binding.rightController.visibility = View.GONE
                binding.topController.visibility = View.GONE
            } else {
                // 隐藏
                binding.vMeasureController.visibility = View.GONE
                binding.leftController.visibility = View.VISIBLE
                binding.rightController.visibility = View.VISIBLE
                binding.topController.visibility = View.VISIBLE
            }
        }
        binding.vMeasureController.bindMap(mapBox, mapView)
        binding.vMeasureController.operateListener = object :
            MeasureController.OperateListener {
            override fun onClickExit() {
                binding.showMeasure.isSelected = true
                binding.showMeasure.performClick()
            }

            override fun onDataUpdate() {
            }

            // Elevation lookups are answered asynchronously by the custom layer.
            override fun captureHaiba(point: Point): DeliverTask<Point, Double> {
                return customLayer.submitHaibaTask(point)
            }

            override fun onSetClick() {
                settingMarkMeasureDialogContentView.setChangeType(true)
                settingMarkMeasureDialog.show()
            }
        }

        //绘制多边形
        binding.markPolygon.setOnClickListener {
            binding.vDrawViewController.visibility = View.VISIBLE
            updateTianDiTuApprovalVisibility()
            binding.leftController.visibility = View.GONE
            binding.rightController.visibility = View.GONE
            binding.topController.visibility = View.GONE
        }
        // Gives the draw controller the camera before any change event arrives.
        binding.vDrawViewController.setMapInfo(
            mapBox.cameraState.center,
            mapBox.cameraState.zoom,
            mapBox.cameraState.bearing
        )
        binding.vDrawViewController.drawViewControllerListener = object :
            DrawViewController.DrawViewControllerListener {
            override fun onClose() {
                binding.leftController.visibility = View.VISIBLE
                binding.rightController.visibility = View.VISIBLE
                binding.topController.visibility = View.VISIBLE
                updateTianDiTuApprovalVisibility()
            }

        }

        //放大/缩小
        binding.zoomOut.setOnClickListener {
            val camera = mapView.camera
            // Raises zoom by one, clamped to the source cap; at 17.6 on the capped source it
            // animates to 18.0.
            val zoomAnimator = camera.createZoomAnimator(
                cameraAnimatorOptions(clampMapZoom(mapBox.cameraState.zoom + 1))
            ) {
                duration = 500
            }
            camera.playAnimatorsSequentially(zoomAnimator)
        }
        binding.zoomIn.setOnClickListener {
            val camera = mapView.camera
            val zoomAnimator = camera.createZoomAnimator(
                cameraAnimatorOptions(mapBox.cameraState.zoom - 1)
            ) {
                duration = 500
            }
            camera.playAnimatorsSequentially(zoomAnimator)
        }
        binding.locateMap.setOnClickListener {
            // Waits for permission and a fix, then eases to it at zoom 18.
            runWhenCurrentLocationReady {
                val mapAnimationOptions = MapAnimationOptions.mapAnimationOptions {
                    duration(500)
                }

                mapView.camera.easeTo(
                    CameraOptions.Builder().center(it).zoom(18.0).build(),
                    mapAnimationOptions
                )
            }
        }
        binding.change2D3D.setOnClickListener {
            // Asks for the opposite of the current 3D state.
            set3DEnabled(!binding.change2D3D.isSelected)
        }
        binding.showLayerPop.setOnClickListener {
            layerSelectDialog.show()
        }


        // Restores the camera saved by the change listener only when all three values exist, then
        // removes them; the listener saves again on the next change.
        if (SharedPreferencesUtils.getLastLocation() != null && SharedPreferencesUtils.getLastZoom() != null && SharedPreferencesUtils.getLastBearing() != null) {
            mapView.moveCamera(
                SharedPreferencesUtils.getLastLocation()!!,
                SharedPreferencesUtils.getLastZoom()!!,
                SharedPreferencesUtils.getLastBearing()!!
            )
            SharedPreferencesUtils.removeLastLocation()
            SharedPreferencesUtils.removeLastZoom()
            SharedPreferencesUtils.removeLastBearing()
        }
        // Applies stored settings to gestures, zoom buttons, crosshair, follow and filter.
        settingDialogListener.change()
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (::binding.isInitialized && ::mapBox.isInitialized) {
            // A second finger landing with its midpoint inside the compass starts a compass
            // gesture.
            if (event.actionMasked == MotionEvent.ACTION_POINTER_DOWN &&
                event.pointerCount == 2 && isCompassGestureCenterInside(event)
            ) {
                compassScaleGestureActive = true
                compassRotationGestureActive = true
                compassRotationLastAngle = twoFingerAngle(event)
                compassRotationPendingDelta = 0.0
                // Pinch zoom is stored and disabled so the map does not zoom while the compass
                // scales.
                mapPinchEnabledBeforeCompassScale = mapView.gestures.pinchToZoomEnabled
                mapView.gestures.pinchToZoomEnabled = false
                // Cancel the map's own gesture so the compass takes over the two-finger touch
                val cancelEvent = MotionEvent.obtain(event).apply {
                    action = MotionEvent.ACTION_CANCEL
                }
                binding.mapView.dispatchTouchEvent(cancelEvent)
                cancelEvent.recycle()
            }
            // Every event reaches the scale detector, including the ones that start and end the
            // gesture.
            compassScaleDetector.onTouchEvent(event)
            if (compassScaleGestureActive) {
                if (compassRotationGestureActive &&
                    event.pointerCount >= 2 &&
                    event.actionMasked != MotionEvent.ACTION_CANCEL
                ) {
                    updateCompassRotationGesture(event)
                }
                // Any finger lifting ends the gesture, so a three-finger touch stops as soon as
                // one finger lifts.
                if (event.actionMasked == MotionEvent.ACTION_UP ||
                    event.actionMasked == MotionEvent.ACTION_POINTER_UP ||
                    event.actionMasked == MotionEvent.ACTION_CANCEL
                ) {
                    finishCompassScaleGesture()
                }
                // Consumed events reach neither the map nor other views.
                return true
            }
        }
        return super.dispatchTouchEvent(event)
    }

    private fun isCompassGestureCenterInside(event: MotionEvent): Boolean {
        // Only with the compass shown and at least two fingers down.
        if (!binding.btnShowLuoPan.isSelected || event.pointerCount < 2) {
            return false
        }
        val centerX = (event.getX(0) + event.getX(1)) / 2.0
        val centerY = (event.getY(0) + event.getY(1)) / 2.0
        val center = luoPanLockCenter ?: mapBox.cameraState.center
        val centerPixel = mapBox.pixelForCoordinate(center)
        // 2D radius is half the smaller side of the compass view times the size factor; 3D uses
        // 20% of the map width; e.g. an 800x1000 view at size 1.0 gives 400 px.
        val range = if (mapSetInfo.isLuoPan2D) {
            (binding.vLuoPan2DView.width.coerceAtMost(binding.vLuoPan2DView.height) * 0.5) *
                binding.vLuoPanController.luoPanImageSize
        } else {
            (binding.mapView.width * 0.2) * binding.vLuoPanController.luoPanImageSize
        }
        val dx = centerX - centerPixel.x
        val dy = centerY - centerPixel.y
        // Squared distances avoid a square root: a midpoint 300 px from center is inside a 400 px
        // radius.
        return dx * dx + dy * dy <= range * range
    }

    private fun finishCompassScaleGesture() {
        // Keeps the size reached by the pinch.
        binding.vLuoPanController.saveLuoPanImageSize()
        mapView.gestures.pinchToZoomEnabled = mapPinchEnabledBeforeCompassScale
        compassScaleGestureActive = false
        compassRotationGestureActive = false
        compassRotationPendingDelta = 0.0
    }

    private fun twoFingerAngle(event: MotionEvent): Double {
        if (event.pointerCount < 2) {
            // With fewer than two fingers the last angle is returned, so the delta is zero.
            return compassRotationLastAngle
        }
        // Angle of the line from the first to the second finger, in degrees -180..180.
        return Math.toDegrees(
            atan2(
                (event.getY(1) - event.getY(0)).toDouble(),
                (event.getX(1) - event.getX(0)).toDouble()
            )
        )
    }

    private fun updateCompassRotationGesture(event: MotionEvent) {
        val currentAngle = twoFingerAngle(event)
        // The delta is taken before the lock check, so a locked compass still updates the last
        // angle and drops the movement.
        val delta = shortestAngleDelta(currentAngle, compassRotationLastAngle)
        compassRotationLastAngle = currentAngle
        compassRotationPendingDelta += delta
        // Turns under one degree accumulate; nothing is applied until the total reaches one degree
        // either way.
        if (abs(compassRotationPendingDelta) < 1.0) {
            return
        }
        val appliedDelta = compassRotationPendingDelta
        compassRotationPendingDelta = 0.0

        if (binding.vLuoPanController.isLuoPanLocked()) {
            return
        }
        if (!::mapBox.isInitialized) {
            return
        }

        mapBox.apply {
            val cameraState = cameraState
            // Subtracts the turn from the bearing and wraps: bearing 10 minus 15 gives -5, then
            // 355.
            var newBearing = (cameraState.bearing - appliedDelta) % 360
            if (newBearing < 0) {
                newBearing += 360
            }
            setCamera(
                CameraOptions.Builder()
                    .center(cameraState.center)
                    .zoom(cameraState.zoom)
                    .pitch(cameraState.pitch)
                    .bearing(newBearing)
                    .build()
            )
        }
    }
    private fun requestGroundCompassEnable() {
        // Only one ground request at a time; the controller is shown as processing until 3D
        // reports.
        if (groundCompassEnablePending) return
        groundCompassEnablePending = true
        binding.vLuoPanController.setTieDiProcessing(true)
        set3DEnabled(true) { success ->
            if (!groundCompassEnablePending) return@set3DEnabled
            groundCompassEnablePending = false
            binding.vLuoPanController.setTieDiProcessing(false)
            if (success) {
                binding.vLuoPanController.setTieDiEnabled(true)
                applyGroundCompassState(true)
            } else {
                binding.vLuoPanController.setTieDiEnabled(false)
                showTip(this, "3D地形开启失败，请重试")
            }
        }
    }

    private fun applyGroundCompassState(isTieDi: Boolean) {
        binding.vLuoPanController.setTieDiEnabled(isTieDi)
        // Reloads the cached settings row from the box, replacing any in-memory changes.
        mapSetInfo =
            ObjectBox.store.boxFor(MapSetInfo::class.java).all[0]

        // Outside compass mode both displays are hidden whatever isTieDi says.
        if (!isCompassModeActive) {
            binding.vLuoPan2DView.isVisible = false
            mapBox.getStyle()?.let { style ->
                style.getLayerAs<RasterLayer>(Constans.LUOPAN_LAYER_ID)?.visibility(
                    Visibility.NONE
                )
            }
            return
        }
        mapBox.getStyle()?.let { style ->
            style.getSourceAs<ImageSource>(Constans.LUOPAN_SOURCE_ID)
                ?.coordinates(createCurLuoPanBounds(mapBox.cameraState.center))
            val luoPanVisible = if (isTieDi) {
                Visibility.VISIBLE
            } else {
                Visibility.NONE
            }
            style.getLayerAs<RasterLayer>(Constans.LUOPAN_LAYER_ID)?.visibility(
                luoPanVisible
            )
        }
        // Exactly one display is visible: the ground layer when isTieDi, the 2D view otherwise.
        binding.vLuoPan2DView.isVisible = !isTieDi
    }

    internal fun is3DReady(): Boolean {
        val style = mapBox.getStyle() ?: return false
        // Ready means the 3D button is selected and the DEM source and its terrain exist.
        return binding.change2D3D.isSelected && style.styleSourceExists(Constans.MAPBOX_DEM_SOURCE_ID) &&
                style.getTerrain(Constans.MAPBOX_DEM_SOURCE_ID) != null
    }

    /**
     * Switches between the flat 2D map and the tilted 3D terrain map. [onComplete] receives
     * whether the requested state was reached (for 3D: whether the terrain is usable).
     */
    private fun set3DEnabled(
        isEnabled: Boolean,
        onComplete: ((Boolean) -> Unit)? = null
    ) {
        // While a switch runs, only the latest target is kept and every callback waits for
        // finish3DTransition.
        if (is2D3DAnimating) {
            pending2D3DTarget = isEnabled
            onComplete?.let { pending3DReadyCallbacks.add(it) }
            return
        }
        // Already in the requested state: 2D reports true, 3D reports whether terrain is ready.
        if (binding.change2D3D.isSelected == isEnabled) {
            onComplete?.invoke(!isEnabled || is3DReady())
            return
        }
        onComplete?.let { pending3DReadyCallbacks.add(it) }
        // Without a loaded style the switch ends at once with failure.
        val style = mapBox.getStyle() ?: run { finish3DTransition(false); return }
        // Button, pitch gesture and controller change first; a throw in this block rolls them back
        // to 2D below.
        val prepared = runCatching {
            is2D3DAnimating = true
            binding.change2D3D.isSelected = isEnabled
            mapView.gestures.pitchEnabled = isEnabled
            binding.vLuoPanController.update2D3D(!isEnabled)
            // Back in 2D the ground compass is off, and the cached mapSetInfo must say so too.
            if (!isEnabled) applyGroundCompassState(false)
            if (isEnabled) {
                style.setProjection(projection(ProjectionName.MERCATOR))
                if (!style.styleSourceExists(Constans.MAPBOX_DEM_SOURCE_ID)) {
                    style.addSource(rasterDemSource(Constans.MAPBOX_DEM_SOURCE_ID, DemSourceConfig))
                }
                // The exaggeration saved by the tools sheet.
                style.setTerrain(terrain(Constans.MAPBOX_DEM_SOURCE_ID, TerrainExaggerationConfig)
                    .exaggeration(ObjectBox.store.boxFor(MapSetInfo::class.java).all[0].exaggeration))
                style.setAtmosphere(atmosphere(AtmosphereConfig))
                // Saved after terrain setup so the target zoom below can use it.
                original2DZoom = mapBox.cameraState.zoom
            }
        }
        if (prepared.isFailure) {
            binding.change2D3D.isSelected = false
            mapView.gestures.pitchEnabled = false
            binding.vLuoPanController.update2D3D(true)
            finish3DTransition(false)
            return
        }
        // Entering 3D from zoom 15 goes to 14.75 at pitch 60; leaving returns to 15 at pitch 0, or
        // keeps the current zoom if none was saved.
        val targetZoom = clampMapZoom(if (isEnabled) original2DZoom!! - 0.25 else original2DZoom ?: mapBox.cameraState.zoom)
        val pitchAnim = mapView.camera.createPitchAnimator(
            cameraAnimatorOptions(if (isEnabled) 60.0 else 0.0), PitchAnimatorConfig
        )
        val zoomAnim = mapView.camera.createZoomAnimator(
            cameraAnimatorOptions(targetZoom), ZoomAnimatorConfig
        )
        // Both animators share this listener, so the second end completes the switch.
        val listener = Set3DEnabledListener(Ref.BooleanRef(), Ref.IntRef(), Ref.BooleanRef(), isEnabled, style, this)
        pitchAnim.addListener(listener)
        zoomAnim.addListener(listener)
        mapView.camera.playAnimatorsTogether(pitchAnim, zoomAnim)
    }

    fun finish3DTransition(isSuccess: Boolean) {
        // Cleared before callbacks run, so a callback that asks for another switch starts it at
        // once.
        is2D3DAnimating = false
        val nextTarget = pending2D3DTarget
        pending2D3DTarget = null
        val callbacks = pending3DReadyCallbacks.toList()
        pending3DReadyCallbacks.clear()
        callbacks.forEach { it(isSuccess) }
        // A queued target is applied only if it differs from the state just reached.
        nextTarget?.takeIf { it != binding.change2D3D.isSelected }?.let { set3DEnabled(it) }
    }

    // Fills the long-click panel: distance, elevation, reverse-geocoded address and coordinates,
    // and wires its save and third-party map buttons.
    private fun handleLongClickData(point: Point) {
        // May be null when no elevation is available; the panel then shows a failure text.
        val elevation: Double? = mapBox.getElevation(point)

        val last = lastLocation
        // Straight-line distance in kilometres from the last fix; 0 when there has never been a
        // fix.
        val distance = if (last != null) {
            TurfMeasurement.length(LineString.fromLngLats(listOf(last, point)), "kilometres")
        } else {
            0.0
        }
        if(elevation !=null) binding.tvDistanceHaiBa.text =
            "离我%.2f公里 | 海拔:%.2f米".format(distance, elevation)
        else  binding.tvDistanceHaiBa.text =
            "离我%.2f公里 | 海拔:获取失败".format(distance)

        // Create an instance of the Search SDK
        val searchEngine: SearchEngine =
            SearchEngine.createSearchEngineWithBuiltInDataProviders(
                SearchEngineSettings(getString(R.string.mapbox_access_token))
            )

        // Asks for one reverse-geocode result; a blocked address hides the whole panel.
        searchRequestTask = searchEngine.search(ReverseGeoOptions.Builder(point).limit(1).build(), object :
            SearchCallback {
            override fun onError(e: Exception) {
                binding.tvLongCLickAddress.text = e.message.toString()
            }

            override fun onResults(results: List<SearchResult>, responseInfo: ResponseInfo) {
                val info = results.firstOrNull()?.fullAddress.orEmpty()
                if (PoiContentFilter.isBlocked(info)) {
                    binding.tvLongCLickAddress.text = ""
                    binding.lytLongClick.visibility = View.GONE
                    updateTianDiTuApprovalVisibility()
                    return
                }
                binding.tvLongCLickAddress.text = info
            }

        })

        binding.tvCoordinate.text =
            "%.6f,%.6f".format(point.latitude(), point.longitude())

        // Listener is replaced on every long click, so it uses this point and elevation.
        binding.tvLongClickSave.setOnClickListener {
            if (!MarkerCreationAccess.canCreateMarker(this)) {
                return@setOnClickListener
            }
            val markerBinding =
                ViewEditMarkerBinding.bind(
                    LayoutInflater.from(this)
                        .inflate(R.layout.view_edit_marker, this.binding.root, false)
                )
            markerBinding.tvMarkerType.text = MARKER_TYPE_POINT
            markerBinding.tvMarkerAttr.text =
                "经纬度：" + this.binding.tvCoordinate.text + "\r\n" +
                    if (elevation != null) "海拔:%.2f米".format(elevation) else "海拔:获取失败"
            showConfirmDialog(this, markerBinding.root) { dialogInterface, _ ->
                if (!MarkerCreationAccess.canCreateMarker(this)) {
                    return@showConfirmDialog
                }
                if (PoiContentFilter.isBlocked(markerBinding.tvMarkerName.text.toString(), this.binding.tvLongCLickAddress.text.toString())) {
                    showTip(this, "该地点不可保存")
                    return@showConfirmDialog
                }
                val favorInfo = FavorInfo()
                favorInfo.name = markerBinding.tvMarkerName.text.toString()
                favorInfo.type = MARKER_TYPE_POINT
                favorInfo.tableName = MARKER
                favorInfo.remark = ""
                // Saves the geometry held by the annotation manager, which appendPoint set on long
                // click.
                favorInfo.detail = markPointAnnotationManager?.data!!.geometry.toJson()
                ObjectBox.store.boxFor(FavorInfo::class.java).put(favorInfo)
                Toast.makeText(this, "保存成功", Toast.LENGTH_LONG).show()
                //通知地图上显示点标注
                EventBus.getDefault().post(FavorInfoChange(MARKER_TYPE_POINT))
                dialogInterface.dismiss()
            }
        }
        binding.tvLongClickThird.setOnClickListener {
            // Passes camera center as origin and the pressed point as target.
            thirdPartyMapSelector.setLocationData(
                mapBox.cameraState.center,
                point,
                binding.tvLongCLickAddress.text.toString()
            )
            thirdPartyMapDialog.show()
        }
        binding.lytLongClick.visibility = View.VISIBLE
        updateTianDiTuApprovalVisibility()
    }

    internal fun showSelectMapLayer(mapSourceInfo: MapSourceInfo?) {
        mapSourceInfo?.let {
            // Sources of type history open another screen instead of changing this map.
            if (it.type == "history") {
                val cameraState = mapBox.cameraState
                val center = cameraState.center
                HistoryMapActivity.launch(
                    this,
                    it.url,
                    center.longitude(),
                    center.latitude(),
                    mapBox.cameraState.zoom
                )
                return
            }
            mapBox.getStyle()?.let { style ->
                showCustomMap(style, it.url)
            } ?: run {
                // Stored until the style load callback applies it.
                pendingMapSourceInfo = it
            }
        }
    }

    private fun showCustomMap(style: Style, mapSourceUrl: String?) {
        // Only a non-blank URL passed in is saved; the fallback is shown without saving.
        val persistSelection = !mapSourceUrl.isNullOrBlank()
        val mapUrl = mapSourceUrl?.takeIf { it.isNotBlank() }
            ?: Constans.innerLayerList.firstOrNull()?.url
        // With no usable URL the road labels are shown so the map is not blank.
        if (mapUrl.isNullOrBlank()) {
            style.getLayer(LAYOUT_ROAD_LABEL)?.visibility(Visibility.VISIBLE)
            showTip(this, "未找到可用的默认图源")
            return
        }

        try {
            showCustomMapLayer(style, mapUrl, persistSelection)
        } catch (e: Exception) {
            style.getLayer(LAYOUT_ROAD_LABEL)?.visibility(Visibility.VISIBLE)
            showTip(this, "图源加载失败，请切换其他图源")
        }
    }

    private fun showCustomMapLayer(style: Style, mapSourceUrl: String, shouldPersistSelection: Boolean) {
        // Both base slots are hidden first, so only the rebuilt one ends up visible.
        if (style.styleLayerExists(Constans.CUSTOM_LAYER_ID)) {
            style.getLayer(Constans.CUSTOM_LAYER_ID)?.visibility(Visibility.NONE)
        }

        if (style.styleLayerExists(Constans.MAPBOX_LAYER_ID)) {
            style.getLayer(Constans.MAPBOX_LAYER_ID)?.visibility(Visibility.NONE)
        }

        // URLs containing mapbox use the Mapbox slot, all others the custom slot; the chosen
        // slot's layer and source are removed and rebuilt, the other stays hidden.
        if (mapSourceUrl.contains("mapbox")) {
            if (style.styleLayerExists(Constans.MAPBOX_LAYER_ID)) {
                style.removeStyleLayer(Constans.MAPBOX_LAYER_ID)
            }

            if (style.styleSourceExists(Constans.MAPBOX_LAYER_SOURCE)) {
                style.removeStyleSource(Constans.MAPBOX_LAYER_SOURCE)
            }

            style.addSource(rasterSource(Constans.MAPBOX_LAYER_SOURCE, RasterTilesConfig(mapSourceUrl)))

            style.addLayerBelow(rasterLayer(Constans.MAPBOX_LAYER_ID, Constans.MAPBOX_LAYER_SOURCE, RasterLayerNearestDsl),
                Constans.CUSTOM_CODE_LAYER_ID)

            style.getLayer(Constans.MAPBOX_LAYER_ID)?.visibility(Visibility.VISIBLE)
            currentBaseRasterLayerId = Constans.MAPBOX_LAYER_ID
        } else {
            if (style.styleLayerExists(Constans.CUSTOM_LAYER_ID)) {
                style.removeStyleLayer(Constans.CUSTOM_LAYER_ID)
            }

            if (style.styleSourceExists(Constans.CUSTOM_LAYER_SOURCE)) {
                style.removeStyleSource(Constans.CUSTOM_LAYER_SOURCE)
            }

            style.addSource(rasterSource(Constans.CUSTOM_LAYER_SOURCE, RasterTilesConfig(mapSourceUrl)))

            style.addLayerBelow(rasterLayer(Constans.CUSTOM_LAYER_ID, Constans.CUSTOM_LAYER_SOURCE, RasterLayerNearestDsl),
                Constans.CUSTOM_CODE_LAYER_ID)

            style.getLayer(Constans.CUSTOM_LAYER_ID)?.visibility(Visibility.VISIBLE)
            currentBaseRasterLayerId = Constans.CUSTOM_LAYER_ID
        }

        // The new layer gets the filter now because settings changes only apply it to the current
        // layer.
        applyRasterFilter(style)

        if (shouldPersistSelection) {
            val dao = ObjectBox.store.boxFor(MapSetInfo::class.java)
            // Ensures the settings row exists before saving the URL.
            if (dao.all.isEmpty()) {
                dao.put(MapSetInfo())
            }
            val info = dao.all[0]
            info.mapSourceUrl = mapSourceUrl
            dao.put(info)
        }

        currentMapSourceUrl = mapSourceUrl
        // Must follow currentMapSourceUrl so the cap reflects the new source.
        applyMapSourceZoomLimit(style)
        updateTianDiTuApprovalVisibility()
    }

    private fun isTiandituImagerySource(url: String? = currentMapSourceUrl): Boolean {
        // Compares with the first built-in entry; false when the list is empty and the URL is
        // non-null.
        return url == Constans.innerLayerList.getOrNull(0)?.url
    }

    // The first built-in imagery source is capped at a lower zoom than the others
    internal fun getMaxZoomForMapSource(url: String? = currentMapSourceUrl): Double {
        return if (isTiandituImagerySource(url)) TIANDITU_IMAGERY_MAX_ZOOM else DEFAULT_MAP_MAX_ZOOM
    }

    private fun applyMapSourceZoomLimit(style: Style? = mapBox.getStyle()) {
        val maxZoom = getMaxZoomForMapSource()
        // The camera bound caps pinch and animation zoom for all sources.
        mapBox.setBounds(CameraBoundsOptions.Builder().maxZoom(maxZoom).build())

        // Looks up a source by the stored layer id, with an empty id when no base layer was set.
        style?.getSourceAs<RasterSource>(currentBaseRasterLayerId ?: "")?.apply {
            maxzoom(maxZoom.toLong())
        }
        style?.getSourceAs<RasterSource>(Constans.CUSTOM_LAYER_RODE_SOURCE)?.apply {
            maxzoom(maxZoom.toLong())
        }

        val camera = mapBox.cameraState
        // A camera beyond the new cap is moved to it, keeping center, bearing and pitch: 20 on the
        // capped source becomes 18.
        if (camera.zoom > maxZoom) {
            mapBox.setCamera(
                    CameraOptions.Builder()
                            .center(camera.center)
                            .zoom(maxZoom)
                            .bearing(camera.bearing)
                            .pitch(camera.pitch)
                            .build()
            )
        }
    }

    private fun clampMapZoom(zoom: Double): Double {
        // Caps only the upper end; lower values pass unchanged.
        return zoom.coerceAtMost(getMaxZoomForMapSource())
    }

    private fun updateTianDiTuApprovalVisibility() {
        // The badge shows only for the first two built-in sources and only when no long-click
        // panel, compass or draw overlay is visible.
        val isTiandituSource =
            Constans.innerLayerList.getOrNull(0)?.url == currentMapSourceUrl ||
                Constans.innerLayerList.getOrNull(1)?.url == currentMapSourceUrl
        val tipVisible = binding.lytLongClick.visibility == View.VISIBLE
        val isLuoPaned = binding.btnShowLuoPan.isSelected
        val drawTipVisible = binding.vDrawViewController.visibility == View.VISIBLE
        binding.lytTianDiTuApproval.visibility = when {
            isTiandituSource && !tipVisible && !isLuoPaned && !drawTipVisible -> View.VISIBLE
            else -> View.GONE
        }
    }

    private fun applyRasterFilter(style: Style? = mapBox.getStyle()) {
        val layerId = currentBaseRasterLayerId ?: return
        val isRasterFilterOpen = SettingUtils.getSettingRasterFilter()
        style?.getLayerAs<RasterLayer>(layerId)?.apply {
            // Filter on sets saturation 0.55 and contrast 0.12; off resets both to 0, and the
            // brightness and hue values are reset either way.
            rasterSaturation(if (isRasterFilterOpen) 0.55 else 0.0)
            rasterContrast(if (isRasterFilterOpen) 0.12 else 0.0)
            rasterBrightnessMin(0.0)
            rasterBrightnessMax(1.0)
            rasterHueRotate(0.0)
        }
    }

    private fun createCurLuoPanBounds(cameraCenter: Point, luoPan3DRoate: Double = 0.0): List<List<Double>> {
        // Compass width in metres is meters per pixel times map width times 0.2 times the size
        // factor; e.g. 2 m/px, 1080 px, size 1.0 gives 432 m.
        val metersPerPixel = mapBox.getMetersPerPixelAtLatitude(cameraCenter.latitude())
        val mapWidthMeter = metersPerPixel * binding.mapView.width
        val luoPanSize = mapWidthMeter * 0.2 * binding.vLuoPanController.luoPanImageSize
        return MapMathUtil.createLuopanBounds(cameraCenter, luoPanSize, luoPan3DRoate)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Camera permission continues to the QR scanner only if granted.
        if (requestCode == REQ_PERM_CAMERA) {
            if (PermissionUtil.requireCameraPermissions(this, false)) {
                ScanQrCodeActivity.launch(this)
            }
        } else if (requestCode == REQ_PERM_LOCATION) {
            // Clears the in-flight flag so the next location request can show the purpose dialog
            // again.
            locationPermissionRequestInFlight = false
            if (PermissionUtil.hasLocationPermission(this)) {
                PermissionUtil.updateLocationDenialState(this, false)
                val action = pendingLocationPermissionAction
                pendingLocationPermissionAction = null
                action?.invoke()
            } else {
                // Denial without rationale is treated as permanent and stored, so the next request
                // opens app settings instead.
                val shouldShowRationale =
                    shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION) ||
                        shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)

                PermissionUtil.updateLocationDenialState(this, !shouldShowRationale)

                if (!shouldShowRationale) {
                    showTip(this, "定位权限已被永久拒绝，请前往系统设置开启")
                } else {
                    showTip(this, "未获得定位权限，仍可继续浏览地图")
                }

                // Both pending actions are dropped after a denial.
                pendingLocationPermissionAction = null
                pendingLocationReadyAction = null
            }
        }
    }

    private fun finalCompassScreenRotation(): Double {
        // 2D uses the overlay view's rotation; 3D uses the ground rotation plus declination minus
        // the map bearing.
        return if (mapSetInfo.isLuoPan2D) {
            binding.vLuoPan2DView.rotation.toDouble()
        } else {
            (luopan3DRoate + binding.vLuoPanController.userDeclination) - mapBox.cameraState.bearing
        }
    }

    private fun updateSittingFacingPanel() {
        if (!::mapSetInfo.isInitialized) return
        if (!binding.vLuoPanController.isSittingFacingOpen()) return

        // Negated screen rotation plus the crosshair angle gives the facing; e.g. rotation -30 and
        // crosshair 90 give 120.
        val mapRotateDegree = -finalCompassScreenRotation()
        val centerDegree = normalizeCompassDegree(
            mapRotateDegree + binding.vLuoPanController.tianXinDegree
        )
        val result = SittingFacingCalculator.calculate(centerDegree.toFloat())
        binding.vLuoPanController.updateSittingFacing(
            result,
            binding.vLuoPanController.userDeclination
        )
    }

    private fun startGeomagnetismCenterUpdates() {
        geomagnetismCenterUpdatesActive = true
        // Forces one update right away, skipping the 200 ms throttle.
        refreshGeomagnetismForMapCenter(force = true)
    }

    private fun stopGeomagnetismCenterUpdates() {
        geomagnetismCenterUpdatesActive = false
        geomagnetismUpdateHandler.removeCallbacks(finalGeomagnetismUpdate)
    }

    private fun refreshGeomagnetismForMapCenter(force: Boolean) {
        if (!geomagnetismCenterUpdatesActive) return
        if (!::binding.isInitialized || !::mapBox.isInitialized) return
        if (!binding.vLuoPanController.isGeomagnetismOpen()) return

        // Throttle to one update per 200 ms unless forced
        if (!force) {
            geomagnetismUpdateHandler.removeCallbacks(finalGeomagnetismUpdate)
            geomagnetismUpdateHandler.postDelayed(finalGeomagnetismUpdate, 200)
        }
        val now = SystemClock.elapsedRealtime()
        // Unforced calls within 200 ms of the last applied update only leave the trailing timer.
        if (!force && now - lastGeomagnetismUpdateElapsed < 200) return
        lastGeomagnetismUpdateElapsed = now

        // Declination is computed for the camera center at altitude 0.
        binding.vLuoPanController.updateGeomagnetism(mapBox.cameraState.center, 0.0)
    }

    fun updateLuoPanImage() {
        // Non-default faces need confirmed membership; otherwise the default face is used and the
        // saved choice cleared.
        if (
            (louPanImageInfo.isCustom || louPanImageInfo.imageInt != defaultCompassResource) &&
            !isCompassVipAvailable()
        ) {
            louPanImageInfo = whiteCompassInfo()
            SharedPreferencesUtils.clearLuoPanSelection()
        }

        val bitmap = decodeCompassBitmap(louPanImageInfo)
        // An undecodable face is replaced by the default, which calls back into this method; an
        // undecodable default just stops.
        if (bitmap == null) {
            if (louPanImageInfo.imageInt != defaultCompassResource || louPanImageInfo.isCustom) {
                applyDefaultCompass()
            }
            return
        }

        binding.vLuoPan2DView.setImageBitmap(bitmap)
        binding.vLuoPan2DView.imageAlpha = 255
        // Outside compass mode the face is set on the view but both displays stay hidden.
        if (!isCompassModeActive) {
            binding.vLuoPan2DView.visibility = View.GONE
            mapBox.getStyle()?.getLayerAs<RasterLayer>(Constans.LUOPAN_LAYER_ID)?.visibility(Visibility.NONE)
            return
        }

        mapBox.getStyle()?.let { mapStyle ->
            val luoPanLayer = mapStyle.getLayerAs<RasterLayer>(Constans.LUOPAN_LAYER_ID)
            luoPanLayer?.visibility(Visibility.NONE)
            mapStyle.getSourceAs<ImageSource>(Constans.LUOPAN_SOURCE_ID)?.let { imageSource ->
                val imagePixels = bitmap.copy(Bitmap.Config.ARGB_8888, true)
                val inputBuffer: ByteBuffer = ByteBuffer.allocate(imagePixels.byteCount)
                imagePixels.copyPixelsToBuffer(inputBuffer)
                imageSource.updateImage(
                    Image(
                        imagePixels.width,
                        imagePixels.height,
                        inputBuffer.array()
                    )
                )
            }
            // The ground layer is shown only when not in 2D mode.
            if (::mapSetInfo.isInitialized && luoPanLayer != null) {
                luoPanLayer.visibility(if (mapSetInfo.isLuoPan2D) Visibility.NONE else Visibility.VISIBLE)
            }
        }
    }

    private fun decodeCompassBitmap(info: LuoPanImageInfo): Bitmap? {
        return runCatching {
            when {
                // Custom faces come from stored bytes; built-in ones must pass
                // isValidCompassResource; any decode error yields null.
                info.isCustom -> info.imageByte?.let { imageByte ->
                    BitmapFactory.decodeByteArray(imageByte, 0, imageByte.size)
                }
                isValidCompassResource(info.imageInt) ->
                    BitmapFactory.decodeResource(resources, info.imageInt)
                else -> null
            }
        }.getOrElse { null }
    }

    fun updateLuoPanBounds(center: Point) {
        // Does nothing unless compass mode is on.
        if (!isCompassModeActive) return

        mapBox.getStyle()?.let { mapStyle ->
            val luoPanLayer = mapStyle.getLayerAs<RasterLayer>(Constans.LUOPAN_LAYER_ID)!!
            luoPanLayer.visibility(Visibility.NONE)
            mapStyle.getSourceAs<ImageSource>(Constans.LUOPAN_SOURCE_ID)?.also { imageSource ->
                val rotation = if (luoPanFollowRotate) luopan3DRoate else 0.0
                val declination = binding.vLuoPanController.userDeclination
                imageSource.coordinates(
                    createCurLuoPanBounds(center, rotation + declination)
                )
            }
            luoPanLayer.visibility(if (mapSetInfo.isLuoPan2D) Visibility.NONE else Visibility.VISIBLE)
        }
        // The 2D view is offset only while locked, to the pixel of the given center.
        binding.vLuoPan2DView.offsetCenter =
            luoPanLockCenter?.let { mapBox.pixelsForCoordinates(listOf(center))[0] }
        binding.vLuoPan2DView.setZoom(binding.vLuoPanController.luoPanImageSize)
        // The 2D view shows only in 2D mode, the ground layer only otherwise.
        binding.vLuoPan2DView.visibility = if (mapSetInfo.isLuoPan2D) View.VISIBLE else View.GONE
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Screenshot results are handed off before the image-pick checks.
        if (requestCode == REQ_SCREENSHOT_CREATE_DOCUMENT) {
            ScreenshotUtil.handleCreateDocumentResult(this, resultCode, data)
            return
        }

        if (requestCode != REQ_IMAGE_OPEN || resultCode != Activity.RESULT_OK) return
        // A picked image is refused without confirmed membership and the default face is enforced.
        if (!isCompassVipAvailable()) {
            ensureAllowedCompass()
            return
        }

        val uri = data?.data ?: return
        val selectedBitmap = try {
            contentResolver.openInputStream(uri)?.use { input ->
                BitmapFactory.decodeStream(input)
            }
        } catch (e: Exception) {
            null
        }
        if (selectedBitmap == null) {
            showTip(this, "无法读取所选罗盘图片")
            return
        }

        val output = ByteArrayOutputStream()
        // Stored as PNG at quality 100 as a new custom face, then the selector list refreshes.
        selectedBitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
        val luoPanImgInfoBox = ObjectBox.store.boxFor(LuoPanImageInfo::class.java)
        luoPanImgInfoBox.put(
            LuoPanImageInfo().apply {
                isCustom = true
                imageByte = output.toByteArray()
            }
        )
        luoPanSelector.notifyLuoPanImgData()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes the draw overlay, clearing its canvas and restoring panels, before
            // asking to exit.
            if (binding.vDrawViewController.visibility == View.VISIBLE) {
                binding.vDrawViewController.visibility = View.GONE
                binding.vDrawViewController.clearCanvas()
                binding.leftController.visibility = View.VISIBLE
                binding.rightController.visibility = View.VISIBLE
                binding.topController.visibility = View.VISIBLE
                updateTianDiTuApprovalVisibility()
                return true
            }
            showConfirmDialog(this, "确认要退出吗？") { dialog, _ ->
                this.finish()
                dialog?.dismiss()
            }
        }
        return false
    }

    private fun applyLuoPanDeclination() {
        binding.vLuoPanController.apply {
            // 磁偏角
            val declination: Double = userDeclination.toDouble()
            //二维罗盘
            val bearingValue = if (
                luoPanFollowRotate && (luoPanFollowType == Constans.LUOPAN_FOLLOW_TYPE_BOTH
                        || luoPanFollowType == Constans.LUOPAN_FOLLOW_TYPE_ONLYLUOPAN)
                && lastSensorBearing != null
            ) {
                lastSensorBearing!!
            } else {
                mapBox.cameraState.bearing
            }
            // Example: map bearing 30 and declination 5 rotate the view to -25 degrees.
            val luopanAngle: Double = -bearingValue + declination //将二维罗盘与地球磁场平行对准的角度
            //二维罗盘旋转
            binding.vLuoPan2DView.rotation = luopanAngle.toFloat()
            //平行显示面板，包裹三维矩形面板
            updateLuoPanBounds(luoPanLockCenter ?: mapBox.cameraState.center)
            updateSittingFacingPanel()
        }
    }

    private fun isDeviceFollowEnabled(): Boolean {
        // Any of the three follow modes counts, but only while following is turned on.
        return luoPanFollowRotate && (luoPanFollowType == Constans.LUOPAN_FOLLOW_TYPE_BOTH
                || luoPanFollowType == Constans.LUOPAN_FOLLOW_TYPE_ONLYLUOPAN
                || luoPanFollowType == Constans.LUOPAN_FOLLOW_TYPE_ONLYMAP)
    }

    private fun registerOrientationSensor() {
        // Rotation vector is preferred; otherwise both accelerometer and magnetometer must exist
        // and register.
        if (orientationSensorRegistered) return

        val vectorSensor = orientationSensorManager
            .getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
        val registered = if (vectorSensor != null) {
            orientationSensorManager.registerListener(
                orientationSensorListener,
                vectorSensor,
                SensorManager.SENSOR_DELAY_GAME
            )
        } else {
            val accelerometer = orientationSensorManager
                .getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            val magneticField = orientationSensorManager
                .getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
            val accelerometerRegistered = accelerometer != null &&
                    magneticField != null &&
                    orientationSensorManager.registerListener(
                        orientationSensorListener,
                        accelerometer,
                        SensorManager.SENSOR_DELAY_GAME
                    )
            // The magnetometer is tried only after the accelerometer registered; the flag is true
            // only if both did.
            val magneticFieldRegistered = accelerometerRegistered &&
                    orientationSensorManager.registerListener(
                        orientationSensorListener,
                        magneticField,
                        SensorManager.SENSOR_DELAY_GAME
                    )
            magneticFieldRegistered
        }

        orientationSensorRegistered = registered
    }

    private fun unregisterOrientationSensor() {
        // unregisterListener removes the listener from all sensors it was registered on.
        if (!orientationSensorRegistered) return

        orientationSensorManager.unregisterListener(orientationSensorListener)
        orientationSensorRegistered = false
    }

    private fun applyBearingUpdate(bearing: Double) {
        // BOTH and ONLYLUOPAN turn the 2D compass to offset the device heading plus declination.
        if (luoPanFollowType == Constans.LUOPAN_FOLLOW_TYPE_BOTH
            || luoPanFollowType == Constans.LUOPAN_FOLLOW_TYPE_ONLYLUOPAN
        ) {
            binding.vLuoPan2DView.rotation =
                (-bearing + binding.vLuoPanController.userDeclination).toFloat()
        }

        if (luoPanFollowType == Constans.LUOPAN_FOLLOW_TYPE_ONLYLUOPAN) {
            // ONLYLUOPAN rotates the ground image against the heading; ONLYMAP rotates it with the
            // heading; both rebuild bounds.
            luopan3DRoate = -bearing
            val lockCenter = luoPanLockCenter
            if (lockCenter != null) {
                updateLuoPanBounds(lockCenter)
            } else {
                updateLuoPanBounds(mapBox.cameraState.center)
            }
        } else if (luoPanFollowType == Constans.LUOPAN_FOLLOW_TYPE_ONLYMAP) {
            luopan3DRoate = bearing
            val lockCenter = luoPanLockCenter
            if (lockCenter != null) {
                updateLuoPanBounds(lockCenter)
            } else {
                updateLuoPanBounds(mapBox.cameraState.center)
            }
        }

        // BOTH and ONLYMAP turn the map to the heading over 100 ms, replaying the current center.
        if (luoPanFollowType == Constans.LUOPAN_FOLLOW_TYPE_BOTH
            || luoPanFollowType == Constans.LUOPAN_FOLLOW_TYPE_ONLYMAP
        ) {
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
        // Wraps any value into 0..360: -30 gives 330, 725 gives 5.
        return ((value % 360.0) + 360.0) % 360.0
    }

    private fun normalizeCompassDegree(value: Double): Double {
        return ((value % 360.0) + 360.0) % 360.0
    }

    private fun shortestAngleDelta(current: Double, previous: Double): Double {
        // Folds the difference into -180..180 so crossing ±180 is a small turn: 170 after -170
        // gives -20, not 340.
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
    fun onLuoPanFollowChange(change: LuoPanFollowChange) {
    }
}
