/*
 * Draws a radius measurement on the map: a center point, an edge point that follows the camera, a
 * dashed radius line with a distance label, a translucent filled circle and its solid outline.
 * appendPoint sets or moves the center and onCameraChanged moves the edge. After every change,
 * renderPoints deletes all shapes from the five managers and redraws them from pointList. data
 * exposes the center marker, which carries the radius in its JSON data and as its altitude.
 */
package com.torderia.android.xmap.util

import com.torderia.android.xmap.vo.SizeColorSetInfo
import com.google.gson.JsonObject
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.style.layers.properties.generated.TextAnchor
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.CircleAnnotation
import com.mapbox.maps.plugin.annotation.generated.CircleAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.CircleAnnotationOptions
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
import com.mapbox.turf.TurfConstants
import com.mapbox.turf.TurfMeasurement
import com.mapbox.turf.TurfTransformation

/**
 * 半径标注
 */
class MarkCircleAnnotationManager(mapView: MapView){
    private val mapBox = mapView.getMapboxMap()
    private val circleManager: CircleAnnotationManager = mapView.annotations.createCircleAnnotationManager()
    private val pointAnnotationManager: PointAnnotationManager =
        mapView.annotations.createPointAnnotationManager()
    private val polygonManager: PolygonAnnotationManager =
        mapView.annotations.createPolygonAnnotationManager()
    /**
     * Kept apart from lineManager because the dash pattern set in init applies to every line this
     * manager draws.
     */
    private val dashLineManager: PolylineAnnotationManager =
        mapView.annotations.createPolylineAnnotationManager()
    private val lineManager: PolylineAnnotationManager = mapView.annotations.createPolylineAnnotationManager()

    /**
     * Holds either nothing or exactly two points, center first and edge second. renderPoints reads
     * index 1 whenever the list is not empty, so appendPoint adds both points at once.
     */
    private val pointList = ArrayList<Point>()
    private var circleAnnotation: CircleAnnotation?=null
    /**
     * Read here and again by reverse. all[0] throws when no SizeColorSetInfo record is stored, so
     * one must exist before construction.
     */
    private var sizeColorSetInfo: SizeColorSetInfo = ObjectBox.store.boxFor(SizeColorSetInfo::class.java).all[0]

    init {
        dashLineManager.setLineDasharray(listOf(2.0,2.0))
    }

    /**
     * Rereads the style settings, then clears the points, so nothing is drawn until a new center
     * is placed.
     */
    fun reverse(){
        sizeColorSetInfo = ObjectBox.store.boxFor(SizeColorSetInfo::class.java).all[0]
        pointList.clear()
        renderPoints()
    }

    /**
     * The first tap places the center and a provisional edge 0.001 degrees of longitude east of
     * it. That is about 111.2 m on the equator and less toward the poles. Later taps move only the
     * center and keep the edge.
     */
    fun appendPoint(point: Point){
        if(pointList.size==0){
            pointList.add(point)
            pointList.add(Point.fromLngLat(point.longitude()+0.001,point.latitude()))
        }else{
            pointList[0] = point
        }
        renderPoints()
    }

    /**
     * Moves the edge point (index 1) to the camera center so the radius follows panning. With no
     * points it only re-renders, which leaves the map empty.
     */
    fun onCameraChanged(center: Point){
        if(this.pointList.size>0){
            this.pointList[this.pointList.size-1] = Point.fromLngLat(center.longitude(),center.latitude())
        }
        renderPoints()
    }

    fun clear(){
        circleAnnotation = null
        pointList.clear()
        renderPoints()
    }
    fun renderPoints() {
        circleManager.deleteAll()
        this.dashLineManager.deleteAll()
        this.polygonManager.deleteAll()
        this.lineManager.deleteAll()
        pointAnnotationManager.deleteAll()
        circleAnnotation = null
        if(pointList.size > 0) {
            this.dashLineManager.create(
                PolylineAnnotationOptions()
                    .withLineWidth(sizeColorSetInfo.markLineSize?:Constans.MARKER_LINE_SIZE)
                    .withLineColor(sizeColorSetInfo.markLineColor?:Constans.MARKER_LINE_COLOR)
                    .withPoints(pointList)
            )
            // Radius in meters between center and edge. The same value sizes the circle and the
            // label and is stored in the data.
            val distance = TurfMeasurement.distance(pointList[0], pointList[1],TurfConstants.UNIT_METERS)
            // The label shows one decimal and sits at the edge point, anchored bottom-left so the
            // text starts there.
            this.pointAnnotationManager.create(
                PointAnnotationOptions()
                    .withTextField("%.1f米".format(distance))
                    .withTextSize(14.0)
                    .withTextColor("#0000FF")
                    .withTextAnchor(TextAnchor.BOTTOM_LEFT)
                    .withPoint(pointList[1]))
            // The distance is passed as the third coordinate (altitude) of the center point,
            // alongside the radius property in the JSON data that readers of data can use.
            circleAnnotation = this.circleManager.create(
                CircleAnnotationOptions()
                    .withPoint(
                        Point.fromLngLat(
                            pointList[0].longitude(),
                            pointList[0].latitude(),
                            distance
                        )
                    )
                    .withCircleColor("#FFFFFF")
                    .withCircleRadius(4.0)
                    .withData(
                        JsonObject().apply {
                            addProperty("radius", distance) // 半径才是JsonElement作为真正的数据参与
                        }
                    )
            )
            // Turf approximates the circle as a polygon around the center. It is reused for the
            // fill and, through its outer ring, for the outline.
            val wayCircle = TurfTransformation.circle(pointList[0],distance,TurfConstants.UNIT_METERS)
            this.polygonManager.create(PolygonAnnotationOptions()
                .withGeometry(
                    wayCircle
                )
                .withFillOpacity(0.3)
                .withFillColor("#FFFFFF")
            )
            // outer() is the polygon's exterior ring, drawn solid in the same width and color as
            // the dashed radius.
            this.lineManager.create(
                PolylineAnnotationOptions()
                    .withLineWidth(sizeColorSetInfo.markLineSize?:Constans.MARKER_LINE_SIZE)
                    .withLineColor(sizeColorSetInfo.markLineColor?:Constans.MARKER_LINE_COLOR)
                    .withGeometry(wayCircle.outer()!!)
            )
        }
    }

    val data: CircleAnnotation?
        get() = circleAnnotation


}
