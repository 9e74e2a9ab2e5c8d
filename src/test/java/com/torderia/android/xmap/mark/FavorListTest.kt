/*
 * Covers the favourites screen's three tabs for marks, measures and drawings. It checks their
 * order, the filtering by account, deleting with a confirmation, and the jump back to the map from
 * a row's detail button. Rows are put straight into ObjectBox before the map starts. names reads a
 * tab by paging to it and collecting each row's tvMarkerName text.
 */
package com.torderia.android.xmap.mark

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.torderia.android.xmap.AppDriver
import com.torderia.android.xmap.R
import com.torderia.android.xmap.XMapTestRunner
import com.torderia.android.xmap.mark.MapSteps.click
import com.torderia.android.xmap.mark.MapSteps.settle
import com.torderia.android.xmap.mark.MapSteps.tap
import com.torderia.android.xmap.ui.activity.MyFavorActivity
import com.torderia.android.xmap.ui.fragment.DrawListFragment
import com.torderia.android.xmap.ui.fragment.FavorFragment
import com.torderia.android.xmap.ui.fragment.MeasureFragment
import com.torderia.android.xmap.util.Constans
import com.torderia.android.xmap.util.ObjectBox
import com.torderia.android.xmap.util.SharedPreferencesUtils
import com.torderia.android.xmap.vo.DrawListInfo
import com.torderia.android.xmap.vo.FavorInfo
import com.torderia.android.xmap.vo.MeasureInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

@RunWith(XMapTestRunner::class)
class FavorListTest {

    @After
    fun close() = MapSteps.closeAll()

    /**
     * The page must be set and the looper idled before rows can find the fragment and lay out its
     * list.
     */
    private fun names(list: MyFavorActivity, tab: Int, type: Class<out androidx.fragment.app.Fragment>): List<String> {
        list.findViewById<ViewPager>(R.id.viewPager)!!.currentItem = tab
        AppDriver.idle()
        return rows(list, type).map { it.findViewById<TextView>(R.id.tvMarkerName)!!.text.toString() }
    }

    @Test
    fun tabsListNewestFirstDeleteAfterAskingAndDetailFocusesTheMap() {
        val old = Point.fromLngLat(116.0, 40.0)
        val marks = ObjectBox.store.boxFor(FavorInfo::class.java)
        // The older mark is stored first; the list is expected to show the later one on top.
        for ((name, at) in listOf("旧" to old, "新" to Point.fromLngLat(116.05, 40.0))) {
            marks.put(FavorInfo().apply { this.name = name; type = Constans.MARKER_TYPE_POINT; tableName = Constans.MARKER; detail = at.toJson() })
        }
        val road = LineString.fromLngLats(listOf(Point.fromLngLat(116.2, 40.1), Point.fromLngLat(116.3, 40.1)))
        ObjectBox.store.boxFor(MeasureInfo::class.java).put(MeasureInfo().apply {
            name = "路"; type = Constans.MEASURE_TYPE_LINE; tableName = Constans.MEASURE; detail = road.toJson(); measureValueString = "测量总长度8530.20米"
        })
        val drawings = ObjectBox.store.boxFor(DrawListInfo::class.java)
        // There are drawings for two accounts; only the one matching the last account saved below
        // should be listed.
        drawings.put(DrawListInfo().apply { account = "13800000000"; saveTitle = "河" })
        drawings.put(DrawListInfo().apply { account = "13900000000"; saveTitle = "别人的" })
        SharedPreferencesUtils.saveLastAccount("13800000000")
        val map = MapSteps.start()
        // The camera is centred on the older mark so that the later tap at that point lands where
        // the mark was.
        map.mapBox.setCamera(CameraOptions.Builder().center(old).zoom(13.0).build())

        map.binding.btnMyFavor.performClick()
        // Made again as on a rotation: the tabs the system brings back still answer taps.
        val list = AppDriver.follow(map, MyFavorActivity::class.java).recreate().get()
        val tabs = list.findViewById<TabLayout>(R.id.tabLayoutFavor)!!
        // The tab order fixes the pages used below: 0 for marks, 1 for measures and 2 for
        // drawings.
        assertEquals(listOf("标注", "测量", "绘制"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(listOf("新", "旧"), names(list, 0, FavorFragment::class.java))
        assertEquals(listOf("河"), names(list, 2, DrawListFragment::class.java))

        // Deleting asks first; the map drops the mark at once.
        click(rows(list, FavorFragment::class.java)[1], R.id.btnDelete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.idle()
        assertEquals(listOf("新"), names(list, 0, FavorFragment::class.java))
        assertEquals(listOf("新"), marks.all.map { it.name })

        // Detail of the measured line: the list closes, the map shows its callout at its start.
        assertEquals(listOf("路"), names(list, 1, MeasureFragment::class.java))
        click(rows(list, MeasureFragment::class.java)[0], R.id.btnDetail)
        settle()
        assertTrue(list.isFinishing)
        val mapView = map.binding.mapView
        assertEquals("路", mapView.findViewById<TextView>(R.id.tvMarkerName)!!.text.toString())
        // The detail puts the camera exactly on the line's first coordinate.
        assertEquals(road.coordinates()[0], map.mapBox.cameraState.center)
        // Tapping where the deleted mark was leaves the line's callout in place and opens no
        // dialog, so nothing is left there to hit.
        tap(map, old)
        assertEquals("路", mapView.findViewById<TextView>(R.id.tvMarkerName)!!.text.toString())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}
