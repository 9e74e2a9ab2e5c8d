/*
 * Draws saved marker and measurement records from the ObjectBox store onto a Mapbox map and shows
 * one reusable callout when a record is tapped or focused. reload clears the annotation managers
 * and rebuilds the shapes from the FavorInfo and MeasureInfo boxes. Each shape is styled from the
 * first SizeColorSetInfo row, with Constans defaults for unset values. Every annotation carries
 * its record, serialized by Gson, as data. The click listeners and focus pass that JSON, with an
 * anchor point, to showAnnotationCallout. Deleting from the callout removes the record by id and
 * calls reload, so the store alone decides what is drawn.
 */
package com.torderia.android.xmap.ui.view

import android.content.DialogInterface
import android.graphics.BitmapFactory
import android.view.View
import com.torderia.android.xmap.MapApplication
import com.torderia.android.xmap.R
import com.torderia.android.xmap.databinding.ViewMarkerPopBinding
import com.torderia.android.xmap.ui.activity.BaseActivity
import com.torderia.android.xmap.ui.dialog.showConfirmDialog
import com.torderia.android.xmap.ui.map.moveCamera
import com.torderia.android.xmap.util.Constans
import com.torderia.android.xmap.util.ObjectBox
import com.torderia.android.xmap.vo.FavorInfo
import com.torderia.android.xmap.vo.MeasureInfo
import com.torderia.android.xmap.vo.SizeColorSetInfo
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.ViewAnnotationAnchor
import com.mapbox.maps.ViewAnnotationOptions
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.TextAnchor
import com.mapbox.maps.extension.style.utils.ColorUtils
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.CircleAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.OnCircleAnnotationClickListener
import com.mapbox.maps.plugin.annotation.generated.OnPointAnnotationClickListener
import com.mapbox.maps.plugin.annotation.generated.OnPolygonAnnotationClickListener
import com.mapbox.maps.plugin.annotation.generated.OnPolylineAnnotationClickListener
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.createCircleAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPolygonAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPolylineAnnotationManager
import com.mapbox.turf.TurfTransformation
import java.lang.ref.WeakReference

/**
 * Creating an instance registers four new annotation managers on mapView but draws nothing; reload
 * must be called to show stored records.
 */
class AnnotationDrawer(private val mapView: MapView, baseActivity: BaseActivity) {
    /**
     * Held weakly so the drawer does not keep the activity alive; if the activity has been
     * collected, the callout's delete button does nothing.
     */
    private val hostActivity: WeakReference<BaseActivity> = WeakReference(baseActivity)
    private val mapBox: MapboxMap = mapView.getMapboxMap()
    private val pointManager: PointAnnotationManager =
        mapView.annotations.createPointAnnotationManager()
    private val polylineManager: PolylineAnnotationManager =
        mapView.annotations.createPolylineAnnotationManager()
    private val polygonManager: PolygonAnnotationManager =
        mapView.annotations.createPolygonAnnotationManager()
    private val circleManager: CircleAnnotationManager =
        mapView.annotations.createCircleAnnotationManager()
    private var popView: View? = null  //弹出气泡


    /**
     * Receives clicks on the callout's DaoHang button; while it is null, those clicks are ignored.
     */
    var onAnnotationDrawerActionListener: AnnotationDrawerActionListener? =
        null //monitor the action of AnnotationDrawer

    /**
     * Style settings read from the first SizeColorSetInfo row; reload reads them again so changed
     * settings reach newly drawn shapes.
     */
    private var sizeColorSetInfo: SizeColorSetInfo

    init {
        // Requires at least one SizeColorSetInfo row in the store, because all[0] throws on an
        // empty box.
        sizeColorSetInfo = ObjectBox.store.boxFor(SizeColorSetInfo::class.java).all[0]

        // Every annotation this class creates is given data, which the listeners unwrap with !!;
        // returning true marks the click as handled.
        pointManager.addClickListener(OnPointAnnotationClickListener {
            showAnnotationCallout(it.geometry, it.data!!.asJsonObject)
            true
        })

        polylineManager.addClickListener(OnPolylineAnnotationClickListener {
            // A line's callout is anchored at its first coordinate, the same point where drawLine
            // places its label.
            showAnnotationCallout(it.geometry.coordinates()[0], it.data!!.asJsonObject)
            true
        })

        polygonManager.addClickListener(OnPolygonAnnotationClickListener {
            // For polygons, including the fill that drawCircle creates, the anchor is the first
            // vertex of the outer ring.
            showAnnotationCallout(it.geometry.coordinates()[0][0], it.data!!.asJsonObject)
            true
        })

        circleManager.addClickListener(OnCircleAnnotationClickListener {
            showAnnotationCallout(it.geometry, it.data!!.asJsonObject)
            true
        })
    }


    /**
     * Keeps a single callout view. The first call inflates it with a bottom anchor and a Y offset
     * of 40, and later calls move the same view to the new point and unhide it. The JSON must hold
     * primitive name, type, remark and tableName entries, plus id for deletion.
     */
    private fun showAnnotationCallout(geometry: Point, infoJson: JsonObject) {
        if (popView == null) {
            val viewAnnotationManager = mapView.viewAnnotationManager
            val options = ViewAnnotationOptions.Builder()
                .anchor(ViewAnnotationAnchor.BOTTOM)
                .offsetY(40)
                .geometry(geometry)
                .build()
            popView = viewAnnotationManager.addViewAnnotation(R.layout.view_marker_pop, options)
        } else {
            val viewAnnotationManager = mapView.viewAnnotationManager
            val options = ViewAnnotationOptions.Builder()
                .geometry(geometry)
                .build()
            // Only the geometry is passed here, so the existing view is moved rather than a second
            // one being added.
            viewAnnotationManager.updateViewAnnotation(popView!!, options)
            popView!!.visibility = View.VISIBLE
        }

        //跳转
        moveCamera(mapView, geometry)

        // The binding and all button listeners are set again on every call, so the buttons act on
        // the record shown most recently, not on the first one shown.
        val binding = ViewMarkerPopBinding.bind(popView!!)
        binding.tvMarkerName.text = infoJson.getAsJsonPrimitive("name").asString
        binding.tvMarkerType.text = infoJson.getAsJsonPrimitive("type").asString
        binding.tvMarkerRemark.text = infoJson.getAsJsonPrimitive("remark").asString
        val tableName = infoJson.getAsJsonPrimitive("tableName").asString
        // The DaoHang button is visible only when the displayed type equals MARKER_TYPE_POINT;
        // every other type hides it.
        binding.btnDaoHang.visibility =
            if (binding.tvMarkerType.text.toString() != Constans.MARKER_TYPE_POINT) View.GONE else View.VISIBLE
        binding.btnDaoHang.setOnClickListener {
            onAnnotationDrawerActionListener?.onDaoHangClick(geometry)
        }
        binding.btnDelete.setOnClickListener {
            hostActivity.get()?.apply {
                // Deletion runs only after the user confirms. tableName selects the box to delete
                // from, and a tableName that matches neither constant only closes the dialog.
                showConfirmDialog(this, "是否删除该条记录？") { dialog: DialogInterface, _: Int ->
                    if (tableName == Constans.MARKER) {
                        ObjectBox.store.boxFor(FavorInfo::class.java)
                            .remove(infoJson.getAsJsonPrimitive("id").asLong)
                        // reload redraws from the store so the removed record's shapes disappear,
                        // and the callout is then hidden because its record no longer exists.
                        reload()
                        popView!!.visibility = View.GONE
                    } else if (tableName == Constans.MEASURE) {
                        ObjectBox.store.boxFor(MeasureInfo::class.java)
                            .remove(infoJson.getAsJsonPrimitive("id").asLong)
                        reload()
                        popView!!.visibility = View.GONE
                    }
                    dialog.dismiss()
                }
            }
        }
        binding.btnClose.setOnClickListener {
            popView!!.visibility = View.GONE
        }
    }

    /**
     * Order matters here. Settings are read again before drawing so the style getters use current
     * values, and all managers are emptied first so that repeated calls do not duplicate shapes.
     * Records whose type matches no branch are not drawn.
     */
    fun reload() {
        sizeColorSetInfo = ObjectBox.store.boxFor(SizeColorSetInfo::class.java).all[0]
        circleManager.deleteAll()
        pointManager.deleteAll()
        polylineManager.deleteAll()
        polygonManager.deleteAll()
        ObjectBox.store.boxFor(FavorInfo::class.java)
            .all
            .forEach { item ->
                when (item.type) {
                    Constans.MARKER_TYPE_POINT -> {
                        drawPoint(item, false)
                    }
                    Constans.MARKER_TYPE_LINE -> {
                        drawLine(item, false)
                    }
                    Constans.MARKER_TYPE_POLYGON -> {
                        drawPolygon(item, false)
                    }
                    Constans.MARKER_TYPE_CIRCLE -> {
                        drawCircle(item, false)
                    }
                }
            }
        // Measurements pass isMeasure = true to get the measure styles; each MeasureInfo is handed
        // to the draw methods as a FavorInfo.
        ObjectBox.store.boxFor(MeasureInfo::class.java)
            .all
            .forEach { item ->
                when (item.type) {
                    Constans.MEASURE_TYPE_LINE -> {
                        drawLine(item, true)
                    }
                    Constans.MEASURE_TYPE_POLYGON -> {
                        drawPolygon(item, true)
                    }
                    Constans.MEASURE_TYPE_HAIBA -> {
                        drawPoint(item, true)
                    }
                }
            }

    }

    /**
     * detail holds a GeoJSON point whose altitude is used as the radius in meters, and
     * TurfTransformation turns it into a polygon approximating the circle. For example, an
     * altitude of 50 gives a ring about 50 m from the centre.
     */
    private fun drawCircle(favorInfo: FavorInfo, isMeasure: Boolean) {
        val point = Point.fromJson(favorInfo.detail!!)
        val polygon = TurfTransformation.circle(
            point,
            point.altitude(),
            "meters"
        )
        val data = Gson().toJsonTree(favorInfo)

        // The translucent fill and the outline below carry the same data, so tapping either one
        // opens the callout for this record.
        polygonManager.create(
            PolygonAnnotationOptions().withGeometry(polygon)
                .withFillOpacity(0.3)
                .withFillColor("#FFFFFF")
                .withData(data)
        )
        polylineManager.create(
            PolylineAnnotationOptions()
                .withLineWidth(getLineSize(isMeasure))
                .withLineColor(getLineColor(isMeasure))
                .withGeometry(polygon.outer()!!)
                .withData(data)
        )
        // The circle's label is placed at its centre point.
        drawText(favorInfo, point, isMeasure)
    }

    private fun drawPoint(favorInfo: FavorInfo, isMeasure: Boolean) {
        //marker
        val pointAnnotationOptions = PointAnnotationOptions()
        // The marker bitmap is decoded again for every point drawn, including each point on every
        // reload.
        val bitmap =
            BitmapFactory.decodeResource(
                MapApplication.INSTANCE.resources,
                R.drawable.blue_marker_view
            )
        pointAnnotationOptions.withIconImage(bitmap)
        // The bottom icon anchor puts the marker's base on the coordinate, and the top text anchor
        // sets the label's top edge at that point, so the label appears beneath it.
        pointAnnotationOptions.withIconAnchor(IconAnchor.BOTTOM)
        pointAnnotationOptions.withTextAnchor(TextAnchor.TOP)
        pointAnnotationOptions.withTextField(favorInfo.name!!)
        // For measurements the label also shows the value; for example, name A with
        // measureValueString 120 gives "A 120".
        if (favorInfo is MeasureInfo) {
            pointAnnotationOptions.withTextField(favorInfo.name + " " + favorInfo.measureValueString)
        }
        pointAnnotationOptions.withGeometry(Point.fromJson(favorInfo.detail!!))

        pointAnnotationOptions.withData(Gson().toJsonTree(favorInfo))

        pointAnnotationOptions.withTextColor(getTextColor(isMeasure))
        pointAnnotationOptions.withTextSize(getTextSize(isMeasure))

        pointManager.create(pointAnnotationOptions)
    }

    private fun drawPolygon(favorInfo: FavorInfo, isMeasure: Boolean) {
        // The created annotation is kept so that its parsed geometry can be reused for the outline
        // and the label.
        val polygon = polygonManager.create(
            PolygonAnnotationOptions().withFillColor("#FFFFFF")
                .withFillOpacity(0.3)
                .withGeometry(Polygon.fromJson(favorInfo.detail!!))
                .withData(Gson().toJsonTree(favorInfo))
        )
        polylineManager.create(
            PolylineAnnotationOptions()
                .withLineWidth(getLineSize(isMeasure))
                .withLineColor(getLineColor(isMeasure))
                .withGeometry(
                    LineString.fromLngLats(
                        ArrayList(polygon.geometry.coordinates()[0]).apply {
                            // The outline copies the outer ring and appends its first vertex, so a
                            // ring A,B,C is drawn as the line A,B,C,A.
                            add(polygon.geometry.coordinates()[0][0])
                        })
                )
                .withData(Gson().toJsonTree(favorInfo))
        )

        drawText(favorInfo, polygon.geometry.coordinates()[0][0], isMeasure)
    }

    private fun drawLine(favorInfo: FavorInfo, isMeasure: Boolean) {
        val polyline = polylineManager.create(
            PolylineAnnotationOptions()
                .withLineWidth(getLineSize(isMeasure))
                .withLineColor(getLineColor(isMeasure))
                .withGeometry(
                    LineString.fromJson(favorInfo.detail!!)
                )
                .withData(Gson().toJsonTree(favorInfo))
        )

        // The label is placed at the line's first coordinate, which is also the callout anchor.
        val point = polyline.geometry.coordinates()[0]
        drawText(favorInfo, point, isMeasure)
    }

    /**
     * Adds a text-only point annotation to the point manager. Because it carries data, tapping the
     * label opens the same callout as tapping its shape.
     */
    private fun drawText(favorInfo: FavorInfo, point: Point, isMeasure: Boolean) {
        //文字
        pointManager.create(
            PointAnnotationOptions()
                .withTextAnchor(TextAnchor.TOP)
                .withTextField(favorInfo.name!!)
                .apply {
                    if (favorInfo is MeasureInfo) {
                        this.withTextField(favorInfo.name + " " + favorInfo.measureValueString)
                    }
                }
                .withPoint(point)
                .withData(Gson().toJsonTree(favorInfo))
                .withTextColor(getTextColor(isMeasure))
                .withTextSize(getTextSize(isMeasure))
        )
    }

    fun getLineSize(isMeasure: Boolean): Double {
        // Each setting falls back to its own Constans default when it is null. For example, with
        // isMeasure true and measureLineSize null, MEASURE_LINE_SIZE is returned.
        return if (isMeasure) sizeColorSetInfo.measureLineSize ?: Constans.MEASURE_LINE_SIZE else sizeColorSetInfo.markLineSize
            ?: Constans.MARKER_LINE_SIZE
    }

    fun getLineColor(isMeasure: Boolean): String {
        // Chooses a color Int with the same fallback rule, then converts it into the rgba string
        // that the line annotation options take.
        return ColorUtils.colorToRgbaString(
            if (isMeasure) sizeColorSetInfo.measureLineColor ?: Constans.MEASURE_LINE_COLOR else sizeColorSetInfo.markLineColor
                ?: Constans.MARKER_LINE_COLOR
        )
    }

    fun getTextSize(isMeasure: Boolean): Double {
        return if (isMeasure) sizeColorSetInfo.measureTextSize ?: Constans.MEASURE_TEXT_SIZE else sizeColorSetInfo.markTextSize
            ?: Constans.MARKER_TEXT_SIZE

    }

    fun getTextColor(isMeasure: Boolean): Int {
        // Unlike getLineColor, this returns the color Int without converting it.
        return if (isMeasure) sizeColorSetInfo.measureTextColor ?: Constans.MEASURE_TEXT_COLOR else sizeColorSetInfo.markTextColor
            ?: Constans.MARKER_TEXT_COLOR
    }

    /**
     * Opens the callout for a record without a tap. For points, lines and polygons it uses the
     * same anchor rules as the click listeners, while a circle is anchored at its centre. A type
     * outside these constants does nothing.
     */
    fun focus(favorInfo: FavorInfo) {
        when (favorInfo.type) {
            Constans.MARKER_TYPE_POINT -> {
                showAnnotationCallout(
                    Point.fromJson(favorInfo.detail!!),
                    Gson().toJsonTree(favorInfo).asJsonObject
                )
            }
            Constans.MARKER_TYPE_LINE -> {
                showAnnotationCallout(
                    LineString.fromJson(favorInfo.detail!!).coordinates()[0],
                    Gson().toJsonTree(favorInfo).asJsonObject
                )
            }
            Constans.MARKER_TYPE_POLYGON -> {
                showAnnotationCallout(
                    Polygon.fromJson(favorInfo.detail!!).coordinates()[0][0],
                    Gson().toJsonTree(favorInfo).asJsonObject
                )
            }
            Constans.MARKER_TYPE_CIRCLE -> {
                showAnnotationCallout(
                    Point.fromJson(favorInfo.detail!!),
                    Gson().toJsonTree(favorInfo).asJsonObject
                )
            }

            Constans.MEASURE_TYPE_HAIBA -> {
                showAnnotationCallout(
                    Point.fromJson(favorInfo.detail!!),
                    Gson().toJsonTree(favorInfo).asJsonObject
                )
            }
            Constans.MEASURE_TYPE_LINE -> {
                showAnnotationCallout(
                    LineString.fromJson(favorInfo.detail!!).coordinates()[0],
                    Gson().toJsonTree(favorInfo).asJsonObject
                )
            }
            Constans.MEASURE_TYPE_POLYGON -> {
                showAnnotationCallout(
                    Polygon.fromJson(favorInfo.detail!!).coordinates()[0][0],
                    Gson().toJsonTree(favorInfo).asJsonObject
                )
            }
        }
    }

    //DaoHang
    interface AnnotationDrawerActionListener {
        /**
         * Receives the geometry that the callout was shown for.
         */
        fun onDaoHangClick(point: Point)
    }

}
