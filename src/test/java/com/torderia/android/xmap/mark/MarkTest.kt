/*
 * Drives the map's mark bar through one mark of each kind, then checks what lands in the ObjectBox
 * FavorInfo box and on the map. MapSteps.start opens the map, click presses a bar button, tap
 * touches the map at screen pixels and returns the Point hit, and saveAs fills and confirms the
 * naming dialog for the shape just drawn. After all four saves, the records are keyed by type.
 * Each detail GeoJSON is parsed back and compared with the tapped points. A last tap on the drawn
 * line shows that the saved shapes were put back on the map.
 */
package com.torderia.android.xmap.mark

import android.widget.TextView
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.turf.TurfMeasurement
import com.torderia.android.xmap.AppDriver
import com.torderia.android.xmap.R
import com.torderia.android.xmap.XMapTestRunner
import com.torderia.android.xmap.mark.MapSteps.click
import com.torderia.android.xmap.mark.MapSteps.saveAs
import com.torderia.android.xmap.mark.MapSteps.tap
import com.torderia.android.xmap.util.Constans
import com.torderia.android.xmap.util.ObjectBox
import com.torderia.android.xmap.vo.FavorInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

@RunWith(XMapTestRunner::class)
class MarkTest {

    /**
     * JUnit runs this after every test, including a failing one, so each test starts from a
     * freshly opened map.
     */
    @After
    fun close() = MapSteps.closeAll()

    @Test
    fun pointLinePolygonAndCircleAreSavedAsGeoJsonAndDrawn() {
        val map = MapSteps.start()
        val bar = map.binding.vMarkController
        // The box is read twice: once to prove that a refused name stores nothing, and again at
        // the end to check all four saved records.
        val box = ObjectBox.store.boxFor(FavorInfo::class.java)
        // The bar's buttons are only clicked once this toggle has shown the bar, which the next
        // assertion checks.
        map.binding.btnShowMarkController.performClick()
        assertTrue(bar.isShown)

        // A point: the tap opens the dialog at once, which needs a name.
        click(bar, R.id.btnMarkPoint)
        val well = tap(map, 60.0, 60.0)
        // An empty name is refused. The count stays 0 and the dialog stays open, so the next
        // saveAs can still fill it.
        saveAs("")
        assertEquals(0, box.count())
        // The second argument is the remark, which is checked against the stored record further
        // down.
        saveAs("井", "水")
        assertTrue(!ShadowDialog.getLatestDialog().isShowing)

        // A line of two taps keeps just those two vertices.
        click(bar, R.id.btnMarkLine)
        // The returned points are kept in tap order, because the stored LineString coordinates are
        // compared with them in that order.
        val road = listOf(tap(map, 40.0, 200.0), tap(map, 120.0, 220.0))
        click(bar, R.id.btnSave)
        saveAs("路")

        // A polygon of four taps, one undone.
        click(bar, R.id.btnMarkPolygon)
        // Only these three taps are expected back. The fourth tap, at (150,150), is taken off
        // again by btnReverse before saving.
        val field = listOf(tap(map, 150.0, 60.0), tap(map, 250.0, 60.0), tap(map, 250.0, 150.0))
        tap(map, 150.0, 150.0)
        click(bar, R.id.btnReverse)
        click(bar, R.id.btnSave)
        saveAs("田")

        // A circle: the tap sets the centre, its edge starts 0.001° east.
        click(bar, R.id.btnMarkCircle)
        val pond = tap(map, 200.0, 300.0)
        click(bar, R.id.btnSave)
        saveAs("池")

        // associateBy keeps one record per type, and the last one wins on duplicates. The test
        // therefore relies on exactly one save of each kind.
        val saved = box.all.associateBy { it.type }
        assertSamePoints(listOf(well), listOf(Point.fromJson(saved.getValue(Constans.MARKER_TYPE_POINT).detail!!)))
        assertEquals("水", saved.getValue(Constans.MARKER_TYPE_POINT).remark)
        assertSamePoints(road, LineString.fromJson(saved.getValue(Constans.MARKER_TYPE_LINE).detail!!).coordinates())
        assertSamePoints(field, Polygon.fromJson(saved.getValue(Constans.MARKER_TYPE_POLYGON).detail!!).outer()!!.coordinates())
        // A circle is stored as its centre Point, with the radius carried in the altitude slot.
        val circle = Point.fromJson(saved.getValue(Constans.MARKER_TYPE_CIRCLE).detail!!)
        assertSamePoints(listOf(pond), listOf(circle))
        val edge = Point.fromLngLat(pond.longitude() + 0.001, pond.latitude())
        // The radius must equal the Turf distance in metres from the centre to a point 0.001°
        // further east, within 1 mm.
        assertEquals(TurfMeasurement.distance(pond, edge, "meters"), circle.altitude(), 1e-3)
        assertTrue(saved.values.all { it.tableName == Constans.MARKER })

        // The map redrew them: a tap on the line opens its callout.
        click(bar, R.id.btnMarkExit)
        // (80,210) is the exact midpoint of the road's taps (40,200) and (120,220), so it falls on
        // the drawn line.
        tap(map, 80.0, 210.0)
        assertEquals("路", map.binding.mapView.findViewById<TextView>(R.id.tvMarkerName)!!.text.toString())
    }
}
