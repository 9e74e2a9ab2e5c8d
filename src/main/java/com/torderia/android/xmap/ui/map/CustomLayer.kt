/*
 * Collects points whose terrain elevation is wanted and answers them from the map's own render
 * pass. Callers enqueue a point with submitHaibaTask and keep the returned task. On each render
 * call the layer walks the queued tasks under the list's lock and sets each one's value from that
 * frame's elevation data. The list is shared between the calling thread and the render thread, so
 * it is wrapped as a synchronized list.
 */
package com.torderia.android.xmap.ui.map

import com.torderia.android.xmap.util.DeliverTask
import com.mapbox.geojson.Point
import com.mapbox.maps.CustomLayerHost
import com.mapbox.maps.CustomLayerRenderConfiguration
import com.mapbox.maps.CustomLayerRenderParameters
import java.util.Collections

class CustomLayer : CustomLayerHost {
    private val TAG = "CustomLayer"
    /**
     * Adds through this wrapper take the same lock that render holds while iterating, so a submit
     * never interleaves with a walk.
     */
    var pointList = Collections.synchronizedList(mutableListOf<DeliverTask<Point, Double>>())
    override fun initialize() {
    }

    override fun prerender(parameters: CustomLayerRenderParameters): CustomLayerRenderConfiguration {
        return CustomLayerRenderConfiguration.Builder()
            .isRenderToTileSupported(false)
            .shouldRerenderTiles(false)
            .build()
    }

    override fun render(parameters: CustomLayerRenderParameters) {
        // Iteration over a synchronized list must hold its lock
        synchronized(pointList) {
            pointList.forEach {
                // When the frame's parameters carry no elevation data, each task is given null
                // instead of a height; a task is answered again on every frame while it stays in
                // the list.
                it.setValue(parameters.elevationData?.getElevation(it.data!!))
            }
        }
    }

    override fun deinitialize() {
    }

    override fun contextLost() {
    }

    fun submitHaibaTask(point: Point): DeliverTask<Point, Double> {
        val deliverTask = DeliverTask<Point, Double>(point)
        pointList.add(deliverTask)
        return deliverTask
    }
}
