package com.torderia.android.xmap.ui.activity

import android.Manifest
import android.view.View
import com.torderia.android.xmap.databinding.ActivityMainBinding
import com.torderia.android.xmap.ui.dialog.showTip
import com.torderia.android.xmap.ui.model.SittingFacingCalculator
import com.torderia.android.xmap.util.Constans
import com.torderia.android.xmap.util.MapMathUtil
import com.torderia.android.xmap.util.ObjectBox
import com.torderia.android.xmap.util.PermissionUtil
import com.torderia.android.xmap.util.SettingUtils
import com.torderia.android.xmap.vo.MapSetInfo
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraBoundsOptions
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.addLayerBelow
import com.mapbox.maps.extension.style.layers.generated.RasterLayer
import com.mapbox.maps.extension.style.layers.generated.rasterLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.getLayerAs
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.RasterSource
import com.mapbox.maps.extension.style.sources.generated.rasterSource
import com.mapbox.maps.extension.style.sources.getSourceAs

class MainActivity : BaseActivity() {
    private var pendingLocationPermissionAction: (() -> Unit)? = null
    private var pendingLocationReadyAction: ((Point) -> Unit)? = null
    private var locationPermissionRequestInFlight = false
    private lateinit var mapSetInfo: MapSetInfo
    lateinit var mapBox: MapboxMap
    lateinit var binding: ActivityMainBinding
    private var currentMapSourceUrl: String? = null
    private var currentBaseRasterLayerId: String? = null

    /**
     * Both base layers are hidden first so only the layer rebuilt below is visible; the other base
     * layer stays in the style but hidden.
     */
    private fun showCustomMapLayer(style: Style, mapSourceUrl: String, shouldPersistSelection: Boolean) {
        if (style.styleLayerExists(Constans.CUSTOM_LAYER_ID)) {
            style.getLayer(Constans.CUSTOM_LAYER_ID)?.visibility(Visibility.NONE)
        }

        if (style.styleLayerExists(Constans.MAPBOX_LAYER_ID)) {
            style.getLayer(Constans.MAPBOX_LAYER_ID)?.visibility(Visibility.NONE)
        }

        if (mapSourceUrl.contains("mapbox")) {
            // The layer is removed before its source because a source still used by a layer cannot
            // be removed.
            if (style.styleLayerExists(Constans.MAPBOX_LAYER_ID)) {
                style.removeStyleLayer(Constans.MAPBOX_LAYER_ID)
            }

            if (style.styleSourceExists(Constans.MAPBOX_LAYER_SOURCE)) {
                style.removeStyleSource(Constans.MAPBOX_LAYER_SOURCE)
            }

            style.addSource(rasterSource(Constans.MAPBOX_LAYER_SOURCE) {
                tiles(listOf(mapSourceUrl))
                tileSize(256)
            })

            // Added below CUSTOM_CODE_LAYER_ID so the overlay drawn by that layer stays above the
            // base imagery.
            style.addLayerBelow(rasterLayer(Constans.MAPBOX_LAYER_ID, Constans.MAPBOX_LAYER_SOURCE) {
            }, Constans.CUSTOM_CODE_LAYER_ID)

            style.getLayer(Constans.MAPBOX_LAYER_ID)?.visibility(Visibility.VISIBLE)
            currentBaseRasterLayerId = Constans.MAPBOX_LAYER_ID
        } else {
            if (style.styleLayerExists(Constans.CUSTOM_LAYER_ID)) {
                style.removeStyleLayer(Constans.CUSTOM_LAYER_ID)
            }

            if (style.styleSourceExists(Constans.CUSTOM_LAYER_SOURCE)) {
                style.removeStyleSource(Constans.CUSTOM_LAYER_SOURCE)
            }

            style.addSource(rasterSource(Constans.CUSTOM_LAYER_SOURCE) {
                tiles(listOf(mapSourceUrl))
                tileSize(256)
            })

            style.addLayerBelow(rasterLayer(Constans.CUSTOM_LAYER_ID, Constans.CUSTOM_LAYER_SOURCE) {
            }, Constans.CUSTOM_CODE_LAYER_ID)

            style.getLayer(Constans.CUSTOM_LAYER_ID)?.visibility(Visibility.VISIBLE)
            currentBaseRasterLayerId = Constans.CUSTOM_LAYER_ID
        }

        // The layer was just recreated, so the filter paint properties must be applied again.
        applyRasterFilter(style)

        if (shouldPersistSelection) {
            val dao = ObjectBox.store.boxFor(MapSetInfo::class.java)
            // Only the first stored MapSetInfo is used; a row is created when the box is empty so
            // index 0 always exists.
            if (dao.all.isEmpty()) {
                val mapSet = MapSetInfo()
                dao.put(mapSet)
            }
            val info = dao.all[0]
            info.mapSourceUrl = mapSourceUrl
            dao.put(info)
        }

        // Must be set before applyMapSourceZoomLimit, which reads currentMapSourceUrl through its
        // default arguments.
        currentMapSourceUrl = mapSourceUrl
        applyMapSourceZoomLimit(style)
        updateTianDiTuApprovalVisibility()
    }

    private fun isTiandituImagerySource(url: String? = currentMapSourceUrl): Boolean {
        return url == Constans.innerLayerList.getOrNull(0)?.url
    }

    // The first built-in imagery source is capped at a lower zoom than the others
    private fun getMaxZoomForMapSource(url: String? = currentMapSourceUrl): Double {
        return if (isTiandituImagerySource(url)) 18.0 else 22.0
    }

    private fun applyMapSourceZoomLimit(style: Style? = mapBox.style) {
        val maxZoom = getMaxZoomForMapSource()
        mapBox.setBounds(CameraBoundsOptions.Builder().maxZoom(maxZoom).build())

        style?.getSourceAs<RasterSource>(currentBaseRasterLayerId ?: "")?.apply {
            maxzoom(maxZoom.toLong())
        }
        style?.getSourceAs<RasterSource>(Constans.CUSTOM_LAYER_RODE_SOURCE)?.apply {
            maxzoom(maxZoom.toLong())
        }

        // The camera is clamped here and keeps its center, bearing and pitch, so only the zoom
        // changes.
        val camera = mapBox.cameraState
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
        // Only caps the zoom from above; lower values pass unchanged.
        return zoom.coerceAtMost(getMaxZoomForMapSource())
    }

    /**
     * The approval badge covers the first two built-in sources and hides while the long-click tip,
     * the luopan or the draw controller is showing.
     */
    private fun updateTianDiTuApprovalVisibility() {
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

    /**
     * Brightness and hue are always reset, and saturation and contrast return to 0.0 when the
     * filter is off, so no earlier values stay on the layer.
     */
    private fun applyRasterFilter(style: Style? = mapBox.style) {
        val layerId = currentBaseRasterLayerId ?: return
        val isRasterFilterOpen = SettingUtils.settingRasterFilter
        style?.getLayerAs<RasterLayer>(layerId)?.apply {
            rasterSaturation(if (isRasterFilterOpen) 0.55 else 0.0)
            rasterContrast(if (isRasterFilterOpen) 0.12 else 0.0)
            rasterBrightnessMin(0.0)
            rasterBrightnessMax(1.0)
            rasterHueRotate(0.0)
        }
    }

    /**
     * Size is 20% of the visible map width times luoPanImageSize. For example, 0.5 m/px × 1080 px
     * = 540 m, and with a size factor of 1.0 that gives 108 m.
     */
    private fun createCurLuoPanBounds(cameraCenter: Point, luoPan3DRoate: Double = 0.0): List<List<Double>> {
        val metersPerPixel = mapBox.getMetersPerPixelAtLatitude(cameraCenter.latitude())
        val mapWidthMeter = metersPerPixel * binding.mapView.width
        val luoPanSize = mapWidthMeter * 0.2 * binding.vLuoPanController.luoPanImageSize
        return MapMathUtil.createLuopanBounds(cameraCenter, luoPanSize, luoPan3DRoate)
    }

    private var luopan3DRoate = 0.0

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQ_PERM_CAMERA) {
            if (PermissionUtil.requireCameraPermissions(this, false)) {
                ScanQrCodeActivity.launch(this)
            }
        } else if (requestCode == REQ_PERM_LOCATION) {
            // Cleared first so a later request can start whatever the result.
            locationPermissionRequestInFlight = false
            if (PermissionUtil.hasLocationPermission(this)) {
                PermissionUtil.updateLocationDenialState(this, false)
                // Taken and cleared before it runs, so it runs once even if it starts a new
                // request.
                val action = pendingLocationPermissionAction
                pendingLocationPermissionAction = null
                action?.invoke()
            } else {
                val shouldShowRationale =
                    shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION) ||
                        shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)

                // No rationale after a denial is treated as a permanent denial.
                PermissionUtil.updateLocationDenialState(this, !shouldShowRationale)

                if (!shouldShowRationale) {
                    showTip(this, "定位权限已被永久拒绝，请前往系统设置开启")
                } else {
                    showTip(this, "未获得定位权限，仍可继续浏览地图")
                }

                // On denial both pending actions are dropped, so they never run later.
                pendingLocationPermissionAction = null
                pendingLocationReadyAction = null
            }
        }
    }

    /**
     * In 2D the view rotation is used as is. In 3D the declination is added and the camera bearing
     * is subtracted to get an angle relative to the screen.
     */
    private fun finalCompassScreenRotation(): Double {
        return if (mapSetInfo.isLuoPan2D) {
            binding.vLuoPan2DView.rotation.toDouble()
        } else {
            (luopan3DRoate + binding.vLuoPanController.userDeclination) - mapBox.cameraState.bearing
        }
    }

    private fun updateSittingFacingPanel() {
        // finalCompassScreenRotation reads mapSetInfo, and a lateinit read before assignment would
        // throw.
        if (!::mapSetInfo.isInitialized) return
        if (!binding.vLuoPanController.isSittingFacingOpen) return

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
}
