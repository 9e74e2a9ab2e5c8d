/*
 * Lets the user draw point, line, polygon and circle markers on a Mapbox map and save them to the
 * local ObjectBox store. The host must call bindMap before any button is used, because the mode
 * buttons, the center-mark button and the lazily built annotation managers all read the lateinit
 * map fields. Choosing a mode clears any current drawing, selects exactly one of the four mode
 * buttons and registers this view for map clicks and camera changes. The selected button is the
 * only mode state, and every handler branches on it. Points come from taps or the center button
 * and go to that mode's manager; saving opens a dialog that writes a FavorInfo, posts
 * FavorInfoChange on EventBus and resets the view.
 */
package com.torderia.android.xmap.ui.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout

import com.torderia.android.xmap.R
import com.torderia.android.xmap.databinding.ViewEditMarkerBinding
import com.torderia.android.xmap.databinding.ViewMarkControllerBinding
import com.torderia.android.xmap.event.FavorInfoChange
import com.torderia.android.xmap.ui.activity.BaseActivity
import com.torderia.android.xmap.ui.dialog.setConfirmListener
import com.torderia.android.xmap.util.Constans
import com.torderia.android.xmap.util.MarkCircleAnnotationManager
import com.torderia.android.xmap.util.MarkLineAnnotationManager
import com.torderia.android.xmap.util.MarkPointAnnotationManager
import com.torderia.android.xmap.util.MarkPolygonAnnotationManager
import com.torderia.android.xmap.util.MarkerCreationAccess
import com.torderia.android.xmap.util.ObjectBox
import com.torderia.android.xmap.vo.FavorInfo
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.observable.eventdata.CameraChangedEventData
import com.mapbox.maps.plugin.delegates.listeners.OnCameraChangeListener
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.mapbox.maps.plugin.gestures.removeOnMapClickListener

import org.greenrobot.eventbus.EventBus

/**
 * Implements both map listener interfaces itself, so the same instance is what gets added to and
 * removed from MapboxMap, and the selected flags of the four mode buttons act as the current
 * drawing mode.
 */
class MarkController : ConstraintLayout, OnMapClickListener, OnCameraChangeListener {


    /**
     * Inflated with attachToRoot true in every constructor, so the controller layout becomes the
     * children of this ConstraintLayout.
     */
    private lateinit var binding: ViewMarkControllerBinding

    /**
     * Assigned only in bindMap; reading it earlier, for example when a manager is first created,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mapView: MapView
    private lateinit var mapBox: MapboxMap

    /**
     * Host callbacks; when null, the settings, exit and save buttons do only their local work.
     */
    var operateListener: OperateListener? = null

    /**
     * Constructor for creating the view in code; the other two constructors wire the same handlers
     * after their own super call.
     */
    constructor(context: Context) : super(context) {
        binding = ViewMarkControllerBinding.inflate(LayoutInflater.from(context), this, true)


        // Point mode is the only one of the four mode buttons gated on MarkerCreationAccess; if
        // creation is denied the handler returns without touching the selection, the drawings or
        // the listeners.
        binding.btnMarkPoint.setOnClickListener {
            (context as? BaseActivity)?.let { activity ->
                if (!MarkerCreationAccess.canCreateMarker(activity)) {
                    return@let
                }
                // Runs first so the previous mode's drawing is removed and its bottom bar hidden
                // before the new mode is selected.
                clearSelectContext()
                // Exactly one mode flag ends up true here; the reverse, clear, save, tap and
                // camera handlers all rely on at most one being selected.
                binding.btnMarkPoint.isSelected = true
                binding.btnMarkLine.isSelected = false
                binding.btnMarkPolygon.isSelected = false
                binding.btnMarkCircle.isSelected = false
                Toast.makeText(context, "点击绘制或点击地图开始", Toast.LENGTH_LONG).show()
                // Reveals the center-mark button, which adds a point at the current camera center
                // instead of at a tapped spot.
                binding.btnMark.visibility = VISIBLE
                // Removing before adding keeps a single registration of this listener when the
                // user switches modes several times.
                mapBox.removeOnMapClickListener(this)
                mapBox.addOnMapClickListener(this)

                //标注点需要监听地图移动
                mapBox.removeOnCameraChangeListener(this)
                // Every mode follows the camera.
                mapBox.addOnCameraChangeListener(this)
            }
        }
        // Line mode follows the same steps as point mode, without the access check.
        binding.btnMarkLine.setOnClickListener {
            clearSelectContext()
            binding.btnMarkPoint.isSelected = false
            binding.btnMarkLine.isSelected = true
            binding.btnMarkPolygon.isSelected = false
            binding.btnMarkCircle.isSelected = false
            Toast.makeText(context, "点击绘制或点击地图开始", Toast.LENGTH_LONG).show()
            binding.btnMark.visibility = VISIBLE
            mapBox.removeOnMapClickListener(this)
            mapBox.addOnMapClickListener(this)
            mapBox.removeOnCameraChangeListener(this)
            mapBox.addOnCameraChangeListener(this)
        }
        binding.btnMarkPolygon.setOnClickListener {
            clearSelectContext()
            binding.btnMarkPoint.isSelected = false
            binding.btnMarkLine.isSelected = false
            binding.btnMarkPolygon.isSelected = true
            binding.btnMarkCircle.isSelected = false
            Toast.makeText(context, "点击绘制或点击地图开始", Toast.LENGTH_LONG).show()
            binding.btnMark.visibility = VISIBLE
            mapBox.removeOnMapClickListener(this)
            mapBox.addOnMapClickListener(this)
            //标注点需要监听地图移动
            mapBox.removeOnCameraChangeListener(this)
            mapBox.addOnCameraChangeListener(this)
        }
        binding.btnMarkCircle.setOnClickListener {
            clearSelectContext()
            binding.btnMarkPoint.isSelected = false
            binding.btnMarkLine.isSelected = false
            binding.btnMarkPolygon.isSelected = false
            binding.btnMarkCircle.isSelected = true
            Toast.makeText(context, "点击绘制或点击地图开始", Toast.LENGTH_LONG).show()
            binding.btnMark.visibility = VISIBLE
            mapBox.removeOnMapClickListener(this)
            mapBox.addOnMapClickListener(this)
            //标注点需要监听地图移动
            mapBox.removeOnCameraChangeListener(this)
            mapBox.addOnCameraChangeListener(this)
        }

        // Only forwards to the host; the view itself does nothing for settings.
        binding.btnMarkSetting.setOnClickListener {
            operateListener?.onSetClick()
        }
        // Setting GONE goes through the overridden setVisibility, which deselects the mode and
        // clears every drawing; the map click listener is then detached.
        binding.btnMarkExit.setOnClickListener {
            operateListener?.onClickExit()
            visibility = GONE
            mapBox.removeOnMapClickListener(this)
        }

        // Treats the camera center as a tap: with the center at lng 116.4, lat 39.9 it passes
        // Point(116.4, 39.9) to onMapClick, which appends it to the selected mode's manager
        // exactly as a tap there would.
        binding.btnMark.setOnClickListener {
            this.onMapClick(Point.fromLngLat(mapBox.cameraState.center.longitude(), mapBox.cameraState.center.latitude()))
        }

        // Undoes only on the selected mode's manager; with no mode selected the click does
        // nothing.
        binding.btnReverse.setOnClickListener {
            if (binding.btnMarkPoint.isSelected) {
                getMarkPointAnnotationManager()?.reverse()
            } else if (binding.btnMarkLine.isSelected) {
                getMarkLineAnnotationManager()?.reverse()
            } else if (binding.btnMarkPolygon.isSelected) {
                getMarkPolygonAnnotationManager()?.reverse()
            } else if (binding.btnMarkCircle.isSelected) {
                getMarkCircleAnnotationManager()?.reverse()
            }
        }
        // Clears only the selected mode's drawing, leaving the mode selected so drawing can start
        // again.
        binding.btnClear.setOnClickListener {
            if (binding.btnMarkPoint.isSelected) {
                getMarkPointAnnotationManager()?.clear()
            } else if (binding.btnMarkLine.isSelected) {
                getMarkLineAnnotationManager()?.clear()
            } else if (binding.btnMarkPolygon.isSelected) {
                getMarkPolygonAnnotationManager()?.clear()
            } else if (binding.btnMarkCircle.isSelected) {
                getMarkCircleAnnotationManager()?.clear()
            }
        }
        // onDataUpdate fires before the dialog opens, so the host is notified even when the user
        // cancels or no dialog appears for lack of data.
        binding.btnSave.setOnClickListener {
            operateListener?.onDataUpdate()
            //保存到本地
            showEditMarkDialog()
        }
    }

    /**
     * Constructor used for XML inflation; its wiring matches the code-only constructor.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ViewMarkControllerBinding.inflate(LayoutInflater.from(context), this, true)


        // Same access check as in the first constructor: denied creation leaves everything
        // unchanged.
        binding.btnMarkPoint.setOnClickListener {
            (context as? BaseActivity)?.let { activity ->
                if (!MarkerCreationAccess.canCreateMarker(activity)) {
                    return@let
                }
                clearSelectContext()
                binding.btnMarkPoint.isSelected = true
                binding.btnMarkLine.isSelected = false
                binding.btnMarkPolygon.isSelected = false
                binding.btnMarkCircle.isSelected = false
                Toast.makeText(context, "点击绘制或点击地图开始", Toast.LENGTH_LONG).show()
                binding.btnMark.visibility = VISIBLE
                mapBox.removeOnMapClickListener(this)
                mapBox.addOnMapClickListener(this)
                //标注点需要监听地图移动
                mapBox.removeOnCameraChangeListener(this)
                mapBox.addOnCameraChangeListener(this)
            }
        }
        binding.btnMarkLine.setOnClickListener {
            clearSelectContext()
            binding.btnMarkPoint.isSelected = false
            binding.btnMarkLine.isSelected = true
            binding.btnMarkPolygon.isSelected = false
            binding.btnMarkCircle.isSelected = false
            Toast.makeText(context, "点击绘制或点击地图开始", Toast.LENGTH_LONG).show()
            binding.btnMark.visibility = VISIBLE
            mapBox.removeOnMapClickListener(this)
            mapBox.addOnMapClickListener(this)
            mapBox.removeOnCameraChangeListener(this)
            mapBox.addOnCameraChangeListener(this)
        }
        binding.btnMarkPolygon.setOnClickListener {
            clearSelectContext()
            binding.btnMarkPoint.isSelected = false
            binding.btnMarkLine.isSelected = false
            binding.btnMarkPolygon.isSelected = true
            binding.btnMarkCircle.isSelected = false
            Toast.makeText(context, "点击绘制或点击地图开始", Toast.LENGTH_LONG).show()
            binding.btnMark.visibility = VISIBLE
            mapBox.removeOnMapClickListener(this)
            mapBox.addOnMapClickListener(this)
            //标注点需要监听地图移动
            mapBox.removeOnCameraChangeListener(this)
            mapBox.addOnCameraChangeListener(this)
        }
        binding.btnMarkCircle.setOnClickListener {
            clearSelectContext()
            binding.btnMarkPoint.isSelected = false
            binding.btnMarkLine.isSelected = false
            binding.btnMarkPolygon.isSelected = false
            binding.btnMarkCircle.isSelected = true
            Toast.makeText(context, "点击绘制或点击地图开始", Toast.LENGTH_LONG).show()
            binding.btnMark.visibility = VISIBLE
            mapBox.removeOnMapClickListener(this)
            mapBox.addOnMapClickListener(this)
            //标注点需要监听地图移动
            mapBox.removeOnCameraChangeListener(this)
            mapBox.addOnCameraChangeListener(this)
        }

        binding.btnMarkSetting.setOnClickListener {
            operateListener?.onSetClick()
        }
        // Hiding here also triggers the reset in setVisibility before the click listener is
        // removed.
        binding.btnMarkExit.setOnClickListener {
            operateListener?.onClickExit()
            visibility = GONE
            mapBox.removeOnMapClickListener(this)
        }

        // Uses the camera center as the new point, as in the first constructor.
        binding.btnMark.setOnClickListener {
            this.onMapClick(Point.fromLngLat(mapBox.cameraState.center.longitude(), mapBox.cameraState.center.latitude()))
        }

        binding.btnReverse.setOnClickListener {
            if (binding.btnMarkPoint.isSelected) {
                getMarkPointAnnotationManager()?.reverse()
            } else if (binding.btnMarkLine.isSelected) {
                getMarkLineAnnotationManager()?.reverse()
            } else if (binding.btnMarkPolygon.isSelected) {
                getMarkPolygonAnnotationManager()?.reverse()
            } else if (binding.btnMarkCircle.isSelected) {
                getMarkCircleAnnotationManager()?.reverse()
            }
        }
        binding.btnClear.setOnClickListener {
            if (binding.btnMarkPoint.isSelected) {
                getMarkPointAnnotationManager()?.clear()
            } else if (binding.btnMarkLine.isSelected) {
                getMarkLineAnnotationManager()?.clear()
            } else if (binding.btnMarkPolygon.isSelected) {
                getMarkPolygonAnnotationManager()?.clear()
            } else if (binding.btnMarkCircle.isSelected) {
                getMarkCircleAnnotationManager()?.clear()
            }
        }
        binding.btnSave.setOnClickListener {
            operateListener?.onDataUpdate()
            //保存到本地
            showEditMarkDialog()
        }
    }

    /**
     * Constructor with a default style attribute; the wiring matches the other two constructors.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = ViewMarkControllerBinding.inflate(LayoutInflater.from(context), this, true)


        // Point mode again checks MarkerCreationAccess before changing any state.
        binding.btnMarkPoint.setOnClickListener {
            (context as? BaseActivity)?.let { activity ->
                if (!MarkerCreationAccess.canCreateMarker(activity)) {
                    return@let
                }
                clearSelectContext()
                binding.btnMarkPoint.isSelected = true
                binding.btnMarkLine.isSelected = false
                binding.btnMarkPolygon.isSelected = false
                binding.btnMarkCircle.isSelected = false
                Toast.makeText(context, "点击绘制或点击地图开始", Toast.LENGTH_LONG).show()
                binding.btnMark.visibility = VISIBLE
                mapBox.removeOnMapClickListener(this)
                mapBox.addOnMapClickListener(this)
                //标注点需要监听地图移动
                mapBox.removeOnCameraChangeListener(this)
                mapBox.addOnCameraChangeListener(this)
            }
        }
        binding.btnMarkLine.setOnClickListener {
            clearSelectContext()
            binding.btnMarkPoint.isSelected = false
            binding.btnMarkLine.isSelected = true
            binding.btnMarkPolygon.isSelected = false
            binding.btnMarkCircle.isSelected = false
            Toast.makeText(context, "点击绘制或点击地图开始", Toast.LENGTH_LONG).show()
            binding.btnMark.visibility = VISIBLE
            mapBox.removeOnMapClickListener(this)
            mapBox.addOnMapClickListener(this)
            mapBox.removeOnCameraChangeListener(this)
            mapBox.addOnCameraChangeListener(this)
        }
        binding.btnMarkPolygon.setOnClickListener {
            clearSelectContext()
            binding.btnMarkPoint.isSelected = false
            binding.btnMarkLine.isSelected = false
            binding.btnMarkPolygon.isSelected = true
            binding.btnMarkCircle.isSelected = false
            Toast.makeText(context, "点击绘制或点击地图开始", Toast.LENGTH_LONG).show()
            binding.btnMark.visibility = VISIBLE
            mapBox.removeOnMapClickListener(this)
            mapBox.addOnMapClickListener(this)
            //标注点需要监听地图移动
            mapBox.removeOnCameraChangeListener(this)
            mapBox.addOnCameraChangeListener(this)
        }
        binding.btnMarkCircle.setOnClickListener {
            clearSelectContext()
            binding.btnMarkPoint.isSelected = false
            binding.btnMarkLine.isSelected = false
            binding.btnMarkPolygon.isSelected = false
            binding.btnMarkCircle.isSelected = true
            Toast.makeText(context, "点击绘制或点击地图开始", Toast.LENGTH_LONG).show()
            binding.btnMark.visibility = VISIBLE
            mapBox.removeOnMapClickListener(this)
            mapBox.addOnMapClickListener(this)
            //标注点需要监听地图移动
            mapBox.removeOnCameraChangeListener(this)
            mapBox.addOnCameraChangeListener(this)
        }

        binding.btnMarkSetting.setOnClickListener {
            operateListener?.onSetClick()
        }
        // Exit notifies the host, hides and resets the view, then detaches the map click listener.
        binding.btnMarkExit.setOnClickListener {
            operateListener?.onClickExit()
            visibility = GONE
            mapBox.removeOnMapClickListener(this)
        }

        // Center-mark button: appends the camera center through onMapClick.
        binding.btnMark.setOnClickListener {
            this.onMapClick(Point.fromLngLat(mapBox.cameraState.center.longitude(), mapBox.cameraState.center.latitude()))
        }

        binding.btnReverse.setOnClickListener {
            if (binding.btnMarkPoint.isSelected) {
                getMarkPointAnnotationManager()?.reverse()
            } else if (binding.btnMarkLine.isSelected) {
                getMarkLineAnnotationManager()?.reverse()
            } else if (binding.btnMarkPolygon.isSelected) {
                getMarkPolygonAnnotationManager()?.reverse()
            } else if (binding.btnMarkCircle.isSelected) {
                getMarkCircleAnnotationManager()?.reverse()
            }
        }
        binding.btnClear.setOnClickListener {
            if (binding.btnMarkPoint.isSelected) {
                getMarkPointAnnotationManager()?.clear()
            } else if (binding.btnMarkLine.isSelected) {
                getMarkLineAnnotationManager()?.clear()
            } else if (binding.btnMarkPolygon.isSelected) {
                getMarkPolygonAnnotationManager()?.clear()
            } else if (binding.btnMarkCircle.isSelected) {
                getMarkCircleAnnotationManager()?.clear()
            }
        }
        binding.btnSave.setOnClickListener {
            operateListener?.onDataUpdate()
            //保存到本地
            showEditMarkDialog()
        }
    }

    /**
     * Must run before any user interaction or hiding of the view. Managers are built later from
     * the stored mapView and kept, so a later call with another MapView does not rebuild managers
     * that already exist.
     */
    fun bindMap(mapBox: MapboxMap, mapView: MapView) {
        this.mapBox = mapBox
        this.mapView = mapView
    }

    /**
     * One manager per mode, each created on first use and kept for the life of the view;
     * clearSelectContext calls all four getters, so the first reset builds every manager.
     */
    private var markPointAnnotationManager: MarkPointAnnotationManager? = null
    private var markLineAnnotationManager: MarkLineAnnotationManager? = null
    private var markPolygonAnnotationManager: MarkPolygonAnnotationManager? = null
    private var markCircleAnnotationManager: MarkCircleAnnotationManager? = null
    /**
     * Declared nullable but never returns null: on first call it builds the manager from mapView,
     * which requires bindMap to have run.
     */
    private fun getMarkPointAnnotationManager(): MarkPointAnnotationManager? {
        if (markPointAnnotationManager == null) {
            markPointAnnotationManager = MarkPointAnnotationManager(mapView)
        }
        return markPointAnnotationManager
    }

    private fun getMarkLineAnnotationManager(): MarkLineAnnotationManager? {
        if (markLineAnnotationManager == null) {
            markLineAnnotationManager = MarkLineAnnotationManager(mapView)
        }
        return markLineAnnotationManager
    }

    private fun getMarkPolygonAnnotationManager(): MarkPolygonAnnotationManager? {
        if (markPolygonAnnotationManager == null) {
            markPolygonAnnotationManager = MarkPolygonAnnotationManager(mapView)
        }
        return markPolygonAnnotationManager
    }

    private fun getMarkCircleAnnotationManager(): MarkCircleAnnotationManager? {
        if (markCircleAnnotationManager == null) {
            markCircleAnnotationManager = MarkCircleAnnotationManager(mapView)
        }
        return markCircleAnnotationManager
    }

    /**
     * Appends the point to the selected mode's manager; with no mode selected nothing is drawn.
     */
    override fun onMapClick(point: Point): Boolean {
        if (binding.btnMarkPoint.isSelected) {
            // In point mode a single tap completes the marker, so the save dialog opens right
            // after the point is appended.
            getMarkPointAnnotationManager()!!.appendPoint(point)
            showEditMarkDialog()
        } else if (binding.btnMarkLine.isSelected) {
            getMarkLineAnnotationManager()!!.appendPoint(point)
            // Line, polygon and circle keep collecting points, so each tap only reveals vBottom
            // and leaves saving to the save button.
            binding.vBottom.visibility = VISIBLE
        } else if (binding.btnMarkPolygon.isSelected) {
            getMarkPolygonAnnotationManager()!!.appendPoint(point)
            binding.vBottom.visibility = VISIBLE
        } else if (binding.btnMarkCircle.isSelected) {
            getMarkCircleAnnotationManager()!!.appendPoint(point)
            binding.vBottom.visibility = VISIBLE
        }
        // Returning true consumes the click, so it is not passed on to other map click listeners,
        // even while no mode is selected.
        return true
    }

    /**
     * Builds a save dialog for the selected mode's data and stores a FavorInfo when the user
     * confirms with a name.
     */
    private fun showEditMarkDialog() {
        // Inflated against this for layout params but not attached; the dialog owns the view, and
        // each call starts from empty name and remark fields.
        val editBinding = ViewEditMarkerBinding.bind(LayoutInflater.from(context).inflate(R.layout.view_edit_marker, this, false))
        if (binding.btnMarkPoint.isSelected) {
            getMarkPointAnnotationManager()?.data?.let {
                editBinding.tvMarkerType.text = Constans.MARKER_TYPE_POINT
                // The geometry JSON is shown in the attribute field; on confirm that field's text
                // is read back and stored as detail.
                editBinding.tvMarkerAttr.text = it.geometry.toJson()
                val dialog = AlertDialog.Builder(context)
                    .setTitle("保存标注")
                    .setView(editBinding.root)
                    .setNegativeButton("取消") { dialog, which ->
                        getMarkPointAnnotationManager()?.clear()
                    }
                    .setPositiveButton("确定") { dialog, which -> }
                    .setCancelable(false)
                    .create()
                // The positive button's own listener is empty; the saving logic is attached after
                // show() through setConfirmListener under the same label.
                dialog.show()
                dialog.setConfirmListener("确定") { dialog, which ->
                    if (TextUtils.isEmpty(editBinding.tvMarkerName.text)) {
                        Toast.makeText(context, "请填写标注名称", Toast.LENGTH_LONG).show()
                    } else {
                        val info = FavorInfo()
                        info.name = editBinding.tvMarkerName.text.toString()
                        info.remark = editBinding.tvMarkerRemark.text.toString()
                        info.type = editBinding.tvMarkerType.text.toString()
                        info.detail = editBinding.tvMarkerAttr.text.toString()
                        // Every marker type is saved with the same tableName; the type string set
                        // above tells them apart.
                        info.tableName = Constans.MARKER
                        // When saveMarkerInfo returns false the handler shows no message and
                        // leaves the dialog and the drawing in place.
                        if (saveMarkerInfo(info)) {
                            Toast.makeText(context, "保存成功", Toast.LENGTH_LONG).show()
                            // Carries the marker type so subscribers can refresh their lists for
                            // that kind.
                            EventBus.getDefault().post(FavorInfoChange(Constans.MARKER_TYPE_POINT))
                            dialog.dismiss()
                            // Resets after the save: the mode is deselected and every manager
                            // cleared, so the next tap draws nothing until a mode is picked again.
                            clearSelectContext()
                        }
                    }
                }
            } ?: Toast.makeText(context, "请标记点后继续", Toast.LENGTH_LONG).show()
        } else if (binding.btnMarkLine.isSelected) {
            // Line branch: when the manager has no data, no dialog and no toast are shown.
            getMarkLineAnnotationManager()?.data?.let {
                editBinding.tvMarkerType.text = Constans.MARKER_TYPE_LINE
                editBinding.tvMarkerAttr.text = getMarkLineAnnotationManager()?.data?.geometry?.toJson()
                val dialog = AlertDialog.Builder(context)
                    .setTitle("保存线")
                    .setView(editBinding.root)
                    .setNegativeButton("取消") { dialog, which -> }
                    .setPositiveButton("确定") { dialog, which -> }
                    .setCancelable(false)
                    .create()
                dialog.show()
                dialog.setConfirmListener("确定") { dialog, which ->
                    if (TextUtils.isEmpty(editBinding.tvMarkerName.text)) {
                        Toast.makeText(context, "请填写标注名称", Toast.LENGTH_LONG).show()
                    } else {
                        val info = FavorInfo()
                        info.name = editBinding.tvMarkerName.text.toString()
                        info.remark = editBinding.tvMarkerRemark.text.toString()
                        info.type = editBinding.tvMarkerType.text.toString()
                        info.detail = editBinding.tvMarkerAttr.text.toString()
                        info.tableName = Constans.MARKER
                        if (saveMarkerInfo(info)) {
                            Toast.makeText(context, "保存成功", Toast.LENGTH_LONG).show()
                            EventBus.getDefault().post(FavorInfoChange(Constans.MARKER_TYPE_LINE))
                            dialog.dismiss()
                            clearSelectContext()
                        }
                    }
                }
            }
        } else if (binding.btnMarkPolygon.isSelected) {
            // Polygon branch: null data and a geometry with an empty ring list both end in the
            // same toast and no dialog.
            getMarkPolygonAnnotationManager()?.data?.let {
                // Polygon.coordinates() returns the list of rings, so this checks that at least
                // one ring exists, not the number of points in it.
                if (it.geometry.coordinates().size != 0) {
                    editBinding.tvMarkerType.text = Constans.MARKER_TYPE_POLYGON
                    editBinding.tvMarkerAttr.text = getMarkPolygonAnnotationManager()?.data?.geometry?.toJson()
                    val dialog = AlertDialog.Builder(context)
                        .setTitle("保存多边形")
                        .setView(editBinding.root)
                        .setNegativeButton("取消") { dialog, which -> }
                        .setPositiveButton("确定") { dialog, which -> }
                        .setCancelable(false)
                        .create()
                    dialog.show()
                    dialog.setConfirmListener("确定") { dialog, which ->
                        if (TextUtils.isEmpty(editBinding.tvMarkerName.text)) {
                            Toast.makeText(context, "请填写标注名称", Toast.LENGTH_LONG).show()
                        } else {
                            val info = FavorInfo()
                            info.name = editBinding.tvMarkerName.text.toString()
                            info.remark = editBinding.tvMarkerRemark.text.toString()
                            info.type = editBinding.tvMarkerType.text.toString()
                            info.detail = editBinding.tvMarkerAttr.text.toString()
                            info.tableName = Constans.MARKER
                            if (saveMarkerInfo(info)) {
                                Toast.makeText(context, "保存成功", Toast.LENGTH_LONG).show()
                                // Posts the polygon type so subscribers can reload their polygon
                                // markers.
                                EventBus.getDefault().post(FavorInfoChange(Constans.MARKER_TYPE_POLYGON))
                                dialog.dismiss()
                                clearSelectContext()
                            }
                        }
                    }
                } else {
                    Toast.makeText(context, "至少需要三个点", Toast.LENGTH_LONG).show()
                }
            } ?: Toast.makeText(context, "至少需要三个点", Toast.LENGTH_LONG).show()
        } else if (binding.btnMarkCircle.isSelected) {
            // Circle branch: a null geometry is handled with a safe call, leaving the attribute
            // text empty; null data shows a toast.
            getMarkCircleAnnotationManager()?.data?.let {
                editBinding.tvMarkerType.text = Constans.MARKER_TYPE_CIRCLE
                editBinding.tvMarkerAttr.text = it.geometry?.toJson()
                val dialog = AlertDialog.Builder(context)
                    .setTitle("保存圆形")
                    .setView(editBinding.root)
                    .setNegativeButton("取消") { dialog, which -> }
                    .setPositiveButton("确定") { dialog, which -> }
                    .setCancelable(false)
                    .create()
                dialog.show()
                dialog.setConfirmListener("确定") { dialog, which ->
                    if (TextUtils.isEmpty(editBinding.tvMarkerName.text)) {
                        Toast.makeText(context, "请填写标注名称", Toast.LENGTH_LONG).show()
                    } else {
                        val info = FavorInfo()
                        info.name = editBinding.tvMarkerName.text.toString()
                        info.remark = editBinding.tvMarkerRemark.text.toString()
                        info.type = editBinding.tvMarkerType.text.toString()
                        info.detail = editBinding.tvMarkerAttr.text.toString()
                        info.tableName = Constans.MARKER
                        if (saveMarkerInfo(info)) {
                            Toast.makeText(context, "保存成功", Toast.LENGTH_LONG).show()
                            // Posts the circle type after a successful save.
                            EventBus.getDefault().post(FavorInfoChange(Constans.MARKER_TYPE_CIRCLE))
                            dialog.dismiss()
                            clearSelectContext()
                        }
                    }
                }
            } ?: Toast.makeText(context, "请标注后继续操作", Toast.LENGTH_LONG).show()

        }
    }

    /**
     * Any change to a state other than VISIBLE, GONE or INVISIBLE, resets the mode and clears all
     * drawings, so showing the view again starts with no mode selected.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility != VISIBLE) {
            clearSelectContext()
        }
    }

    /**
     * Resets all state in order: mode flags, then each manager's drawing, then the bottom bar and
     * the center-mark button.
     */
    private fun clearSelectContext() {
        binding.btnMarkPoint.isSelected = false
        binding.btnMarkLine.isSelected = false
        binding.btnMarkCircle.isSelected = false
        binding.btnMarkPolygon.isSelected = false
        // These getters build any manager that does not exist yet, so hiding the view before
        // bindMap throws UninitializedPropertyAccessException on mapView.
        getMarkPointAnnotationManager()?.clear()
        getMarkLineAnnotationManager()?.clear()
        getMarkPolygonAnnotationManager()?.clear()
        getMarkCircleAnnotationManager()?.clear()
        binding.vBottom.visibility = GONE
        binding.btnMark.visibility = GONE
    }

    /**
     * Returns false when the context is not a BaseActivity or marker creation is denied at save
     * time; only a true result leads to the success toast, the event and the reset.
     */
    private fun saveMarkerInfo(favorInfo: FavorInfo): Boolean {
        val activity = context as? BaseActivity ?: return false
        if (!MarkerCreationAccess.canCreateMarker(activity)) {
            return false
        }
        // 存到本地库
        ObjectBox.store.boxFor(FavorInfo::class.java).put(favorInfo)
        // Reached only after put has returned, so the caller treats this as a stored marker.
        return true
    }

    /**
     * Implemented by the host: onSetClick comes from the settings button, onClickExit runs before
     * the view hides, and onDataUpdate runs before the save dialog opens.
     */
    interface OperateListener {
        fun onSetClick()
        fun onClickExit()
        fun onDataUpdate()
    }

    /**
     * Feeds the camera center to the selected mode's manager.
     */
    override fun onCameraChanged(eventData: CameraChangedEventData) {
        //标注点需要监听地图移动
        if (binding.btnMarkPoint.isSelected) {
            // Each event reads mapBox.cameraState.center, not eventData, so the manager always
            // gets the current center; with no mode selected nothing is forwarded, though the
            // listener stays registered.
            getMarkPointAnnotationManager()?.onCameraChanged(mapBox.cameraState.center)
        } else if (binding.btnMarkLine.isSelected) {
            getMarkLineAnnotationManager()?.onCameraChanged(mapBox.cameraState.center)
        } else if (binding.btnMarkPolygon.isSelected) {
            getMarkPolygonAnnotationManager()?.onCameraChanged(mapBox.cameraState.center)
        } else if (binding.btnMarkCircle.isSelected) {
            getMarkCircleAnnotationManager()?.onCameraChanged(mapBox.cameraState.center)
        }
    }

}
