// Stand-in for the Mapbox Maps SDK v10 (a plain stand-in that draws no map): view annotations are
// child views of the MapView, moved to their geometry's pixel as the camera or the layout changes.
package com.mapbox.maps.viewannotation

import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import com.mapbox.maps.MapView
import com.mapbox.maps.ViewAnnotationAnchor
import com.mapbox.maps.ViewAnnotationOptions

class ViewAnnotationManager(private val mapView: MapView) {
    private val annotations = LinkedHashMap<View, ViewAnnotationOptions>()

    init {
        mapView.getMapboxMap().addOnCameraChangeListener { placeViews() }
        mapView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> placeViews() }
    }

    fun addViewAnnotation(@LayoutRes resId: Int, options: ViewAnnotationOptions): View {
        val view = LayoutInflater.from(mapView.context).inflate(resId, mapView, false)
        annotations[view] = options
        mapView.addView(view)
        placeViews()
        return view
    }

    /** False for a view that is not an annotation of this map. */
    fun updateViewAnnotation(view: View, options: ViewAnnotationOptions): Boolean {
        val old = annotations[view] ?: return false
        annotations[view] = ViewAnnotationOptions.Builder()
            .geometry(options.geometry ?: old.geometry)
            .anchor(options.anchor ?: old.anchor)
            .offsetY(options.offsetY ?: old.offsetY)
            .build()
        placeViews()
        return true
    }

    private fun placeViews() {
        for ((view, options) in annotations) {
            val pixel = mapView.getMapboxMap().pixelForCoordinate(options.geometry ?: continue)
            val top = if (options.anchor == ViewAnnotationAnchor.BOTTOM) pixel.y - view.height else pixel.y - view.height / 2.0
            view.translationX = (pixel.x - view.width / 2.0).toFloat()
            view.translationY = (top - (options.offsetY ?: 0)).toFloat()
        }
    }
}

fun viewAnnotationOptions(block: ViewAnnotationOptions.Builder.() -> Unit): ViewAnnotationOptions =
    ViewAnnotationOptions.Builder().apply(block).build()
