/*
 * Draws a polyline as the user places points. A dashed line runs through all points including a
 * trailing one kept at the camera center, and a solid line runs through only the placed points.
 * pointList holds the placed points followed by that trailing point. appendPoint inserts before
 * it, onCameraChanged moves it and reverse removes the newest placed point, and each of them calls
 * renderPoints to delete and redraw every shape. isMeasure switches between the measure and mark
 * line styles and adds cumulative-distance labels at each point after the first.
 */
package com.torderia.android.xmap.util

import com.torderia.android.xmap.vo.SizeColorSetInfo
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.style.layers.properties.generated.TextAnchor
import com.mapbox.maps.extension.style.utils.ColorUtils
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.CircleAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.CircleAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.createCircleAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPolylineAnnotationManager
import com.mapbox.turf.TurfConstants
import com.mapbox.turf.TurfMeasurement

/**
 * 长度测量和线标志的管理器
 */
class MarkLineAnnotationManager(mapView: MapView){
    private val mapBox = mapView.getMapboxMap()
    private val circleManager: CircleAnnotationManager = mapView.annotations.createCircleAnnotationManager()
    private val pointManager: PointAnnotationManager = mapView.annotations.createPointAnnotationManager()
    private val dashLineManager: PolylineAnnotationManager = mapView.annotations.createPolylineAnnotationManager()
    private val lineManager: PolylineAnnotationManager = mapView.annotations.createPolylineAnnotationManager()
    /**
     * The solid annotation through the placed points, without the trailing camera point; getData
     * returns it, null while fewer than two points are placed.
     */
    private var lineAnnotation: PolylineAnnotation?=null
    var isMeasure = false


    /**
     * Once anything is placed, the last element is the camera-tracking point, not a user point.
     */
    private val pointList = ArrayList<Point>()

    private var sizeColorSetInfo: SizeColorSetInfo = ObjectBox.store.boxFor(SizeColorSetInfo::class.java).all[0]

    init {
        dashLineManager.setLineDasharray(listOf(2.0,2.0))
    }

    /**
     * Takes the list as a parameter, though every caller here passes the pointList field. Example
     * with isMeasure set and points A, B and camera point C, where A–B is 100 m and B–C is 50 m:
     * the dashed line covers A-B-C, the solid line covers A-B and circles mark all three points.
     * The labels read 100.00米 at B and 150.00米 at C.
     */
    fun renderPoints(pointList: List<Point>) {
        this.lineManager.deleteAll()
        this.dashLineManager.deleteAll()
        this.circleManager.deleteAll()
        this.pointManager.deleteAll()

        this.dashLineManager.create(
            PolylineAnnotationOptions()
                .withLineWidth(getLineSize())
                .withLineColor(getLineColor())
                .withPoints(pointList)
        )
        lineAnnotation = null
        // More than two elements means at least two placed points, so the solid line never
        // includes the trailing camera point.
        if(pointList.size>2){
            lineAnnotation = this.lineManager.create(
                PolylineAnnotationOptions()
                    .withLineWidth(getLineSize())
                    .withLineColor(getLineColor())
                    .withPoints(pointList.subList(0,pointList.size-1))
            )
        }
        // Each label measures the path from the first point up to this one, so the values are
        // cumulative, not per segment.
        pointList.forEachIndexed { index, point ->
            this.circleManager.create(
                CircleAnnotationOptions()
                    .withPoint(point)
                    .withCircleColor("#FFFFFF")
                    .withCircleRadius(4.0)
            )
            if(isMeasure && index!=0){
                this.pointManager.create(PointAnnotationOptions().withPoint(point)
                    .withTextField("%.2f米".format(TurfMeasurement.length(LineString.fromLngLats(pointList.subList(0,index+1)),TurfConstants.UNIT_METERS)))
                    .withTextColor("#FFFFFF")
                    .withTextAnchor(TextAnchor.TOP)
                )
            }
        }
    }

    fun getLineSize(): Double {
        return if (isMeasure){
            sizeColorSetInfo.measureLineSize?:Constans.MEASURE_LINE_SIZE
        }else{
            sizeColorSetInfo.markLineSize?:Constans.MARKER_LINE_SIZE
        }
    }

    /**
     * Both modes return an RGBA string built from the stored color, or from the Constans default
     * when that is null.
     */
    fun getLineColor(): String {
        return if(isMeasure){
            ColorUtils.colorToRgbaString(sizeColorSetInfo.measureLineColor?:Constans.MEASURE_LINE_COLOR)
        }else{
            ColorUtils.colorToRgbaString(sizeColorSetInfo.markLineColor?:Constans.MARKER_LINE_COLOR)
        }
    }

    /**
     * Removes the newest placed point but keeps the trailing camera point, so [A, B, C] becomes
     * [A, C]. With two or fewer elements everything is cleared.
     */
    fun reverse(){
        sizeColorSetInfo = ObjectBox.store.boxFor(SizeColorSetInfo::class.java).all[0]
        if(pointList.size>2){
            pointList.removeAt(pointList.size-2)
        }else{
            pointList.clear()
        }
        renderPoints(pointList)
    }

    /**
     * The first tap yields [tap, camera center]. Each later tap is inserted just before the
     * trailing point, so [A, C] plus B gives [A, B, C].
     */
    fun appendPoint(point: Point){
        if(pointList.size>1){
            pointList.add(pointList.size-1,point)
        }else{
            pointList.add(point)
            if(pointList.size==1){
                pointList.add(mapBox.cameraState.center)
            }
        }
        renderPoints(pointList)
    }

    /**
     * Moves the trailing point to the new center, and a list of one gets a trailing point added.
     * An empty list stays empty and the render leaves the map blank.
     */
    fun onCameraChanged(center: Point){
        if (pointList.size > 1) {
            pointList[pointList.size - 1] =
                Point.fromLngLat(center.longitude(), center.latitude())
        } else if (pointList.size > 0) {
            pointList.add(Point.fromLngLat(center.longitude(), center.latitude()))
        }
        renderPoints(pointList)
    }

    fun clear(){
        lineAnnotation = null
        pointList.clear()
        renderPoints(pointList)
    }

    val data: PolylineAnnotation?
        get() = lineAnnotation


}
