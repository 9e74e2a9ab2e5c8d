package com.torderia.android.xmap.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.SensorManager
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.core.os.CancellationSignal
import com.torderia.android.xmap.R
import com.torderia.android.xmap.bean.PoiInfo
import com.torderia.android.xmap.databinding.ActivityMainBinding
import com.torderia.android.xmap.event.DrawInfoFocus
import com.torderia.android.xmap.event.FavorInfoChange
import com.torderia.android.xmap.event.FavorInfoFocus
import com.torderia.android.xmap.event.LogoutEvent
import com.torderia.android.xmap.event.MapSourceInfoChange
import com.torderia.android.xmap.event.PoiFocus
import com.torderia.android.xmap.event.PoiSearchFocus
import com.torderia.android.xmap.event.SessionExpiredEvent
import com.torderia.android.xmap.ui.dialog.showTip
import com.torderia.android.xmap.ui.map.moveCamera
import com.torderia.android.xmap.ui.view.AnnotationDrawer
import com.torderia.android.xmap.ui.view.DrawView
import com.torderia.android.xmap.ui.view.LayerSelector
import com.torderia.android.xmap.ui.view.LuoPanSelector
import com.torderia.android.xmap.ui.view.PoiDrawer
import com.torderia.android.xmap.ui.view.SettingMarkMeasureSelector
import com.torderia.android.xmap.ui.view.ThirdPartyMapSelector
import com.torderia.android.xmap.util.BottomSheetHelper
import com.torderia.android.xmap.util.LogUtil
import com.torderia.android.xmap.util.MarkPointAnnotationManager
import com.torderia.android.xmap.util.ObjectBox
import com.torderia.android.xmap.util.PermissionUtil
import com.torderia.android.xmap.util.PoiContentFilter
import com.torderia.android.xmap.util.SessionManager
import com.torderia.android.xmap.util.ThemeUtil
import com.torderia.android.xmap.util.dp2px
import com.torderia.android.xmap.vo.SearchHistoryInfo
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.search.common.AsyncOperationTask
import kotlin.math.max
import kotlin.math.min
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseActivity() {
    companion object {

        fun launch(activity: Activity) {
            val intent = Intent(activity, MainActivity::class.java)
            activity.startActivity(intent)
        }

        private const val LOCATION_REQUEST_TIMEOUT_MS = 15_000L
        /**
         * Kept in the companion, so it is shared by all instances and outlives this activity
         * within the process.
         */
        var lastLocation: Point? = null
    }

    lateinit var binding: ActivityMainBinding

    private lateinit var mapView: MapView
    private var markPointAnnotationManager: MarkPointAnnotationManager? = null
        get() {
            // Created on first access. It needs mapView, so it must not be read before onCreate
            // assigns it.
            if (field == null) field = MarkPointAnnotationManager(mapView)
            return field
        }
    private val compassScaleDetector by lazy {
        ScaleGestureDetector(this, object : ScaleGestureDetector.OnScaleGestureListener {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                // Pinch-resizing applies only in compass mode, with the luopan not shown and
                // device following off. Returning false leaves the gesture unconsumed.
                if (binding.btnShowLuoPan.isSelected || isDeviceFollowEnabled() || !isCompassModeActive) return false
                (binding.vCompassController.layoutParams as FrameLayout.LayoutParams).apply {
                    val width = width
                    width?.let {
                        val max = 700f.dp2px()
                        val min = 1000f.dp2px()
                        this.width = min(max, max(min, width.times(detector.scaleFactor).toInt()))
                    }
                    val height = height
                    height?.let {
                        val max = 700f.dp2px()
                        val min = 1000f.dp2px()
                        this.height = min(max, max(min, height.times(detector.scaleFactor).toInt()))
                    }

                }
                (binding.vScaleController.layoutParams as FrameLayout.LayoutParams).apply {
                    val width = width
                    width?.let {
                        val max = 90f.dp2px()
                        val min = 132f.dp2px()
                        this.width = min(max, max(min, width.times(detector.scaleFactor).toInt()))
                    }
                    val height = height
                    height?.let {
                        val max = 90f.dp2px()
                        val min = 132f.dp2px()
                        this.height = min(max, max(min, height.times(detector.scaleFactor).toInt()))
                    }

                }
                return true
            }

            // Returning true is required, or onScale is never delivered for this gesture.
            override fun onScaleBegin(detector: ScaleGestureDetector) = true

            override fun onScaleEnd(detector: ScaleGestureDetector) {
            }

        })
    }

    private val defaultCompassResource by lazy {
        when {
            ThemeUtil.isThemeBlack(this) -> R.mipmap.test_rose_bg_black
            else -> R.mipmap.test_rose_bg_white
        }
    }

    private lateinit var annotationDrawer: AnnotationDrawer
    private var searchRequestTask: AsyncOperationTask? = null
    private var isCompassModeActive = false
    private var pendingLocationPermissionAction: (() -> Unit)? = null
    private var pendingLocationReadyAction: ((Point) -> Unit)? = null
    private var locationRequestInProgress = false
    private var locationCancellationSignal: CancellationSignal? = null
    private val locationRequestHandler = Handler(Looper.getMainLooper())
    /**
     * Runs on the main looper 15 s after a request starts, ending it and telling the user to check
     * system location.
     */
    private val locationRequestTimeout = Runnable {
        stopOneShotLocation()
        showTip("定位超时，请确认系统定位服务已开启")
    }

    private var indicatorLocation: Point? = null
    /**
     * Uses elapsedRealtime, which is monotonic and unaffected by wall-clock changes.
     */
    private var lastIndicatorLocationElapsed = 0L
    private var compassEntryLaunchInProgress = false
    private var compassMembershipVerified = false
    private val compassMembershipHandler = Handler(Looper.getMainLooper())
    /**
     * Posted on the main looper. On expiry, a shown luopan is closed through performClick so its
     * own click handling runs, then the default compass is restored.
     */
    private val compassMembershipExpiryRunnable = Runnable {
        compassMembershipVerified = false
        if (isCompassModeActive) {
            if (binding.btnShowLuoPan.isSelected) binding.btnShowLuoPan.performClick()
            applyDefaultCompass()
        }
        refreshCompassMembership()
    }

    private val orientationSensorManager by lazy { getSystemService(Context.SENSOR_SERVICE) as SensorManager }
    private val systemLocationManager by lazy { getSystemService(LOCATION_SERVICE) as LocationManager }


    private val poiDrawer by lazy { PoiDrawer(mapView) }
    internal val luoPanSelector by lazy { LuoPanSelector(this) }
    private val luopanSelectDialog by lazy {
        BottomSheetDialog(this).apply {
            BottomSheetHelper.setPeekHeightToContentHeight(this, luoPanSelector.root)
        }
    }
    private val layerSelectDialogContentView by lazy { LayerSelector(this) }
    private val layerSelectDialog by lazy {
        BottomSheetDialog(this).apply {
            BottomSheetHelper.setPeekHeightToContentHeight(this, layerSelectDialogContentView.root)
        }
    }
    private val settingMarkMeasureDialogContentView by lazy { SettingMarkMeasureSelector(this) }
    private val settingMarkMeasureDialog by lazy {
        BottomSheetDialog(this).apply {
            BottomSheetHelper.setPeekHeightToContentHeight(this, settingMarkMeasureDialogContentView.root)
        }
    }
    internal val thirdPartyMapSelector by lazy { ThirdPartyMapSelector(this) }
    internal val thirdPartyMapDialog by lazy {
        BottomSheetDialog(this).apply {
            BottomSheetHelper.setPeekHeightToContentHeight(this, thirdPartyMapSelector.root)
        }
    }
    private val settingDialog by lazy {
        BottomSheetDialog(this).apply {
            BottomSheetHelper.setPeekHeightToContentHeight(this, binding.setting.root)
        }
    }
    private val toolDialog by lazy {
        BottomSheetDialog(this).apply {
            BottomSheetHelper.setPeekHeightToContentHeight(this, binding.tools.root)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // mapView must be set before initMapBox and initView. The EventBus subscription comes
        // after the views exist, since every handler touches them.
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mapView = binding.mapView
        initMapBox()

        initView()
        EventBus.getDefault().register(this)
        refreshCompassMembership()
    }

    override fun onResume() {
        super.onResume()
        // Cleared on every resume so a finished compass entry launch cannot block the next one.
        compassEntryLaunchInProgress = false
        if (!::binding.isInitialized) return
        updateTianDiTuApprovalVisibility()
        // A deferred action runs once, after permission was granted outside the app. It is cleared
        // before invoking so a re-entrant resume cannot run it twice.
        if (PermissionUtil.hasLocationPermission(this) && pendingLocationPermissionAction != null) {
            PermissionUtil.updateLocationDenialState(this, false)
            val locationAction = pendingLocationPermissionAction
            pendingLocationPermissionAction = null
            locationAction?.invoke()
        }

        if (isDeviceFollowEnabled()) {
            if (binding.btnShowLuoPan.isSelected) registerOrientationSensor()
        }
        refreshCompassMembership()
    }

    override fun onPause() {
        // No expiry callback fires while paused. onResume calls refreshCompassMembership again.
        compassMembershipHandler.removeCallbacks(compassMembershipExpiryRunnable)
        stopOneShotLocation()
        unregisterOrientationSensor()
        super.onPause()
    }

    override fun onDestroy() {
        // Compass mode is turned off first so later teardown steps see it inactive.
        isCompassModeActive = false
        compassMembershipHandler.removeCallbacks(compassMembershipExpiryRunnable)
        super.onDestroy()
        unregisterOrientationSensor()
        stopOneShotLocation()
        EventBus.getDefault().unregister(this)
        searchRequestTask?.cancel()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFavorChange(favorInfoChange: FavorInfoChange) {
        annotationDrawer.reload()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFavorFocus(favorInfoFocus: FavorInfoFocus) {
        annotationDrawer.focus(favorInfoFocus.favorInfo)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDrawInfoFocus(focus: DrawInfoFocus) {
        // center holds a JSON-encoded Point, and drawList holds a JSON array of DrawParams.
        val point = Gson().fromJson(focus.drawListInfo.center, Point::class.java) as Point
        moveCamera(mapView, point, focus.drawListInfo.zoom, focus.drawListInfo.bearing)
        val list = Gson().fromJson<ArrayList<DrawView.DrawParams>>(
            focus.drawListInfo.drawList, object : TypeToken<ArrayList<DrawView.DrawParams?>?>() {}.type
        ) as ArrayList<DrawView.DrawParams>
        // While a saved drawing is shown, the side and top controls are hidden.
        binding.vDrawViewController.visibility = View.VISIBLE
        updateTianDiTuApprovalVisibility()
        binding.vDrawViewController.setSaveList(list)
        binding.leftController.visibility = View.GONE
        binding.rightController.visibility = View.GONE
        binding.topController.visibility = View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPoiFocus(poiFocus: PoiFocus) {
        // Blocked POIs are neither recorded in history nor focused.
        if (PoiContentFilter.isBlocked(poiFocus.poiInfo.name, poiFocus.poiInfo.address)) return
        if (!poiFocus.isHistory) {
            val boxFor = ObjectBox.store.boxFor(SearchHistoryInfo::class.java)
            // History holds at most 10 entries. At 10, the first entry returned by all is removed
            // before the new one is added, so 10 becomes 9 and then 10 again.
            if (boxFor.all.size >= 10) {
                boxFor.remove(boxFor.all[0])
            }
            boxFor.put(SearchHistoryInfo().apply {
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
    fun onPoiFocus(poiFocus: PoiSearchFocus) {
        // Coordinate lookups have no name or address, so a fixed label and type "poi" are used.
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
        // Membership is dropped first, and the luopan closed and the compass reset even when the
        // activity is finishing.
        compassMembershipVerified = false
        if (::binding.isInitialized) {
            if (isCompassModeActive) {
                if (binding.btnShowLuoPan.isSelected) binding.btnShowLuoPan.performClick()
            }
            applyDefaultCompass()
        }
        // claimLoginLaunch lets several expiry events open only one login screen.
        if (!isFinishing && SessionManager.claimLoginLaunch()) {
            showTip("登录已过期，请重新登录")
            LoginActivity.launch(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMapSourceInfoChange(mapSourceInfoChange: MapSourceInfoChange) {
        // The layer list is refreshed before the dialog closes, so reopening shows the new source.
        layerSelectDialogContentView.notifyData()
        layerSelectDialog.dismiss()
        showSelectMapLayer(mapSourceInfoChange.info)
    }

    private fun initLocation(requestIfNeeded: Boolean, moveWhenAvailable: Boolean = false) {
        // Without permission this returns silently. Without system location services it shows a
        // tip instead.
        if (!PermissionUtil.hasLocationPermission(this)) return

        if (!isSystemLocationEnabled()) {
            showTip("请开启系统定位服务")
            return
        }

        requestSingleLocation(moveWhenAvailable)
    }

    private fun requestSingleLocation(moveWhenAvailable: Boolean) {
        // Only one location request runs at a time. Repeated calls while one is pending return at
        // once instead of stacking requests and timeouts.
        if (locationRequestInProgress) return
        locationRequestInProgress = true
        val cancellationSignal = CancellationSignal()
        locationCancellationSignal = cancellationSignal

        // Prefer the fused provider, fall back to the network provider.
        val provider = when {
            // Provider queries can throw, for example where the fused provider is unknown.
            // runCatching turns any failure into "not available", so the next provider is tried.
            runCatching {
                systemLocationManager.getProvider(LocationManager.FUSED_PROVIDER) != null &&
                    systemLocationManager.isProviderEnabled(LocationManager.FUSED_PROVIDER)
            }.getOrDefault(false) -> LocationManager.FUSED_PROVIDER
            runCatching { systemLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) }
                .getOrDefault(false) -> LocationManager.NETWORK_PROVIDER
            else -> {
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
                if (location == null) {
                    stopOneShotLocation()
                    return@getCurrentLocation
                }

                val point = Point.fromLngLat(location.longitude, location.latitude)
                indicatorLocation = point
                lastLocation = point
                lastIndicatorLocationElapsed = SystemClock.elapsedRealtime()
                // Read the pending action before stopOneShotLocation and invoke it afterwards, so
                // it still runs whatever that call resets and sees the request already finished.
                val readyAction = pendingLocationReadyAction
                stopOneShotLocation()
                readyAction?.invoke(point)
            }
            // The timeout is armed only after the request was issued. If getCurrentLocation
            // throws, no timeout is posted and the catch clears state without a tip.
            locationRequestHandler.postDelayed(locationRequestTimeout, LOCATION_REQUEST_TIMEOUT_MS)
        } catch (e: Exception) {
            stopOneShotLocation()
        }
    }

}
