/*
 * Checks ground mode of the compass. Tapping its ground button must also switch the map to 3D,
 * show the compass as a style layer backed by an image source and hide the 2D face. The image's
 * corners must lie a fifth of the view width, in metres, from the map centre. Leaving 3D must turn
 * ground mode off, hide the layer and show the 2D face again.
 */
package com.torderia.android.xmap.compass

import android.view.View
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.sources.generated.ImageSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.mapbox.turf.TurfConstants
import com.mapbox.turf.TurfMeasurement
import com.torderia.android.xmap.AppDriver
import com.torderia.android.xmap.R
import com.torderia.android.xmap.XMapTestRunner
import com.torderia.android.xmap.util.Constans
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(XMapTestRunner::class)
class CompassGroundTest {

    @Test
    fun theGroundCompassLiesOnThe3DMapAndThe2DFaceComesBackWithThe2DMap() {
        val map = AppDriver.startToMap().get()
        val b = map.binding
        b.btnShowLuoPan.performClick()
        val tieDi = b.vLuoPanController.child<View>(R.id.btnLuoPanTieDi)
        // A single tap must select both this button and change2D3D, as asserted after the looper
        // runs.
        tieDi.performClick()
        // Idling three seconds gives the switch to 3D time to finish before its state is read.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertTrue(b.change2D3D.isSelected && tieDi.isSelected)
        val style = map.mapBox.getStyle()!!
        val layer = style.getLayer(Constans.LUOPAN_LAYER_ID)!!
        assertEquals(Visibility.VISIBLE, layer.visibility)
        assertEquals(View.GONE, b.vLuoPan2DView.visibility)

        // Its corners lie a fifth of the map's width (in metres) from the map centre.
        @Suppress("UNCHECKED_CAST")
        val corners = style.getSourceAs<ImageSource>(Constans.LUOPAN_SOURCE_ID)!!.properties["coordinates"] as List<List<Double>>
        val centre = map.mapBox.cameraState.center
        // reach is metres per pixel at the centre latitude times the view width times 0.2; for
        // example, 0.5 m/px across 1000 px gives 100 m.
        val reach = map.mapBox.getMetersPerPixelAtLatitude(centre.latitude()) * b.mapView.width * 0.2
        corners.forEach {
            // Each of the four image corners must be within 1% of reach from the centre.
            assertEquals(reach, TurfMeasurement.distance(centre, Point.fromLngLat(it[0], it[1]), TurfConstants.UNIT_METERS), reach * 0.01)
        }

        // Only the 2D/3D button is tapped here, so ground mode has to be dropped as a side effect.
        b.change2D3D.performClick()
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertFalse(b.change2D3D.isSelected || tieDi.isSelected)
        assertEquals(Visibility.NONE, layer.visibility)
        assertEquals(View.VISIBLE, b.vLuoPan2DView.visibility)
    }
}
