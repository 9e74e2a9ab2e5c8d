/*
 * Checks that the 2D/3D toggle turns on terrain with the exaggeration stored in MapSetInfo, tilts
 * the camera and switches the projection. It then checks that a second click reverts each of
 * these. Style internals that have no public getter are read by reflection.
 */
package com.torderia.android.xmap.map

import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.extension.style.layers.properties.generated.ProjectionName
import com.mapbox.maps.extension.style.projection.generated.Projection
import com.mapbox.maps.extension.style.sources.generated.RasterDemSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.mapbox.maps.extension.style.terrain.generated.getTerrain
import com.torderia.android.xmap.AppDriver
import com.torderia.android.xmap.XMapTestRunner
import com.torderia.android.xmap.util.Constans
import com.torderia.android.xmap.util.ObjectBox
import com.torderia.android.xmap.vo.MapSetInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

@RunWith(XMapTestRunner::class)
class TwoDThreeDTest {

    @Test
    fun threeDTiltsOntoTerrainWithTheSavedExaggerationAndTwoDUndoesIt() {
        // The exaggeration a previous session saved in the tools sheet.
        ObjectBox.store.boxFor(MapSetInfo::class.java).put(MapSetInfo().apply { exaggeration = 2.0 })
        val map = AppDriver.startToMap().get()
        val peak = Point.fromLngLat(86.925, 27.988)
        map.mapBox.setCamera(CameraOptions.Builder().center(peak).zoom(12.0).build())
        // No terrain is loaded yet, so the map reports no elevation for the point.
        assertNull(map.mapBox.getElevation(peak))

        map.binding.change2D3D.performClick()
        // One second of looper time lets the camera animation finish before pitch and zoom are
        // read.
        Touch.pass(Duration.ofSeconds(1))
        val style = map.mapBox.getStyle()!!
        assertTrue(map.binding.change2D3D.isSelected)
        assertEquals(60.0, map.mapBox.cameraState.pitch, 1e-6)
        // 3D lowers the zoom by a quarter, from 12.0 to 11.75, and 2D brings it back to 12.0.
        assertEquals(11.75, map.mapBox.cameraState.zoom, 1e-6)
        assertEquals(ProjectionName.MERCATOR, ReflectionHelpers.getField<Projection>(style, "projection").name)
        assertNotNull(ReflectionHelpers.getField<Any?>(style, "atmosphere"))
        assertNotNull(style.getSourceAs<RasterDemSource>(Constans.MAPBOX_DEM_SOURCE_ID))
        // The exaggeration comes from the MapSetInfo row put before launch, 2.0.
        assertEquals(2.0, style.getTerrain(Constans.MAPBOX_DEM_SOURCE_ID)!!.exaggeration, 1e-9)
        assertTrue(map.mapBox.getElevation(peak)!! > 5000.0)

        map.binding.change2D3D.performClick()
        Touch.pass(Duration.ofSeconds(1))
        assertFalse(map.binding.change2D3D.isSelected)
        assertEquals(0.0, map.mapBox.cameraState.pitch, 1e-6)
        assertEquals(12.0, map.mapBox.cameraState.zoom, 1e-6)
        // The style fetched before the second click is checked again, so these asserts expect 2D
        // to change that same style object.
        assertEquals(ProjectionName.GLOBE, ReflectionHelpers.getField<Projection>(style, "projection").name)
        assertNull(ReflectionHelpers.getField<Any?>(style, "atmosphere"))
        assertNull(style.getTerrain(Constans.MAPBOX_DEM_SOURCE_ID))
        assertNull(map.mapBox.getElevation(peak))
    }
}
