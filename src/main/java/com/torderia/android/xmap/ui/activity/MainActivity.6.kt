package com.torderia.android.xmap.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import com.torderia.android.xmap.databinding.ActivityMainBinding
import com.torderia.android.xmap.ui.map.CustomLayer
import com.torderia.android.xmap.ui.map.moveCamera
import com.torderia.android.xmap.ui.model.SittingFacingCalculator
import com.torderia.android.xmap.ui.view.DrawViewController
import com.torderia.android.xmap.ui.view.LuoPanController
import com.torderia.android.xmap.ui.view.MapSettingView
import com.torderia.android.xmap.ui.view.MarkController
import com.torderia.android.xmap.ui.view.MeasureController
import com.torderia.android.xmap.util.Constans
import com.torderia.android.xmap.util.DeliverTask
import com.torderia.android.xmap.util.MarkPointAnnotationManager
import com.torderia.android.xmap.util.MarkerCreationAccess
import com.torderia.android.xmap.util.ObjectBox
import com.torderia.android.xmap.util.SettingUtils
import com.torderia.android.xmap.util.SharedPreferencesUtils
import com.torderia.android.xmap.vo.MapSetInfo
import com.torderia.android.xmap.vo.SizeColorSetInfo
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.Image
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.addLayerBelow
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.layers.generated.rasterLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.ImageSource
import com.mapbox.maps.extension.style.sources.generated.RasterSource
import com.mapbox.maps.extension.style.sources.generated.imageSource
import com.mapbox.maps.extension.style.sources.generated.rasterSource
import com.mapbox.maps.extension.style.sources.generated.vectorSource
import com.mapbox.maps.extension.style.sources.getSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.mapbox.maps.extension.style.sources.updateImage
import com.mapbox.maps.plugin.animation.CameraAnimatorOptions.Companion.cameraAnimatorOptions
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.camera
import com.mapbox.maps.plugin.delegates.listeners.OnCameraChangeListener
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.mapbox.maps.plugin.gestures.addOnMapLongClickListener
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.gestures.removeOnMapClickListener
import com.mapbox.maps.toCameraOptions
import java.nio.ByteBuffer

/**
 * Main map screen. [initView] wires up the map gestures, the map click and
 * long-click handlers, the toolbar buttons and the overlay controllers for
 * the compass, markers, measuring and drawing.
 */
class MainActivity : BaseActivity() {

    companion object {
        /**
         * Stored in the companion, so it lives as long as the process, outlasts any one activity
         * instance and is not persisted.
         */
        private var lastLocation: Point? = null

        fun setLastLocation(point: Point?) {
            lastLocation = point
        }

        fun getLastLocation(): Point? = lastLocation
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, MainActivity::class.java))
        }
    }

    lateinit var binding: ActivityMainBinding
    lateinit var mapBox: MapboxMap
    lateinit var mapView: MapView
    private lateinit var mapSetInfo: MapSetInfo
    private var markPointAnnotationManager: MarkPointAnnotationManager? = null
    private var customLayer: CustomLayer? = null
    private val settingDialogListener: MapSettingView.OperatorListener
    private val streetClickListener: OnMapClickListener

    /**
     * Mirrors the compass button's selected state and is cleared again on compass exit.
     */
    private var isCompassModeActive = false
    /**
     * Cleared on compass exit together with the ground-compass processing flag.
     */
    private var groundCompassEnablePending = false
    private var luoPanLockCenter: Point? = null
    private var luoPanFollowRotate = false
    private var luopan3DRoate = 0.0 // 记录当前的旋转角度
    private var luopanSourceChangeListener: OnCameraChangeListener? = null

    private fun initView() {
        //按设置开启/关闭旋转手势
        mapView.gestures.rotateEnabled = SettingUtils.getSettingXuanZhuan()
        //地图默认样式初始化
        val sizeColorInfo = ObjectBox.store.boxFor(SizeColorSetInfo::class.java)
        // Defaults are written only when the box is empty, so existing user size and color
        // settings are never overwritten.
        if (sizeColorInfo.isEmpty) {

            val info = SizeColorSetInfo().apply {
                // Mark and measure lines and text share one color value; both line sizes are 3.0
                // and both text sizes are 13.0.
                markLineColor = -14054712
                markLineSize = 3.0
                markTextColor = -14054712
                markTextSize = 13.0

                measureLineColor = -14054712
                measureLineSize = 3.0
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

        // Long-clicks only mark a point while the top controller is visible or the map is full
        // screen. Full screen is read from the button label, so changing that text breaks this
        // check. Returning true consumes the long-click.
        this.mapBox.addOnMapLongClickListener {
            if (binding.topController.visibility == View.VISIBLE || binding.btnFullScreen.text == "退出") {
                getMarkPointAnnotationManager()?.reverse()
                getMarkPointAnnotationManager()!!.appendPoint(it, "")
                handleLongClickData(it)
            }
            true
        }
        this.mapBox.addOnMapClickListener {
            binding.tvCoordinate.text = ""
            binding.tvDistanceHaiBa.text = ""
            binding.tvLongCLickAddress.text = ""
            getMarkPointAnnotationManager()?.reverse()
            binding.lytLongClick.visibility = View.GONE
            updateTianDiTuApprovalVisibility()
            // Returning false leaves the click unconsumed, so other click listeners still receive
            // it, including the street-view listener while it is registered.
            false
        }

        //左侧
        //设置
        binding.btnSetting.setOnClickListener {
            getSettingDialog().show()
        }
        //工具
        binding.btnTools.setOnClickListener {
            getToolDialog().show()
        }
        //我的收藏
        binding.btnMyFavor.setOnClickListener {
            MyFavorActivity.launch(this)
        }

        //右侧
        //全屏
        binding.btnFullScreen.setOnClickListener {
            // The selected state and the button label change together; the long-click handler
            // reads the label to detect full screen.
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
            // Membership is checked before the selected state flips, so a refused tap leaves the
            // button unchanged.
            if (!hasMembershipAccess()) return@setOnClickListener

            it.isSelected = !it.isSelected

            mapBox.getStyle()?.let { style ->
                //第一次不存在时，要先create
                if (style.getSource(Constans.RIVER_SOURCE_ID) == null) {
                    style.addSource(rasterSource(Constans.RIVER_SOURCE_ID) {
                    })
                    style.addLayerBelow(
                        rasterLayer(Constans.RIVER_LAYER_ID, Constans.RIVER_SOURCE_ID) {},
                        Constans.LAYOUT_ROAD_LABEL
                    )

                    //添加等水深图
                    style.addSource(rasterSource(Constans.WATER_SOURCE_ID) {
                    })
                    style.addLayerBelow(
                        rasterLayer(Constans.WATER_LAYER_ID, Constans.WATER_SOURCE_ID) {},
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
            it.isSelected = !it.isSelected
            if (it.isSelected) {
                mapBox.getStyle()?.getLayer(Constans.BAIDU_STREET_CAMERA_LAYER_ID)
                    ?.visibility(Visibility.VISIBLE)

                // The street click listener is registered only while street view is on. Adding and
                // removing it on the same toggle keeps it from being added twice.
                this.mapBox.addOnMapClickListener(streetClickListener)
            } else {
                mapBox.getStyle()?.getLayer(Constans.BAIDU_STREET_CAMERA_LAYER_ID)
                    ?.visibility(Visibility.NONE)

                this.mapBox.removeOnMapClickListener(streetClickListener)
            }
        }

        //显示/隐藏等高线
        binding.btnShowContour.setOnClickListener {
            if (!hasMembershipAccess()) return@setOnClickListener
            it.isSelected = !it.isSelected
            mapBox.getStyle()?.let { style ->
                if (style.getSource(Constans.TERRAIN_SOURCE_V2_ID) == null) {

                    style.addSource(vectorSource(Constans.TERRAIN_SOURCE_V2_ID) {})
                    style.addLayerBelow(
                        lineLayer(
                            Constans.DENGGAO_LAYER_ID,
                            Constans.TERRAIN_SOURCE_V2_ID
                        ) {},
                        Constans.LAYOUT_ROAD_LABEL
                    )
                    style.addLayerBelow(
                        symbolLayer(
                            Constans.DENGGAO_LAYER_TEXT_ID,
                            Constans.TERRAIN_SOURCE_V2_ID
                        ) {},
                        Constans.LAYOUT_ROAD_LABEL
                    )

                }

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

            mapBox.getStyle()?.let { style ->
                if (it.isSelected) {
                    //如果数据源不存在，应该先创建数据源和图层
                    if (!style.styleSourceExists(Constans.CUSTOM_LAYER_RODE_SOURCE)) {
                        style.addSource(
                            rasterSource(Constans.CUSTOM_LAYER_RODE_SOURCE) {
                                tiles(listOf(Constans.CUSTOM_LAYER_RODE_TIANDI_URL))
                                maxzoom(getMaxZoomForMapSource().toLong())
                            }
                        )
                        style.addLayerBelow(
                            rasterLayer(
                                Constans.CUSTOM_LAYER_RODE_ID,
                                Constans.CUSTOM_LAYER_RODE_SOURCE,
                            ) {},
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
        // The road-book toggle starts unselected, matching the layer, which does not exist until
        // the first tap.
        binding.btnRoadLine.isSelected = false
        //显示/隐藏罗盘
        binding.btnShowLuoPan.setOnClickListener {
            it.isSelected = !it.isSelected
            isCompassModeActive = it.isSelected
            updateTianDiTuApprovalVisibility()
            mapBox.getStyle()?.let { style ->
                if (style.getSource(Constans.LUOPAN_SOURCE_ID) == null) {
                    style.addSource(imageSource(Constans.LUOPAN_SOURCE_ID) {
                    })
                    style.addLayer(rasterLayer(Constans.LUOPAN_LAYER_ID, Constans.LUOPAN_SOURCE_ID) {})

                    // The image is built once, when the source is created. The bitmap is copied to
                    // ARGB_8888 so every pixel takes four bytes. The buffer is sized to byteCount,
                    // so it holds the pixels exactly: a 512x512 bitmap gives 1,048,576 bytes.
                    style.getSourceAs<ImageSource>(Constans.LUOPAN_SOURCE_ID)
                        ?.let { imageSource ->
                            val bitmap = BitmapFactory.decodeResource(resources, getDefaultCompassResource())
                                .copy(Bitmap.Config.ARGB_8888, true)
                            val byteBuffProm = ByteBuffer.allocate(bitmap.byteCount)
                            bitmap.copyPixelsToBuffer(byteBuffProm)
                            imageSource.updateImage(Image(bitmap.width, bitmap.height, byteBuffProm.array()))
                        }
                }
                if (it.isSelected) {
                    // 显示罗盘
                    refreshCompassMembership()
                    binding.vLuoPanController.visibility = View.VISIBLE
                    binding.vTianXinXian.visibility = View.VISIBLE
                    // The listener must be assigned before the compass is first shown. It is added
                    // here and removed in the hide branch, so each show is paired with one hide.
                    mapBox.addOnCameraChangeListener(luopanSourceChangeListener!!)

                    // In 2D map mode the compass is forced to its 2D form.
                    if (!binding.change2D3D.isSelected) {
                        mapSetInfo.luoPan2D = true
                    }
                    // Compass bounds follow the current camera center when shown; a lock set later
                    // pins them instead.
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
        binding.vLuoPanController.setLuoPanControllerListener(object :
            LuoPanController.LuoPanControllerListener {
            override fun onLuoPanImageChange() {
                openCompassSelector()
            }

            override fun onLuoPanScaleChange(size: Double) {
                // A scale change keeps a locked compass on its locked center; otherwise the
                // compass re-centers on the camera.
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
                    binding.vLuoPanController.updateSittingFacing(
                        SittingFacingCalculator.calculate(0f),
                        binding.vLuoPanController.getUserDeclination()
                    )
                }
            }

            override fun onLuoPanTianXinDegreeChange(degree: Double) {
                binding.vTianXinXian.setDegress(degree.toFloat())
                updateSittingFacingPanel()
            }

            override fun onLuoPanLockChange(isLock: Boolean) {
                if (isLock) {
                    // The lock stores a new Point copied from the camera center at this moment.
                    // Later camera moves do not shift it.
                    luoPanLockCenter = Point.fromLngLat(
                        mapBox.cameraState.center.longitude(),
                        mapBox.cameraState.center.latitude()
                    )
                } else {
                    // Unlocking clears the offset center by passing null and re-centers the
                    // compass on the camera.
                    luoPanLockCenter = null
                    binding.vTianXinXian.setOffsetCenter(luoPanLockCenter)
                    updateLuoPanBounds(mapBox.cameraState.center)
                }
            }

            override fun onLuoPanFollowChange(isFollow: Boolean) {
                luoPanFollowRotate = isFollow
                if (isFollow) {
                    registerOrientationSensor()
                } else {
                    // Turning follow off resets the stored rotation to 0 before the sensor stops,
                    // so the next follow starts from zero.
                    luopan3DRoate = 0.0
                    unregisterOrientationSensor()
                }
            }

            override fun onLuoPanTieDiChange(isTieDi: Boolean) {
                if (isTieDi) {
                    requestGroundCompassEnable()
                } else {
                    applyGroundCompassState(false)
                }
            }

            // Exiting forces the button to selected and then clicks it. The toggle flips it to
            // unselected and runs the full hide branch, whatever state the button was in before.
            override fun onLuoPanExit() {
                isCompassModeActive = false
                stopGeomagnetismCenterUpdates()
                // The pending ground-compass request is cleared so that a result arriving after
                // exit does not turn the ground compass back on.
                groundCompassEnablePending = false
                binding.vLuoPanController.setTieDiProcessing(false)
                binding.btnShowLuoPan.isSelected = true
                binding.btnShowLuoPan.performClick()
                luoPanFollowRotate = false
                unregisterOrientationSensor()
                luoPanLockCenter = null
                binding.vTianXinXian.setOffsetCenter(luoPanLockCenter)
            }

            override fun onToggleCiPian(isOpen: Boolean) {
                if (isOpen) {
                    startGeomagnetismCenterUpdates()
                } else {
                    stopGeomagnetismCenterUpdates()
                }
            }

            override fun onLuoPanDeclinationChange(degrees: Float) {
                applyLuoPanDeclination()
            }
        })


        //显示标注
        binding.btnShowMarkController.setOnClickListener {
            // Only opening the mark controller checks marker-creation access; closing it always
            // works.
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
        binding.vMarkController.setOperateListener(object :
            MarkController.OperateListener {
            override fun onClickExit() {
                // Same pattern as the compass exit: set selected, then click, so the toggle always
                // lands on the hide branch.
                binding.btnShowMarkController.isSelected = true
                binding.btnShowMarkController.performClick()
            }

            override fun onDataUpdate() {
            }

            override fun onSetClick() {
                getSettingMarkMeasureDialogContentView().setChangeType(false)
                getSettingMarkMeasureDialog().show()
            }
        })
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
        binding.vMeasureController.setOperateListener(object :
            MeasureController.OperateListener {
            override fun onClickExit() {
                // Set selected, then click, so the toggle always runs the hide branch and restores
                // the side and top bars.
                binding.showMeasure.isSelected = true
                binding.showMeasure.performClick()
            }

            override fun onDataUpdate() {
            }

            override fun captureHaiba(point: Point): DeliverTask<Point, Double> {
                // Elevation capture needs customLayer to be set by the time measuring asks for it.
                return customLayer!!.submitHaibaTask(point)
            }

            override fun onSetClick() {
                getSettingMarkMeasureDialogContentView().setChangeType(true)
                getSettingMarkMeasureDialog().show()
            }
        })

        //绘制多边形
        binding.markPolygon.setOnClickListener {
            binding.vDrawViewController.visibility = View.VISIBLE
            updateTianDiTuApprovalVisibility()
            binding.leftController.visibility = View.GONE
            binding.rightController.visibility = View.GONE
            binding.topController.visibility = View.GONE
        }
        // The draw controller receives the camera center, zoom and bearing at setup time only;
        // later camera moves are not passed on here.
        binding.vDrawViewController.setMapInfo(
            mapBox.cameraState.center,
            mapBox.cameraState.zoom,
            mapBox.cameraState.bearing
        )
        binding.vDrawViewController.setDrawViewControllerListener(object :
            DrawViewController.DrawViewControllerListener {
            override fun onClose() {
                binding.leftController.visibility = View.VISIBLE
                binding.rightController.visibility = View.VISIBLE
                binding.topController.visibility = View.VISIBLE
                updateTianDiTuApprovalVisibility()
            }

        })

        //放大/缩小
        binding.zoomOut.setOnClickListener {
            // This button raises the zoom by one level, clamped by clampMapZoom, over 500 ms: 15.3
            // becomes 16.3.
            val camera = mapView.camera
            val zoomAnimator = camera.createZoomAnimator(
                cameraAnimatorOptions(clampMapZoom(mapBox.cameraState.zoom + 1))
            ) {
                duration = 500
            }
            camera.playAnimatorsSequentially(zoomAnimator)
        }
        binding.zoomIn.setOnClickListener {
            // This button lowers the zoom by one level over 500 ms: 16.3 becomes 15.3.
            val camera = mapView.camera
            val zoomAnimator = camera.createZoomAnimator(
                cameraAnimatorOptions(mapBox.cameraState.zoom - 1)
            ) {
                duration = 500
            }
            camera.playAnimatorsSequentially(zoomAnimator)
        }
        binding.locateMap.setOnClickListener {
            // The camera moves only once a current location is available, easing to it at zoom 18
            // over 500 ms.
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
            set3DEnabled(!binding.change2D3D.isSelected)
        }
        binding.showLayerPop.setOnClickListener {
            getLayerSelectDialog().show()
        }


        // The saved camera is restored only when location, zoom and bearing are all present. All
        // three are then removed, so the restore happens only once.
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
        // Runs once after setup, after any saved camera has been restored.
        settingDialogListener.change()
    }

}
