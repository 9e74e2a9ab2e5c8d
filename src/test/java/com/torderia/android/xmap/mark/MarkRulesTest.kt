/*
 * Checks the shape builders behind the mark and measure bars, both directly and through the UI. It
 * covers which points a line, polygon or circle holds while being drawn, and the length and area
 * texts stored for measures. It also covers when MarkerCreationAccess allows another marker. a, b,
 * c and d are the corners of a 0.01° square, going counter-clockwise from the south-west corner.
 */
package com.torderia.android.xmap.mark

import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.torderia.android.xmap.R
import com.torderia.android.xmap.XMapTestRunner
import com.torderia.android.xmap.mark.MapSteps.click
import com.torderia.android.xmap.mark.MapSteps.saveAs
import com.torderia.android.xmap.mark.MapSteps.tap
import com.torderia.android.xmap.ui.activity.LoginActivity
import com.torderia.android.xmap.ui.activity.MainActivity
import com.torderia.android.xmap.ui.activity.MemberCenterActivity
import com.torderia.android.xmap.util.Constans
import com.torderia.android.xmap.util.MarkCircleAnnotationManager
import com.torderia.android.xmap.util.MarkLineAnnotationManager
import com.torderia.android.xmap.util.MarkPolygonAnnotationManager
import com.torderia.android.xmap.util.MarkerCreationAccess
import com.torderia.android.xmap.util.ObjectBox
import com.torderia.android.xmap.util.SharedPreferencesUtils
import com.torderia.android.xmap.vo.FavorInfo
import com.torderia.android.xmap.vo.MeasureInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(XMapTestRunner::class)
class MarkRulesTest {

    @After
    fun close() = MapSteps.closeAll()

    private val a = Point.fromLngLat(116.0, 40.0)
    private val b = Point.fromLngLat(116.01, 40.0)
    private val c = Point.fromLngLat(116.01, 40.01)
    private val d = Point.fromLngLat(116.0, 40.01)

    private fun MainActivity.lookAt(p: Point) = mapBox.setCamera(CameraOptions.Builder().center(p).zoom(14.0).build())

    @Test
    fun shapesInProgressHoldOnlyThePlacedPoints() {
        val map = MapSteps.start()
        val mapView = map.binding.mapView
        map.lookAt(d)

        // A line is its placed points, never the trailing camera point, and nothing below two.
        val line = MarkLineAnnotationManager(mapView)
        line.appendPoint(a)
        // With one point the line has no data, since a line needs two.
        assertNull(line.data)
        line.appendPoint(b)
        // Moving the camera to c adds no point to the data.
        line.onCameraChanged(c)
        assertEquals(listOf(a, b), line.data!!.geometry.coordinates())
        // reverse drops the last placed point and leaves only a, so the data is gone again.
        line.reverse()
        assertNull(line.data)

        // A polygon needs three placed points; undoing the third drops it.
        val polygon = MarkPolygonAnnotationManager(mapView)
        listOf(a, b, c).forEach { polygon.appendPoint(it) }
        // The ring holds only the placed points a, b and c, with no closing repeat of a.
        assertEquals(listOf(listOf(a, b, c)), polygon.data!!.geometry.coordinates())
        polygon.reverse()
        assertNull(polygon.data)
        polygon.appendPoint(d)
        // After the undo, d takes c's place as the third point.
        assertEquals(listOf(listOf(a, b, d)), polygon.data!!.geometry.coordinates())

        // A circle starts 0.001° wide, then its edge follows the camera.
        val circle = MarkCircleAnnotationManager(mapView)
        circle.appendPoint(a)
        // The geometry's altitude carries the radius in metres: 85.21 here, then 1112.30 once the
        // edge moves to d. d lies 0.01° of latitude north of a, which is about 1112 m.
        assertEquals(85.21, circle.data!!.geometry.altitude(), 0.01)
        circle.onCameraChanged(d)
        assertEquals(1112.30, circle.data!!.geometry.altitude(), 0.01)

        // So after clearing, or with one tap, the mark and measure bars save no line.
        map.binding.btnShowMarkController.performClick()
        val bar = map.binding.vMarkController
        click(bar, R.id.btnMarkLine)
        tap(map, 40.0, 200.0)
        tap(map, 120.0, 220.0)
        click(bar, R.id.btnClear)
        // The count is taken after the clear, so a dialog from any of the saves below would raise
        // it.
        val dialogs = ShadowDialog.getShownDialogs().size
        click(bar, R.id.btnSave)
        // A single tap gives fewer than the two points a line needs.
        tap(map, 40.0, 200.0)
        click(bar, R.id.btnSave)
        click(bar, R.id.btnMarkExit)
        map.binding.showMeasure.performClick()
        // The measure bar's line tool gets the same one-tap check.
        click(map.binding.vMeasureController, R.id.btnMarkLine)
        tap(map, 40.0, 200.0)
        click(map.binding.vMeasureController, R.id.btnSave)
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun measuredLengthAndAreaTexts() {
        val map = MapSteps.start()
        val bar = map.binding.vMeasureController
        map.binding.showMeasure.performClick()

        // Placed with the centre button while the map moves: 1° along the equator.
        click(bar, R.id.btnMarkLine)
        map.lookAt(Point.fromLngLat(0.0, 0.0))
        click(bar, R.id.btnMark)
        map.lookAt(Point.fromLngLat(1.0, 0.0))
        click(bar, R.id.btnMark)
        click(bar, R.id.btnSave)
        saveAs("赤道")

        // A 0.001° square at 116°E 40°N.
        click(bar, R.id.btnMarkPolygon)
        for (p in listOf(a, Point.fromLngLat(116.001, 40.0), Point.fromLngLat(116.001, 40.001), Point.fromLngLat(116.0, 40.001))) {
            map.lookAt(p)
            click(bar, R.id.btnMark)
        }
        click(bar, R.id.btnSave)
        saveAs("田")

        // Keyed by type, since there is one line row and one polygon row.
        val texts = ObjectBox.store.boxFor(MeasureInfo::class.java).all.associate { it.type to it.measureValueString }
        assertEquals("测量总长度111229.83米", texts[Constans.MEASURE_TYPE_LINE])
        assertEquals("9492.78平方米", texts[Constans.MEASURE_TYPE_POLYGON])
    }

    @Test
    fun markerAccessBeyondTenNeedsALoginThenAMembership() {
        val map = MapSteps.start()
        val marks = ObjectBox.store.boxFor(FavorInfo::class.java)
        // Nine blank rows are enough, so the quota counts rows whatever their fields hold.
        repeat(9) { marks.put(FavorInfo()) }
        // Nine are stored, so a tenth is still allowed without a login.
        assertEquals(true, MarkerCreationAccess.canCreateMarker(map))
        marks.put(FavorInfo())

        SharedPreferencesUtils.saveMemberInfo(true, null, null, 1, "年度会员")
        val asked = { shadowOf(map).nextStartedActivity?.component?.className }
        // Each pair here is refused and leads to LoginActivity. asked pops the started intent, so
        // each round sees its own start.
        for ((account, token) in listOf("" to "t0ken", "13800000000" to "s", "13800000000" to " ")) {
            SharedPreferencesUtils.saveLastAccount(account)
            SharedPreferencesUtils.saveToken(token)
            assertEquals(false, MarkerCreationAccess.canCreateMarker(map))
            assertEquals(LoginActivity::class.java.name, asked())
        }
        SharedPreferencesUtils.saveToken("t0ken")
        assertEquals(true, MarkerCreationAccess.canCreateMarker(map))
        // With the membership off, a login is not enough and the member centre is asked for.
        SharedPreferencesUtils.saveMemberInfo(false, "2000-01-01", null, 0, "")
        assertEquals(false, MarkerCreationAccess.canCreateMarker(map))
        assertEquals(MemberCenterActivity::class.java.name, asked())
    }
}
