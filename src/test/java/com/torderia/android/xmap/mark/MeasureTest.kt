/*
 * Checks the measure bar's three modes, altitude, length and area, against the MeasureInfo records
 * they save. The camera is first fixed and switched to 3D so that terrain heights exist. The
 * altitude mark is then awaited by polling, because its dialog appears only after an off-thread
 * read. Line and polygon taps follow the same pattern as the mark test. Each stored value is
 * compared with Turf on the same points or with the map's elevation, and each display string is
 * checked against the value formatted to two decimals.
 */
package com.torderia.android.xmap.mark

import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.CameraOptions
import com.mapbox.turf.TurfMeasurement
import com.torderia.android.xmap.AppDriver
import com.torderia.android.xmap.R
import com.torderia.android.xmap.XMapTestRunner
import com.torderia.android.xmap.mark.MapSteps.click
import com.torderia.android.xmap.mark.MapSteps.saveAs
import com.torderia.android.xmap.mark.MapSteps.tap
import com.torderia.android.xmap.util.Constans
import com.torderia.android.xmap.util.ObjectBox
import com.torderia.android.xmap.vo.MeasureInfo
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

@RunWith(XMapTestRunner::class)
class MeasureTest {

    @After
    fun close() = MapSteps.closeAll()

    @Test
    fun altitudeLengthAndAreaAreSavedWithTheirValues() {
        val map = MapSteps.start()
        val bar = map.binding.vMeasureController
        // A fixed centre and zoom give a known spot for the altitude mark. The elevation read
        // after saving uses this same centre.
        map.mapBox.setCamera(CameraOptions.Builder().center(Point.fromLngLat(116.0, 40.0)).zoom(12.0).build())
        map.binding.change2D3D.performClick() // the terrain gives heights
        // Idle runs the work posted by the 3D switch before the measure bar is opened.
        AppDriver.idle()
        map.binding.showMeasure.performClick()

        // Altitude at the centre: the height is read on the next frame, off the main thread.
        click(bar, R.id.btnHaiBa)
        // The number of shown dialogs is counted before btnMark, so the loop below can notice when
        // one more appears.
        val dialogs = ShadowDialog.getShownDialogs().size
        click(bar, R.id.btnMark)
        // The loop polls every 20 ms for up to 5 s and idles the main looper on each pass, so the
        // result posted from the other thread gets delivered.
        val deadline = System.currentTimeMillis() + 5000
        while (ShadowDialog.getShownDialogs().size == dialogs && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            AppDriver.idle()
        }
        saveAs("山顶")
        val centre = map.mapBox.cameraState.center
        // The height is read again at the camera centre; the stored altitude must match it within
        // 1e-6.
        val height = map.mapBox.getElevation(centre)!!

        // Length of two taps, area of three.
        click(bar, R.id.btnMarkLine)
        val road = listOf(tap(map, 40.0, 200.0), tap(map, 120.0, 220.0))
        click(bar, R.id.btnSave)
        saveAs("路")
        click(bar, R.id.btnMarkPolygon)
        val field = listOf(tap(map, 150.0, 60.0), tap(map, 250.0, 60.0), tap(map, 250.0, 150.0))
        click(bar, R.id.btnSave)
        saveAs("田")

        val saved = ObjectBox.store.boxFor(MeasureInfo::class.java).all.associateBy { it.type }
        val peak = saved.getValue(Constans.MEASURE_TYPE_HAIBA)
        // The altitude is stored twice, as the Point's altitude and as measureValue.
        assertEquals(height, Point.fromJson(peak.detail!!).altitude(), 1e-6)
        assertEquals(height, peak.measureValue, 1e-6)
        // The value is formatted with two decimals, so a height of 1234.567 shows as 1234.57
        // inside the fixed text.
        assertEquals("海拔:%.2f米".format(height), peak.measureValueString)
        val line = saved.getValue(Constans.MEASURE_TYPE_LINE)
        assertSamePoints(road, LineString.fromJson(line.detail!!).coordinates())
        val length = TurfMeasurement.length(LineString.fromLngLats(road), "meters")
        // The saved length is compared with the Turf length in metres of the two tapped points,
        // within 0.1 m.
        assertEquals(length, line.measureValue, 0.1)
        assertEquals("测量总长度%.2f米".format(line.measureValue), line.measureValueString)
        val area = saved.getValue(Constans.MEASURE_TYPE_POLYGON)
        assertSamePoints(field, Polygon.fromJson(area.detail!!).outer()!!.coordinates())
        // The saved area is compared with the Turf area of the ring of three taps, within 1 m².
        assertEquals(TurfMeasurement.area(Polygon.fromLngLats(listOf(field))), area.measureValue, 1.0)
        assertEquals("%.2f平方米".format(area.measureValue), area.measureValueString)
        // The set collapses the three records to one table name, so a single MEASURE proves they
        // all share it.
        assertEquals(setOf(Constans.MEASURE), saved.values.map { it.tableName }.toSet())
    }
}
