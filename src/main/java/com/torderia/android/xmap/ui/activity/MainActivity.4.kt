package com.torderia.android.xmap.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import androidx.core.os.CancellationSignal
import com.torderia.android.xmap.databinding.ActivityMainBinding
import com.torderia.android.xmap.ui.dialog.showTip
import com.torderia.android.xmap.ui.map.CustomLayer
import com.torderia.android.xmap.ui.view.AnnotationDrawer
import com.torderia.android.xmap.util.Constans
import com.torderia.android.xmap.util.MembershipUtils
import com.torderia.android.xmap.util.ObjectBox
import com.torderia.android.xmap.util.PermissionUtil
import com.torderia.android.xmap.util.SharedPreferencesUtils
import com.torderia.android.xmap.vo.MapSetInfo
import com.torderia.android.xmap.vo.MapSourceInfo
import com.mapbox.geojson.Point
import com.mapbox.maps.LayerPosition
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.style
import com.mapbox.maps.extension.style.atmosphere.generated.removeAtmosphere
import com.mapbox.maps.extension.style.layers.addLayerAbove
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.generated.rasterLayer
import com.mapbox.maps.extension.style.layers.properties.generated.ProjectionName
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.projection.generated.projection
import com.mapbox.maps.extension.style.projection.generated.setProjection
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.rasterSource
import com.mapbox.maps.extension.style.terrain.generated.getTerrain
import com.mapbox.maps.extension.style.terrain.generated.removeTerrain
import com.mapbox.maps.plugin.animation.CameraAnimatorOptions.Companion.cameraAnimatorOptions
import com.mapbox.maps.plugin.animation.camera
import com.mapbox.maps.plugin.attribution.getAttribution
import com.mapbox.maps.plugin.compass.getCompass
import com.mapbox.maps.plugin.logo.getLogo
import com.mapbox.maps.plugin.scalebar.getScaleBar

class MainActivity : BaseActivity() {

    companion object {
        val TAG: String = MainActivity::class.java.simpleName

        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, MainActivity::class.java))
        }
        var lastLocation: Point? = null
    }

    lateinit var mapView: MapView
    lateinit var mapBox: MapboxMap
    lateinit var binding: ActivityMainBinding
    lateinit var annotationDrawer: AnnotationDrawer


    private var indicatorLocation: Point? = null
    private var lastIndicatorLocationElapsed: Long = 0L
    private var locationPermissionRequestInFlight = false
    private var locationPurposeDialogShowing = false
    private var pendingLocationPermissionAction: (() -> Unit)? = null
    private var pendingLocationReadyAction: ((Point) -> Unit)? = null
    private var locationRequestInProgress = false
    private var locationCancellationSignal: CancellationSignal? = null
    private var pendingMapSourceInfo: MapSourceInfo? = null

    private var customLayer: CustomLayer? = null
    private lateinit var mapSetInfo: MapSetInfo

    private val locationRequestHandler = Handler(android.os.Looper.getMainLooper())

    /**
     * Runs only when no fix arrives in time. It clears the in-progress flag so a later tap can
     * start a new request, and drops the waiting action so it never runs late.
     */
    private val locationRequestTimeout = Runnable {
        locationRequestInProgress = false
        pendingLocationReadyAction = null
        locationCancellationSignal?.cancel()
        locationCancellationSignal = null
        showTip(this, "定位超时，请稍后重试")
    }

    /**
     * Also removes the pending timeout, so a stopped or finished request cannot later show the
     * timeout tip.
     */
    private fun stopOneShotLocation() {
        locationRequestHandler.removeCallbacks(locationRequestTimeout)
        locationRequestInProgress = false
        pendingLocationReadyAction = null
        locationCancellationSignal?.cancel()
        locationCancellationSignal = null
    }

    private fun isSystemLocationEnabled(): Boolean {
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Before API 28 there is no single switch, so either the GPS or the network provider being
        // on counts as enabled.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            locationManager.isLocationEnabled
        } else {
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        }
    }

    /**
     * Runs the action at once if permission is held. While the purpose dialog or a permission
     * request is open, further calls are dropped, not queued.
     */
    private fun runWithLocationPermission(action: () -> Unit) {
        if (PermissionUtil.hasLocationPermission(this)) {
            action()
            return
        }
        if (locationPurposeDialogShowing || locationPermissionRequestInFlight) {
            return
        }
        pendingLocationPermissionAction = action
        locationPurposeDialogShowing = true
        PermissionUtil.showLocationPurposeDialog(
            this,
            {
                locationPurposeDialogShowing = false
                pendingLocationPermissionAction = null
                showTip(this, "未开启定位权限")
            },
            {
                locationPurposeDialogShowing = false
                // A permanently denied permission is sent to the app settings screen instead of
                // being re-requested, and no request is marked in flight.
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
        runWithLocationPermission {
            if (!isSystemLocationEnabled()) {
                showTip(this, "请开启系统定位服务")
                return@runWithLocationPermission
            }

            // a location fix younger than 30 seconds is reused
            val freshLocation = indicatorLocation?.takeIf {
                // Uses elapsedRealtime, so changes to the wall clock do not affect freshness. A
                // fix taken at 100_000 ms is reused until 130_000 ms.
                SystemClock.elapsedRealtime() - lastIndicatorLocationElapsed <= 30_000L
            }
            if (freshLocation != null) {
                action(freshLocation)
                return@runWithLocationPermission
            }

            // A request is already running, so this action is dropped and the earlier waiting
            // action keeps its place.
            if (locationRequestInProgress) {
                return@runWithLocationPermission
            }

            pendingLocationReadyAction = action
            initLocation(false)
        }
    }

    private fun initMapBox() {
        mapView.getCompass().enabled = false
        mapView.getScaleBar().enabled = false
        mapView.getLogo().enabled = false
        mapView.getAttribution().enabled = false

        mapBox = mapView.getMapboxMap()

        // 监听相机变化事件
        mapBox.addOnCameraChangeListener {
            // The compass view turns opposite to the camera bearing so that it keeps pointing
            // north.
            binding.vCompass.rotation = -mapBox.cameraState.bearing.toFloat()
            binding.vDrawViewController.setMapInfo(
                mapBox.cameraState.center,
                mapBox.cameraState.zoom,
                mapBox.cameraState.bearing
            )
            // Saved on every camera change so the last view can be restored.
            SharedPreferencesUtils.saveLastLocation(mapBox.cameraState.center)
            SharedPreferencesUtils.saveLastZoom(mapBox.cameraState.zoom)
            SharedPreferencesUtils.saveLastBearing(mapBox.cameraState.bearing)
        }
        binding.vCompass.setOnClickListener {
            mapView.camera.apply {
                val bearingAnim = createBearingAnimator(cameraAnimatorOptions(0.0)) {
                    duration = 1000
                }
                val centerAnim = createCenterAnimator(
                    cameraAnimatorOptions(mapBox.cameraState.center)
                ) {
                    duration = 1000
                }
                // The map first turns back to north, then recenters on the center captured at tap
                // time.
                playAnimatorsSequentially(bearingAnim, centerAnim)
            }
        }

        mapBox.loadStyle(
            style(
                styleUri = Constans.LOCAL_BASE_STYLE_URL
            ) {
            }
        ) {
            // A selected switch means 2D Mercator. Otherwise terrain and atmosphere are removed
            // and the globe projection is used.
            if (binding.change2D3D.isSelected) {
                it.setProjection(projection(ProjectionName.MERCATOR))
            } else {
                it.removeTerrain()
                it.removeAtmosphere()
                it.setProjection(projection(ProjectionName.GLOBE))
            }

            // hide all layers of the base style
            it.styleLayers.forEach { style ->
                it.getLayer(style.id)?.visibility(Visibility.NONE)
            }

            // The first stored MapSetInfo is the settings record, and one is created if the box is
            // empty. luoPan2D is forced on and saved on every style load.
            val mapSetDao = ObjectBox.store.boxFor(MapSetInfo::class.java)
            if (mapSetDao.all.isEmpty()) {
                mapSetDao.put(MapSetInfo())
            }
            mapSetInfo = mapSetDao.all[0]
            mapSetInfo.luoPan2D = true
            mapSetDao.put(mapSetInfo)

            // terrain exaggeration
            if (it.styleSourceExists(Constans.MAPBOX_DEM_SOURCE_ID)) {
                // Exaggeration is only applied when the DEM source is present in the style.
                it.getTerrain(Constans.MAPBOX_DEM_SOURCE_ID)
                    .exaggeration(mapSetDao.all[0].exaggeration)
            }

            // 百度实景
            it.addSource(
                rasterSource(
                    sourceId = Constans.BAIDU_STREET_CAMERA_SOURCE_ID
                ) {
                    tileSize(256)
                }
            )
            // Starts hidden and sits above the road label layer. It is added after the hide loop,
            // so that loop does not affect it.
            it.addLayerAbove(
                rasterLayer(
                    layerId = Constans.BAIDU_STREET_CAMERA_LAYER_ID,
                    sourceId = Constans.BAIDU_STREET_CAMERA_SOURCE_ID
                ) {
                    visibility(Visibility.NONE)
                }, Constans.LAYOUT_ROAD_LABEL
            )

            // custom layer below the road labels
            it.addStyleCustomLayer(
                Constans.CUSTOM_CODE_LAYER_ID,
                customLayer!!,
                LayerPosition(null, Constans.LAYOUT_ROAD_LABEL, null)
            )

            // The saved source is shown first. A pending source then overrides it once and is
            // cleared, so it is not applied again on the next style load.
            showCustomMap(it, mapSetDao.all[0].mapSourceUrl)
            pendingMapSourceInfo?.let { info ->
                showCustomMap(it, info.url)
                pendingMapSourceInfo = null
            }
            dumpLayer(it)

            // annotationDrawer only exists after the style loads, so any earlier use of this
            // lateinit throws.
            annotationDrawer = AnnotationDrawer(mapView, this)
            annotationDrawer.reload()

            annotationDrawer.setOnAnnotationDrawerActionListener(
                object : AnnotationDrawer.AnnotationDrawerActionListener {
                }
            )
        }
    }

    private fun dumpLayer(it: Style) {
        it.styleLayers.forEach { style ->
            Log.i(TAG, "dumpLayer: $style")
        }

        it.styleSources.forEach { style ->
            Log.i(TAG, "dumpSource:$style")
        }

    }

    private fun hasMembershipAccess(): Boolean {
        val account = SharedPreferencesUtils.getLastAccount()
        val token = SharedPreferencesUtils.getToken()
        // A token equal to "s" is treated the same as no login. Login is checked before
        // membership, and each failure opens its own screen and returns false.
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
}
