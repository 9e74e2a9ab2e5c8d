/*
 * Lets the user measure on a Mapbox map in one of three modes, each chosen by its own button: an
 * altitude point (btnHaiBa), a polyline length, or a polygon area. Each mode button resets the
 * drawing state, selects itself, and registers this view for map clicks and camera changes. Map
 * clicks, or btnMark at the camera centre, then go through onMapClick into the annotation manager
 * of the selected mode. btnSave opens showEditMarkDialog, which computes the measured value and
 * stores a MeasureInfo in ObjectBox once a name is entered. bindMap must run before any button is
 * used, and hiding the view resets everything through clearSelectContext.
 */
package com.torderia.android.xmap.ui.view

import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import com.torderia.android.xmap.R
import com.torderia.android.xmap.databinding.ViewEditMarkerBinding
import com.torderia.android.xmap.databinding.ViewMeasureControllerBinding
import com.torderia.android.xmap.event.FavorInfoChange
import com.torderia.android.xmap.ui.dialog.setConfirmListener
import com.torderia.android.xmap.util.Constans
import com.torderia.android.xmap.util.DeliverTask
import com.torderia.android.xmap.util.MarkLineAnnotationManager
import com.torderia.android.xmap.util.MarkPointAnnotationManager
import com.torderia.android.xmap.util.MarkPolygonAnnotationManager
import com.torderia.android.xmap.util.ObjectBox
import com.torderia.android.xmap.vo.MeasureInfo
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.observable.eventdata.CameraChangedEventData
import com.mapbox.maps.plugin.delegates.listeners.OnCameraChangeListener
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.mapbox.maps.plugin.gestures.removeOnMapClickListener
import com.mapbox.turf.TurfMeasurement
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

/**
 * The selected state of btnHaiBa, btnMarkLine and btnMarkPolygon is the only record of the current
 * mode, and every handler branches on it in that order. The three constructors repeat the same
 * listener setup, so a change to a button's behaviour has to be made in all three.
 */
class MeasureController : ConstraintLayout, OnMapClickListener, OnCameraChangeListener {
    /**
     * Callbacks to the host: onDataUpdate runs when save is pressed, onSetClick when the settings
     * button is pressed, onClickExit when the exit button is pressed, and captureHaiba when a
     * point is placed in btnHaiBa mode.
     */
    interface OperateListener {
        fun onDataUpdate()
        fun onSetClick()
        fun onClickExit()
        /**
         * The returned task is read in onMapClick on an io thread through getValue(3). A null
         * result there is reported as a failed altitude lookup, and a non-null result becomes the
         * point's third coordinate.
         */
        fun captureHaiba(point: Point): DeliverTask<Point, Double>
    }

    /**
     * Inflated and attached to this view in every constructor, before any listener can fire.
     */
    private lateinit var binding: ViewMeasureControllerBinding
    var operateListener: OperateListener? = null
    /**
     * Both lateinit map fields are set only by bindMap. Any mode click, camera callback or manager
     * creation before that call throws UninitializedPropertyAccessException.
     */
    private lateinit var mapBox: MapboxMap
    private lateinit var mapView: MapView
    /**
     * Each manager is created lazily by its getter below and then reused, so its drawing survives
     * until clear() is called. The getters never return null once mapView is bound, which is why
     * some callers use !!.
     */
    private var markPointAnnotationManager: MarkPointAnnotationManager? = null
    private var markLineAnnotationManager: MarkLineAnnotationManager? = null
    private var markPolygonAnnotationManager: MarkPolygonAnnotationManager? = null

    /**
     * Call this before the view is shown or hidden, and before any button press, because mapBox
     * and mapView are used without checks.
     */
    fun bindMap(mapBox: MapboxMap, mapView: MapView) {
        this.mapBox = mapBox
        this.mapView = mapView
    }

    /**
     * Creates the point manager on first use, passing false as its second constructor argument,
     * and returns the cached instance on later calls.
     */
    private fun getMarkPointAnnotationManager(): MarkPointAnnotationManager? {
        if (markPointAnnotationManager == null) {
            markPointAnnotationManager = MarkPointAnnotationManager(mapView, false)
        }
        return markPointAnnotationManager
    }

    /**
     * The line and polygon managers are created with isMeasure set to true before they are cached,
     * so every later caller sees that flag already set.
     */
    private fun getMarkLineAnnotationManager(): MarkLineAnnotationManager? {
        if (markLineAnnotationManager == null)
            markLineAnnotationManager = MarkLineAnnotationManager(mapView).apply {
                isMeasure = true
            }
        return markLineAnnotationManager
    }

    private fun getMarkPolygonAnnotationManager(): MarkPolygonAnnotationManager? {
        if (markPolygonAnnotationManager == null)
            markPolygonAnnotationManager = MarkPolygonAnnotationManager(mapView).apply {
                isMeasure = true
            }
        return markPolygonAnnotationManager
    }

    /**
     * Inflates the layout and wires every button. The other two constructors repeat this setup
     * line for line.
     */
    constructor(context: Context) : super(context) {
        binding =
            ViewMeasureControllerBinding.inflate(LayoutInflater.from(getContext()), this, true)
        // Switching mode first clears every manager and the bottom bar, so a drawing from the
        // previous mode never remains once another mode is active.
        binding.btnHaiBa.setOnClickListener {
            clearSelectContext()
            binding.btnHaiBa.isSelected = true
            binding.btnMarkLine.isSelected = false
            binding.btnMarkPolygon.isSelected = false
            Toast.makeText(getContext(), "点击绘制或点击地图开始", Toast.LENGTH_LONG).show()
            binding.btnMark.visibility = VISIBLE
            // Removing before adding keeps exactly one registration of this listener, even when a
            // mode button is pressed several times or the user moves between modes.
            mapBox.removeOnMapClickListener(this)
            mapBox.addOnMapClickListener(this)
            mapBox.removeOnCameraChangeListener(this)
            mapBox.addOnCameraChangeListener(this)
        }
        binding.btnMarkLine.setOnClickListener {
            clearSelectContext()
            binding.btnHaiBa.isSelected = false
            binding.btnMarkLine.isSelected = true
            binding.btnMarkPolygon.isSelected = false
            Toast.makeText(getContext(), "点击绘制或点击地图开始", Toast.LENGTH_LONG).show()
            binding.btnMark.visibility = VISIBLE
            mapBox.removeOnMapClickListener(this)
            mapBox.addOnMapClickListener(this)
            mapBox.removeOnCameraChangeListener(this)
            mapBox.addOnCameraChangeListener(this)
        }
        binding.btnMarkPolygon.setOnClickListener {
            clearSelectContext()
            binding.btnHaiBa.isSelected = false
            binding.btnMarkLine.isSelected = false
            binding.btnMarkPolygon.isSelected = true
            Toast.makeText(getContext(), "点击绘制或点击地图开始", Toast.LENGTH_LONG).show()
            binding.btnMark.visibility = VISIBLE
            mapBox.removeOnMapClickListener(this)
            mapBox.addOnMapClickListener(this)
            mapBox.removeOnCameraChangeListener(this)
            mapBox.addOnCameraChangeListener(this)
        }
        binding.btnMarkSetting.setOnClickListener {
            operateListener?.onSetClick()
        }
        // Setting visibility to GONE triggers the setVisibility override, which deselects all
        // modes and clears the drawings. The camera listener stays registered, but with no mode
        // selected onCameraChanged does nothing.
        binding.btnMarkExit.setOnClickListener {
            operateListener?.onClickExit()
            visibility = GONE
            mapBox.removeOnMapClickListener(this)
        }
        // Places a point at the current camera centre through the same path as a map tap. The
        // Point is built from longitude and latitude only, so any altitude comes from
        // captureHaiba.
        binding.btnMark.setOnClickListener {
            onMapClick(Point.fromLngLat(mapBox.cameraState.center.longitude(), mapBox.cameraState.center.latitude()))
        }
        // Calls reverse() on the manager of the selected mode. With no mode selected nothing
        // happens.
        binding.btnReverse.setOnClickListener {
            if (binding.btnHaiBa.isSelected) {
                getMarkPointAnnotationManager()?.reverse()
            } else if (binding.btnMarkLine.isSelected) {
                getMarkLineAnnotationManager()?.reverse()
            }else if (binding.btnMarkPolygon.isSelected) {
                getMarkPolygonAnnotationManager()?.reverse()
            }
        }
        // Clears only the selected mode's drawing and keeps the mode selected. clearSelectContext,
        // by contrast, also deselects all three modes.
        binding.btnClear.setOnClickListener {
            if (binding.btnHaiBa.isSelected) {
                getMarkPointAnnotationManager()?.clear()
            } else if (binding.btnMarkLine.isSelected) {
                getMarkLineAnnotationManager()?.clear()
            }else if (binding.btnMarkPolygon.isSelected) {
                getMarkPolygonAnnotationManager()?.clear()
            }
        }
        // Passes no altitude because none is known here; the dialog then takes it from the placed
        // point, whose third coordinate the map-click path set.
        binding.btnSave.setOnClickListener {
            // The host is notified before the dialog decides whether there is anything to save, so
            // this call runs even when the dialog returns early.
            operateListener?.onDataUpdate()
            showEditMarkDialog(null)
        }
    }

    /**
     * Used when the view is inflated from XML. The setup is the same as in the single-argument
     * constructor.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding =
            ViewMeasureControllerBinding.inflate(LayoutInflater.from(getContext()), this, true)
        binding.btnHaiBa.setOnClickListener {
            clearSelectContext()
            binding.btnHaiBa.isSelected = true
            binding.btnMarkLine.isSelected = false
            binding.btnMarkPolygon.isSelected = false
            Toast.makeText(getContext(), "点击绘制或点击地图开始", Toast.LENGTH_LONG).show()
            binding.btnMark.visibility = VISIBLE
            mapBox.removeOnMapClickListener(this)
            mapBox.addOnMapClickListener(this)
            mapBox.removeOnCameraChangeListener(this)
            mapBox.addOnCameraChangeListener(this)
        }
        binding.btnMarkLine.setOnClickListener {
            clearSelectContext()
            binding.btnHaiBa.isSelected = false
            binding.btnMarkLine.isSelected = true
            binding.btnMarkPolygon.isSelected = false
            Toast.makeText(getContext(), "点击绘制或点击地图开始", Toast.LENGTH_LONG).show()
            binding.btnMark.visibility = VISIBLE
            mapBox.removeOnMapClickListener(this)
            mapBox.addOnMapClickListener(this)
            mapBox.removeOnCameraChangeListener(this)
            mapBox.addOnCameraChangeListener(this)
        }
        binding.btnMarkPolygon.setOnClickListener {
            clearSelectContext()
            binding.btnHaiBa.isSelected = false
            binding.btnMarkLine.isSelected = false
            binding.btnMarkPolygon.isSelected = true
            Toast.makeText(getContext(), "点击绘制或点击地图开始", Toast.LENGTH_LONG).show()
            binding.btnMark.visibility = VISIBLE
            mapBox.removeOnMapClickListener(this)
            mapBox.addOnMapClickListener(this)
            mapBox.removeOnCameraChangeListener(this)
            mapBox.addOnCameraChangeListener(this)
        }
        binding.btnMarkSetting.setOnClickListener {
            operateListener?.onSetClick()
        }
        binding.btnMarkExit.setOnClickListener {
            operateListener?.onClickExit()
            visibility = GONE
            mapBox.removeOnMapClickListener(this)
        }
        binding.btnMark.setOnClickListener {
            onMapClick(Point.fromLngLat(mapBox.cameraState.center.longitude(), mapBox.cameraState.center.latitude()))
        }
        binding.btnReverse.setOnClickListener {
            if (binding.btnHaiBa.isSelected) {
                getMarkPointAnnotationManager()?.reverse()
            } else if (binding.btnMarkLine.isSelected) {
                getMarkLineAnnotationManager()?.reverse()
            }else if (binding.btnMarkPolygon.isSelected) {
                getMarkPolygonAnnotationManager()?.reverse()
            }
        }
        binding.btnClear.setOnClickListener {
            if (binding.btnHaiBa.isSelected) {
                getMarkPointAnnotationManager()?.clear()
            } else if (binding.btnMarkLine.isSelected) {
                getMarkLineAnnotationManager()?.clear()
            }else if (binding.btnMarkPolygon.isSelected) {
                getMarkPolygonAnnotationManager()?.clear()
            }
        }
        binding.btnSave.setOnClickListener {
            operateListener?.onDataUpdate()
            showEditMarkDialog(null)
        }
    }

    /**
     * Same setup again, for callers that pass a default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        binding =
            ViewMeasureControllerBinding.inflate(LayoutInflater.from(getContext()), this, true)
        binding.btnHaiBa.setOnClickListener {
            clearSelectContext()
            binding.btnHaiBa.isSelected = true
            binding.btnMarkLine.isSelected = false
            binding.btnMarkPolygon.isSelected = false
            Toast.makeText(getContext(), "点击绘制或点击地图开始", Toast.LENGTH_LONG).show()
            binding.btnMark.visibility = VISIBLE
            mapBox.removeOnMapClickListener(this)
            mapBox.addOnMapClickListener(this)
            mapBox.removeOnCameraChangeListener(this)
            mapBox.addOnCameraChangeListener(this)
        }
        binding.btnMarkLine.setOnClickListener {
            clearSelectContext()
            binding.btnHaiBa.isSelected = false
            binding.btnMarkLine.isSelected = true
            binding.btnMarkPolygon.isSelected = false
            Toast.makeText(getContext(), "点击绘制或点击地图开始", Toast.LENGTH_LONG).show()
            binding.btnMark.visibility = VISIBLE
            mapBox.removeOnMapClickListener(this)
            mapBox.addOnMapClickListener(this)
            mapBox.removeOnCameraChangeListener(this)
            mapBox.addOnCameraChangeListener(this)
        }
        binding.btnMarkPolygon.setOnClickListener {
            clearSelectContext()
            binding.btnHaiBa.isSelected = false
            binding.btnMarkLine.isSelected = false
            binding.btnMarkPolygon.isSelected = true
            Toast.makeText(getContext(), "点击绘制或点击地图开始", Toast.LENGTH_LONG).show()
            binding.btnMark.visibility = VISIBLE
            mapBox.removeOnMapClickListener(this)
            mapBox.addOnMapClickListener(this)
            mapBox.removeOnCameraChangeListener(this)
            mapBox.addOnCameraChangeListener(this)
        }
        binding.btnMarkSetting.setOnClickListener {
            operateListener?.onSetClick()
        }
        binding.btnMarkExit.setOnClickListener {
            operateListener?.onClickExit()
            visibility = GONE
            mapBox.removeOnMapClickListener(this)
        }
        binding.btnMark.setOnClickListener {
            onMapClick(Point.fromLngLat(mapBox.cameraState.center.longitude(), mapBox.cameraState.center.latitude()))
        }
        binding.btnReverse.setOnClickListener {
            if (binding.btnHaiBa.isSelected) {
                getMarkPointAnnotationManager()?.reverse()
            } else if (binding.btnMarkLine.isSelected) {
                getMarkLineAnnotationManager()?.reverse()
            }else if (binding.btnMarkPolygon.isSelected) {
                getMarkPolygonAnnotationManager()?.reverse()
            }
        }
        binding.btnClear.setOnClickListener {
            if (binding.btnHaiBa.isSelected) {
                getMarkPointAnnotationManager()?.clear()
            } else if (binding.btnMarkLine.isSelected) {
                getMarkLineAnnotationManager()?.clear()
            }else if (binding.btnMarkPolygon.isSelected) {
                getMarkPolygonAnnotationManager()?.clear()
            }
        }
        binding.btnSave.setOnClickListener {
            operateListener?.onDataUpdate()
            showEditMarkDialog(null)
        }
    }

    /**
     * Routes a tap, or a btnMark press, to the selected mode. Point mode waits for an asynchronous
     * altitude before it draws. Line and polygon modes append the point at once and show vBottom.
     * With no mode selected the call does nothing but still reports the click as handled.
     */
    override fun onMapClick(point: Point): Boolean {
        if (binding.btnHaiBa.isSelected) {
            val listener = operateListener
            if (listener != null) {
                // With no operateListener in point mode, the tap is ignored and no point is drawn.
                val deliverTask = listener.captureHaiba(point)
                // The height is read on the next frame, which an idle map would not draw.
                mapBox.triggerRepaint()
                // Wait for the altitude result off the main thread
                Observable.create<Double> { emitter ->
                    val altitude: Double? = deliverTask.getValue(3)
                    // A null value is turned into an error, whose message onError shows as a long
                    // toast. In that case no point is appended and no dialog opens.
                    if (altitude == null) {
                        emitter.onError(Throwable("海拔高度获取失败"))
                    } else {
                        emitter.onNext(altitude)
                        emitter.onComplete()
                    }
                }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<Any> {
                        override fun onError(e: Throwable) {
                            Toast.makeText(getContext(), e.message, Toast.LENGTH_LONG).show()
                        }

                        override fun onComplete() {}
                        override fun onSubscribe(d: Disposable) {}
                        // The Observer is typed Any, so the value arrives untyped and is cast back
                        // to Double before it is used.
                        override fun onNext(altitude: Any) {
                            // The label shows the altitude with two decimals: 123.456 becomes
                            // 123.46 inside the label text. The same value is stored as the
                            // point's third coordinate.
                            getMarkPointAnnotationManager()!!.appendPoint(
                                Point.fromLngLat(
                                    point.longitude(),
                                    point.latitude(),
                                    (altitude as Number).toDouble()
                                ), "海拔:" + String.format(
                                    "%.2f",
                                    (altitude as Double)
                                ) + "米"
                            )
                            // Opens the save dialog at once, passing the fetched altitude so the
                            // dialog does not have to read it back from the geometry.
                            showEditMarkDialog((altitude as Double))
                        }
                    })
            }
        } else if (binding.btnMarkLine.isSelected) {
            // Each tap extends the current line. vBottom is shown only after the first appended
            // point.
            getMarkLineAnnotationManager()!!.appendPoint(point)
            binding.vBottom.visibility = VISIBLE
        }else if (binding.btnMarkPolygon.isSelected) {
            getMarkPolygonAnnotationManager()!!.appendPoint(point)
            binding.vBottom.visibility = VISIBLE
        }
        // Returning true tells the Mapbox gesture plugin the click was consumed, so listeners
        // registered after this one do not receive it.
        return true
    }

    /**
     * Builds a save dialog for the selected mode. A null altitude means the value is read from the
     * stored point instead.
     */
    private fun showEditMarkDialog(altitude: Double?) {
        // The dialog layout is inflated with this view as parent but not attached to it. A new
        // binding is made for each call, so the name and remark fields always start empty.
        val editMarkerBinding =
            ViewEditMarkerBinding.bind(
                LayoutInflater.from(context!!).inflate(
                    R.layout.view_edit_marker, this, false
                )
            )

        if (binding.btnHaiBa.isSelected) {
            val pointAnnotation = getMarkPointAnnotationManager()?.data
            // Saving in point mode with no placed point shows a toast and returns without opening
            // a dialog.
            if (pointAnnotation == null) {
                Toast.makeText(context!!, "请标记点后继续", Toast.LENGTH_LONG).show()
                return
            }
            editMarkerBinding.tvMarkerType.text = Constans.MEASURE_TYPE_HAIBA
            editMarkerBinding.tvMarkerAttr.text = pointAnnotation.geometry.toJson()
            // In point mode, cancel clears the placed point. In the line and polygon dialogs,
            // cancel leaves the drawing in place.
            val dialog: AlertDialog =
                AlertDialog.Builder(context!!)
                    .setTitle("保存标注")
                    .setView(editMarkerBinding.root)
                    .setNegativeButton("取消") { dialog: DialogInterface?, which: Int ->
                        getMarkPointAnnotationManager()?.clear()
                    }
                    .setPositiveButton("确定") { dialog: DialogInterface?, which: Int -> }
                    .setCancelable(false).create()
            dialog.show()
            // The confirm handler is attached after show(). It dismisses the dialog only after a
            // successful save, so an empty name produces a toast and leaves the dialog open for
            // correction.
            dialog.setConfirmListener("确定") { dialogInterface, _ ->
                if (TextUtils.isEmpty(
                        editMarkerBinding.tvMarkerName.text
                    )
                ) {
                    Toast.makeText(context!!, "请填写标注名称", Toast.LENGTH_LONG).show()
                } else {
                    val info = MeasureInfo()
                    info.name = java.lang.String.valueOf(editMarkerBinding.tvMarkerName.text)
                    info.remark = java.lang.String.valueOf(editMarkerBinding.tvMarkerRemark.text)
                    info.type = editMarkerBinding.tvMarkerType.text.toString()
                    info.detail = editMarkerBinding.tvMarkerAttr.text.toString()
                    // Example: when the dialog is opened from btnSave, altitude is null, so the
                    // value comes from the stored point's altitude().
                    info.measureValue = altitude ?: pointAnnotation.geometry.altitude()
                    // 85.0 formats as "85.00" between the altitude prefix and the metre suffix.
                    info.measureValueString = "海拔:" + String.format("%.2f", info.measureValue) + "米"
                    info.tableName = Constans.MEASURE
                    // Writes through ObjectBox before the success toast and the event. An
                    // exception here therefore stops the rest of this block, and the dialog stays
                    // open.
                    saveMarkerInfo(info)
                    Toast.makeText(context!!, "保存成功", Toast.LENGTH_LONG).show()
                    // Subscribers receive the measure type, which lets them tell which kind of
                    // measurement changed.
                    EventBus.getDefault().post(FavorInfoChange(Constans.MEASURE_TYPE_HAIBA))
                    dialogInterface.dismiss()
                    // Resets every mode after a save, so the next measurement starts with no mode
                    // selected and no drawings on the map.
                    clearSelectContext()
                }
            }
        } else {
            // Requires the line to have data. If the line mode is selected but nothing has been
            // drawn, the polygon branch below does not match either, and the method returns with
            // no dialog and no toast.
            if (binding.btnMarkLine.isSelected && getMarkLineAnnotationManager()?.data != null) {
                editMarkerBinding.tvMarkerType.text = Constans.MEASURE_TYPE_LINE
                editMarkerBinding.tvMarkerAttr.text =
                    getMarkLineAnnotationManager()!!.data!!.geometry.toJson()
                val dialog: AlertDialog =
                    AlertDialog.Builder(context!!)
                        .setTitle("保存测量线")
                        .setView(editMarkerBinding.root)
                        .setNegativeButton("取消") { dialog: DialogInterface?, which: Int -> }
                        .setPositiveButton("确定") { dialog: DialogInterface?, which: Int -> }
                        .setCancelable(false).create()
                dialog.show()
                // The annotation is captured once here, so the length is computed on the geometry
                // as it was when the dialog opened.
                val polylineAnnotation = getMarkLineAnnotationManager()!!.data!!
                dialog.setConfirmListener("确定") { dialogInterface, _ ->
                    if (TextUtils.isEmpty(
                            editMarkerBinding.tvMarkerName.text
                        )
                    ) {
                        Toast.makeText(context!!, "请填写标注名称", Toast.LENGTH_LONG).show()
                    } else {
                        val info = MeasureInfo()
                        info.name = java.lang.String.valueOf(editMarkerBinding.tvMarkerName.text)
                        info.remark = java.lang.String.valueOf(editMarkerBinding.tvMarkerRemark.text)
                        info.type = editMarkerBinding.tvMarkerType.text.toString()
                        info.detail = editMarkerBinding.tvMarkerAttr.text.toString()
                        // Turf returns the geodesic length along all segments, in metres because
                        // of the "meters" unit argument.
                        info.measureValue =
                            TurfMeasurement.length(polylineAnnotation.geometry, "meters")
                        // Example: a length of 1234.567 is stored as that double and shown with
                        // two decimals as 1234.57 in the text.
                        info.measureValueString =
                            String.format("测量总长度%.2f米", info.measureValue)
                        info.tableName = Constans.MEASURE
                        saveMarkerInfo(info)
                        Toast.makeText(context!!, "保存成功", Toast.LENGTH_LONG).show()
                        EventBus.getDefault().post(FavorInfoChange(Constans.MEASURE_TYPE_LINE))
                        dialogInterface.dismiss()
                        clearSelectContext()
                    }
                }
            } else if (binding.btnMarkPolygon.isSelected) {
                val polygonAnnotation = getMarkPolygonAnnotationManager()?.data
                // Rejects a missing annotation or a polygon with no rings. Fewer than three points
                // are not counted here, so whether such a shape reaches the dialog depends on what
                // the manager returns as data.
                if (polygonAnnotation == null || polygonAnnotation.geometry.coordinates().size == 0) {
                    Toast.makeText(context!!, "至少需要三个点", Toast.LENGTH_LONG).show()
                    return
                }
                editMarkerBinding.tvMarkerType.text = Constans.MEASURE_TYPE_POLYGON
                editMarkerBinding.tvMarkerAttr.text = polygonAnnotation.geometry.toJson()
                val dialog: AlertDialog =
                    AlertDialog.Builder(context!!)
                        .setTitle("保存测量面积")
                        .setView(editMarkerBinding.root)
                        .setNegativeButton("取消") { dialog: DialogInterface?, which: Int -> }
                        .setPositiveButton("确定") { dialog: DialogInterface?, which: Int -> }
                        .setCancelable(false).create()
                dialog.show()
                dialog.setConfirmListener("确定") { dialogInterface, _ ->
                    if (TextUtils.isEmpty(
                            editMarkerBinding.tvMarkerName.text
                        )
                    ) {
                        Toast.makeText(context!!, "请填写标注名称", Toast.LENGTH_LONG).show()
                    } else {
                        val info = MeasureInfo()
                        info.name = java.lang.String.valueOf(editMarkerBinding.tvMarkerName.text)
                        info.remark = java.lang.String.valueOf(editMarkerBinding.tvMarkerRemark.text)
                        info.type = editMarkerBinding.tvMarkerType.text.toString()
                        info.detail = editMarkerBinding.tvMarkerAttr.text.toString()
                        // Turf's area result is in square metres, matching the unit in the string
                        // below.
                        info.measureValue = TurfMeasurement.area(polygonAnnotation.geometry)
                        // For example, 5000.126 is shown as 5000.13 followed by the square-metre
                        // suffix.
                        info.measureValueString = String.format("%.2f平方米", info.measureValue)
                        info.tableName = Constans.MEASURE
                        saveMarkerInfo(info)
                        Toast.makeText(context!!, "保存成功", Toast.LENGTH_LONG).show()
                        EventBus.getDefault().post(FavorInfoChange(Constans.MEASURE_TYPE_POLYGON))
                        dialogInterface.dismiss()
                        clearSelectContext()
                    }
                }
            }
        }
    }

    /**
     * Any visibility other than VISIBLE, whether INVISIBLE or GONE, resets the mode and the
     * drawings. Hiding therefore needs binding and mapView to be ready, because clearSelectContext
     * creates the managers if they do not exist yet.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility != VISIBLE) {
            clearSelectContext()
        }
    }

    /**
     * Returns the view to its no-mode state. It is called before each mode switch, after each save
     * and whenever the view is hidden.
     */
    private fun clearSelectContext() {
        binding.btnHaiBa.isSelected = false
        binding.btnMarkLine.isSelected = false
        binding.btnMarkPolygon.isSelected = false
        // The getters create any manager that does not exist yet, so a first call here
        // instantiates all three managers on mapView just to clear them.
        getMarkPointAnnotationManager()?.clear()
        getMarkLineAnnotationManager()?.clear()
        getMarkPolygonAnnotationManager()?.clear()
        binding.vBottom.visibility = GONE
        binding.btnMark.visibility = GONE
    }

    /**
     * Puts the entity into its ObjectBox box on the calling thread, which is the main thread for
     * every caller in this view.
     */
    private fun saveMarkerInfo(markerInfo: MeasureInfo) {
        ObjectBox.store.boxFor(MeasureInfo::class.java).put(markerInfo)
    }

    /**
     * Forwards the new camera centre to the manager of the selected mode only. This callback is
     * registered by the mode buttons, and after exit it sees no selected mode and does nothing.
     */
    override fun onCameraChanged(eventData: CameraChangedEventData) {
        if (binding.btnHaiBa.isSelected) {
            getMarkPointAnnotationManager()?.onCameraChanged(mapBox.cameraState.center)
        } else if (binding.btnMarkLine.isSelected) {
            getMarkLineAnnotationManager()?.onCameraChanged(mapBox.cameraState.center)
        }else if (binding.btnMarkPolygon.isSelected) {
            getMarkPolygonAnnotationManager()?.onCameraChanged(mapBox.cameraState.center)
        }
    }
}
