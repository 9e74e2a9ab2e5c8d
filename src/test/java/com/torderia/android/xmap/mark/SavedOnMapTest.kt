/*
 * Stores one FavorInfo point and one MeasureInfo line in ObjectBox before the map starts. Anything
 * drawn must therefore come from records the map loaded itself. Taps on each shape open the
 * callout inside mapView. For the point, its fields and the navigation picker are checked. For the
 * line, the navigation button is hidden and deleting goes through a confirmation that removes the
 * record and the shape. pop climbs from btnDelete to the callout's top view, and its isShown tells
 * whether the callout is visible.
 */
package com.torderia.android.xmap.mark

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.torderia.android.xmap.AppDriver
import com.torderia.android.xmap.R
import com.torderia.android.xmap.XMapTestRunner
import com.torderia.android.xmap.mark.MapSteps.click
import com.torderia.android.xmap.mark.MapSteps.settle
import com.torderia.android.xmap.mark.MapSteps.tap
import com.torderia.android.xmap.util.Constans
import com.torderia.android.xmap.util.ObjectBox
import com.torderia.android.xmap.vo.FavorInfo
import com.torderia.android.xmap.vo.MeasureInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(XMapTestRunner::class)
class SavedOnMapTest {

    @After
    fun close() = MapSteps.closeAll()

    @Test
    fun savedItemsAreDrawnAndTheirCalloutNavigatesAndDeletes() {
        // The point doubles as the camera centre at zoom 13, so tap(map, well) lands on it.
        val well = Point.fromLngLat(116.0, 40.0)
        val road = LineString.fromLngLats(listOf(Point.fromLngLat(116.01, 40.0), Point.fromLngLat(116.02, 40.01)))
        ObjectBox.store.boxFor(FavorInfo::class.java).put(FavorInfo().apply {
            name = "井"; remark = "水"; type = Constans.MARKER_TYPE_POINT; tableName = Constans.MARKER; detail = well.toJson()
        })
        val measures = ObjectBox.store.boxFor(MeasureInfo::class.java)
        measures.put(MeasureInfo().apply {
            name = "路"; type = Constans.MEASURE_TYPE_LINE; tableName = Constans.MEASURE; detail = road.toJson()
            // The display string is stored as given and is not computed from the line in this
            // test.
            measureValueString = "测量总长度1558.94米"
        })
        val map = MapSteps.start()
        map.mapBox.setCamera(CameraOptions.Builder().center(well).zoom(13.0).build())
        val mapView = map.binding.mapView
        // pop walks up the parents of btnDelete to the view whose parent is mapView. It is
        // re-evaluated on every call, and first() throws if no such ancestor exists.
        val pop = { generateSequence<View>(mapView.findViewById(R.id.btnDelete)) { it.parent as? View }.first { it.parent === mapView } }
        val text = { id: Int -> map.binding.mapView.findViewById<TextView>(id)!!.text.toString() }

        // The point's callout offers navigation.
        tap(map, well)
        // settle lets the callout fill and lay out before its text views are read.
        settle()
        assertEquals("井", text(R.id.tvMarkerName))
        // The type view shows the raw type constant the record was stored with.
        assertEquals(Constans.MARKER_TYPE_POINT, text(R.id.tvMarkerType))
        assertEquals("水", text(R.id.tvMarkerRemark))
        click(map.binding.mapView, R.id.btnDaoHang)
        val picker = ShadowDialog.getLatestDialog()
        assertTrue(picker.isShowing)
        // The test device has no Baidu map app, so picking it shows the toast instead of leaving
        // the app.
        click(picker.window!!.decorView, R.id.tvToBaidu)
        assertEquals("手机未安装百度地图APP", ShadowToast.getTextOfLatestToast())
        picker.dismiss()

        // The measured line's callout has none; deleting asks, removes it and redraws.
        val middle = Point.fromLngLat(116.015, 40.005)
        tap(map, middle)
        settle()
        assertEquals("路", text(R.id.tvMarkerName))
        assertEquals(View.GONE, mapView.findViewById<View>(R.id.btnDaoHang)!!.visibility)
        click(map.binding.mapView, R.id.btnDelete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The positive button confirms the delete; idling lets the removal and redraw run before
        // the count is read.
        AppDriver.idle()
        assertEquals(0L, measures.count())
        assertFalse(pop().isShown)
        // A second tap on the same spot must not open a callout, which shows the line is gone from
        // the map, not just from the box.
        tap(map, middle)
        assertFalse(pop().isShown)

        // Close hides the callout.
        tap(map, well)
        // The point is still drawn, so its callout opens again; this also proves the delete
        // removed only the line.
        assertTrue(pop().isShown)
        click(map.binding.mapView, R.id.btnClose)
        assertFalse(pop().isShown)
    }
}
