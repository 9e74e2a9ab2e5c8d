/*
 * Draws an in-progress polygon on a Mapbox map from a point list whose last entry follows the
 * camera center, showing where the next vertex would land. appendPoint, onCameraChanged, reverse
 * and clear change that list, and each then calls renderPoints, which deletes every annotation and
 * redraws from scratch. isMeasure picks the line style and adds an area label, and data exposes
 * the current polygon.
 */
package com.torderia.android.xmap.util

import com.torderia.android.xmap.vo.SizeColorSetInfo
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.style.utils.ColorUtils.colorToRgbaString
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.CircleAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.CircleAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotation
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.createCircleAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPolygonAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPolylineAnnotationManager
import com.mapbox.turf.TurfMeasurement

class MarkPolygonAnnotationManager(mapView: MapView){
    /**
     * Each layer (vertex dots, dashed preview, solid edges, fill, label) has its own manager so
     * renderPoints can wipe and redraw each one.
     */
    private var pointManager: PointAnnotationManager
    private var circleManager:CircleAnnotationManager
    private var dashLineManager: PolylineAnnotationManager
    private var lineManager: PolylineAnnotationManager
    private var polygonManager: PolygonAnnotationManager
    /**
     * Read at render time, so a change shows only on the next redraw.
     */
    var isMeasure = false
    private var polygonAnnotation: PolygonAnnotation? = null
    /**
     * Committed vertices followed by one trailing cursor entry that tracks the camera center.
     */
    private val pointList = arrayListOf<Point>()
    private var mapBox = mapView.getMapboxMap()
    /**
     * Style comes from the first stored SizeColorSetInfo record; only reverse reloads it.
     */
    private var sizeColorSetInfo = ObjectBox.store.boxFor(SizeColorSetInfo::class.java).all[0]

    init {
        pointManager = mapView.annotations.createPointAnnotationManager()
        circleManager = mapView.annotations.createCircleAnnotationManager()
        // The dash pattern is set on the manager, so every line it draws is dashed.
        dashLineManager = mapView.annotations.createPolylineAnnotationManager().apply {
            //虚线
            this.lineDasharray = arrayOf(2.0, 2.0).toList()
        }
        lineManager = mapView.annotations.createPolylineAnnotationManager()
        polygonManager = mapView.annotations.createPolygonAnnotationManager()
    }
    /**
     * Every manager is emptied first, so an empty list simply removes everything.
     */
    fun renderPoints(pointList: List<Point>) {
        lineManager.deleteAll()
        dashLineManager.deleteAll()
        circleManager.deleteAll()
        polygonManager.deleteAll()
        pointManager.deleteAll()
        polygonAnnotation = null
        // More than three entries means at least three committed vertices, because the last entry
        // is the cursor: [A, B, C, cursor] fills triangle A-B-C and leaves the cursor out.
        if (pointList.size > 3){
            polygonAnnotation = polygonManager.create(
                PolygonAnnotationOptions()
                    .withFillColor("#FFFFFF")
                    .withFillOpacity(0.3)
                    .withPoints(listOf(pointList.subList(0, pointList.size -1)))
                    .withFillOutlineColor(lineColor)
            )
            // TurfMeasurement.area returns square meters, shown to two decimals at the ring's last
            // coordinate.
            if (isMeasure){
                pointManager.create(
                    PointAnnotationOptions()
                        .withPoint(polygonAnnotation!!.geometry.coordinates().first().last())
                        .withTextField(String.format("%.2f平方米", TurfMeasurement.area(polygonAnnotation!!.geometry)))
                        .withTextColor("#FFFFFF")
                )
            }

        }

        // The dashed preview runs through every entry, cursor included.
        dashLineManager.create(PolylineAnnotationOptions()
            .withLineWidth(lineSize)
            .withLineColor(lineColor)
            .withPoints(pointList)
        )

        // Solid edges join only committed vertices: [A, B, cursor] draws the single segment A-B.
        if (pointList.size >  2){
            lineManager.create(PolylineAnnotationOptions()
                .withLineWidth(lineSize)
                .withLineColor(lineColor)
                .withPoints(pointList.subList(0, pointList.size -1))
            )

            // With three or more committed vertices, a segment from the first to the last
            // committed one closes the outline.
            if (pointList.size >  3){
                lineManager.create(PolylineAnnotationOptions()
                    .withLineWidth(lineSize)
                    .withLineColor(lineColor)
                    .withPoints(listOf(pointList[0], pointList[pointList.size - 2]))
                )
            }
        }

        // Every entry, the cursor included, gets a white dot.
        pointList.forEach {
            circleManager.create(
                CircleAnnotationOptions()
                    .withPoint(it)
                    .withCircleColor("#FFFFFF")
                    .withCircleRadius(4.0)
            )
        }
    }

    /**
     * Each mode uses its stored size if set, otherwise the Constans default.
     */
    val lineSize:Double
        get() = if(isMeasure)sizeColorSetInfo.measureLineSize?: Constans.MEASURE_LINE_SIZE else sizeColorSetInfo.markLineSize?: Constans.MARKER_LINE_SIZE

    /**
     * Same fallback as lineSize, turned into the rgba string the options take.
     */
    val lineColor:String
        get() = colorToRgbaString(if(isMeasure)sizeColorSetInfo.measureLineColor?: Constans.MEASURE_LINE_COLOR else sizeColorSetInfo.markLineColor?: Constans.MARKER_LINE_COLOR)


    /**
     * 撤销一个点
     */
    fun reverse(){
        // Picks up settings stored since construction before redrawing.
        sizeColorSetInfo = ObjectBox.store.boxFor(SizeColorSetInfo::class.java).all[0]
        // Drops the vertex just before the cursor: [A, B, C, cursor] becomes [A, B, cursor]. Three
        // or fewer entries clear everything, cursor included.
        if (pointList.size > 3){
            pointList.removeAt(pointList.size - 2)
        }else{
            pointList.clear()
        }
        renderPoints(pointList)
    }

    /**
     * New vertices go before the cursor so it stays last. On an empty list, [] becomes [A,
     * center], and appending B then gives [A, B, center].
     */
    fun appendPoint(point: Point){
        if (pointList.size > 1){
            pointList.add(pointList.size - 1, point)
        }else{
            pointList.add(point)
            if (pointList.size == 1){
                pointList.add(mapBox.cameraState.center)
            }
        }
        renderPoints(pointList)
    }

    /**
     * Moves the cursor to the new center. A single entry gains a cursor, and an empty list stays
     * empty.
     */
    fun onCameraChanged(center:Point){
        if (pointList.size > 1){
            pointList[pointList.size - 1] = Point.fromLngLat(center.longitude(), center.latitude())
        }else{
            if (pointList.size > 0){
                pointList.add(Point.fromLngLat(center.longitude(), center.latitude()))
            }
        }
        renderPoints(pointList)
    }

    fun clear(){
        polygonAnnotation = null
        pointList.clear()
        renderPoints(pointList)
    }
    /**
     * Null while fewer than three vertices are committed.
     */
    val data: PolygonAnnotation?
        get() = polygonAnnotation
}
