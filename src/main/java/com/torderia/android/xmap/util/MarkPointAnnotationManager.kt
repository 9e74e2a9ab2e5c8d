/*
 * Places marker icons with a text label on the map, either one at a time or accumulating. With
 * isSingle true, each appendPoint deletes all markers before adding the new one; otherwise markers
 * pile up until clear or reverse. data returns the most recently created marker, while
 * getPointList reads every marker still held by the manager.
 */
package com.torderia.android.xmap.util

import android.graphics.BitmapFactory
import android.graphics.Color

import com.torderia.android.xmap.MapApplication
import com.torderia.android.xmap.R
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.TextAnchor
import com.mapbox.maps.extension.style.utils.ColorUtils
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager

/**
 * 点标注的管理
 */
class MarkPointAnnotationManager(mapView: MapView, private val isSingle: Boolean = true){
    private val mapBox = mapView.getMapboxMap()
    private val pointAnnotationManager: PointAnnotationManager = mapView.annotations.createPointAnnotationManager()
    private var pointAnnotation: PointAnnotation?=null

    /**
     * Same effect as clear: forgets data and removes every marker, whatever isSingle is.
     */
    fun reverse(){
        pointAnnotation = null
        pointAnnotationManager.deleteAll()
    }

    /**
     * Does nothing, so markers stay where they were placed when the camera moves.
     */
    fun onCameraChanged(center: Point){

    }

    /**
     * The icon is decoded from the drawable on every call. It is anchored at its bottom so it sits
     * above the point, and the yellow label is anchored at its top so it appears below.
     */
    fun appendPoint(point: Point,textField: String = "点标注"){
        if(isSingle){
            pointAnnotationManager.deleteAll()
        }
        pointAnnotation = pointAnnotationManager.create(
            PointAnnotationOptions()
                .withPoint(point)
                .withIconImage(
                        BitmapFactory.decodeResource(
                            MapApplication.INSTANCE.resources,
                            R.drawable.blue_marker_view
                        )
                )
                .withIconAnchor(IconAnchor.BOTTOM)
                .withTextAnchor(TextAnchor.TOP)
                .withTextColor(ColorUtils.colorToRgbaString(Color.YELLOW))
                .withTextField(textField)
            )
    }

    /**
     * Reads from the manager, so it returns all markers, not only the one data holds.
     */
    fun getPointList():List<Point>{
        val list = arrayListOf<Point>()
        pointAnnotationManager.annotations.forEach {
           list.add(it.point)
        }
        return list
    }


    fun clear(){
        pointAnnotation = null
        pointAnnotationManager.deleteAll()
    }

    val data: PointAnnotation?
        get() = pointAnnotation


}
