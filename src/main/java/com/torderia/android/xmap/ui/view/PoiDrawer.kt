/*
 * Shows one searched point of interest on a Mapbox map, as a blue marker labelled with its name
 * plus a popup card holding the name and address. Entries that PoiContentFilter blocks are
 * skipped. The popup is a view annotation made on the first focusPoi call and kept in popView;
 * later calls only move it and show it again, so this drawer keeps at most one popup. Each call
 * clears earlier markers, moves the camera to the point and rebinds the popup, whose close button
 * hides it and removes the marker.
 */
package com.torderia.android.xmap.ui.view

import android.graphics.BitmapFactory
import android.view.View

import androidx.core.view.isVisible

import com.torderia.android.xmap.MapApplication
import com.torderia.android.xmap.R
import com.torderia.android.xmap.bean.PoiInfo
import com.torderia.android.xmap.databinding.ViewMarkerPopBinding
import com.torderia.android.xmap.ui.activity.BaseActivity
import com.torderia.android.xmap.ui.map.moveCamera
import com.torderia.android.xmap.util.PoiContentFilter
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.ViewAnnotationAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.TextAnchor
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.viewannotation.viewAnnotationOptions

import java.lang.ref.WeakReference

class PoiDrawer(private val mapView: MapView, baseActivity: BaseActivity) {

    private val hostActivity: WeakReference<BaseActivity> = WeakReference(baseActivity)

    private val mapBox: MapboxMap = mapView.getMapboxMap()

    /**
     * Holds every marker this drawer draws; focusPoi and the popup's close button both clear it
     * with deleteAll.
     */
    private val pointManager = mapView.annotations.createPointAnnotationManager()

    private var popView: View? = null


    fun focusPoi(poiInfo: PoiInfo) {
        // A blocked entry returns before anything is cleared, so the previous marker and popup
        // stay on screen.
        if (PoiContentFilter.isBlocked(poiInfo.name, poiInfo.address)) return
        // Clearing first keeps a single marker on the map.
        pointManager.deleteAll()
        // Longitude comes before latitude, as GeoJSON orders them; a null lng or lat throws a
        // NullPointerException here.
        val point = Point.fromLngLat(poiInfo.lng!!, poiInfo.lat!!)

        // The bottom icon anchor puts the marker's tip on the point, and the top text anchor puts
        // the name label below it.
        pointManager.create(
            PointAnnotationOptions().withIconImage(
                BitmapFactory.decodeResource(MapApplication.INSTANCE.resources, R.drawable.blue_marker_view)
            ).withIconAnchor(IconAnchor.BOTTOM).withTextAnchor(TextAnchor.TOP)
                .withTextField(poiInfo.name).withGeometry(point)
        )

        if (popView == null) {
            popView = mapView.viewAnnotationManager.addViewAnnotation(
                resId = R.layout.view_marker_pop,
                options = viewAnnotationOptions {
                    anchor(ViewAnnotationAnchor.BOTTOM)
                    offsetY(100)
                    geometry(point)
                }
            )
        } else {
            // Only the geometry changes, so the anchor and offset set at creation are kept.
            mapView.viewAnnotationManager.updateViewAnnotation(
                view = popView!!, options = viewAnnotationOptions {
                    geometry(point)
                }
            )
            // Needed because the close button leaves the popup hidden.
            popView!!.visibility = View.VISIBLE
        }
        mapView.moveCamera(point)

        // The click listener is set again on each call and replaces the previous one.
        ViewMarkerPopBinding.bind(popView!!).apply {
            tvMarkerName.text = poiInfo.name
            tvMarkerType.isVisible = false
            tvMarkerRemark.text = poiInfo.address
            btnDelete.isVisible = false
            btnClose.setOnClickListener {
                popView!!.isVisible = false
                pointManager.deleteAll()
            }
        }
    }


}
