/*
 * Opens the map through AppDriver.startToMap, taps its search button and follows to the
 * SearchActivity it starts. The keyword test points xmap.search.url at a BackendServer and hands
 * every computation-scheduler request a TestScheduler, so the key's throttle fires only when the
 * test advances that clock. It then checks the result row, the map's popup and camera centre, and
 * the newest ObjectBox history entry. The other tests reopen a place from a history entry stored
 * directly in ObjectBox, clear the history through its confirmation dialog, and exercise the
 * coordinates tab's range checks. mapController keeps the opened map so @After can end its
 * lifecycle.
 */
package com.torderia.android.xmap.search

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.example.flowlayout.FlowLayout
import com.torderia.android.xmap.AppDriver
import com.torderia.android.xmap.R
import com.torderia.android.xmap.XMapTestRunner
import com.torderia.android.xmap.stub.backend.BackendServer
import com.torderia.android.xmap.ui.activity.MainActivity
import com.torderia.android.xmap.ui.activity.SearchActivity
import com.torderia.android.xmap.ui.fragment.SearchLocateFragment
import com.torderia.android.xmap.util.ObjectBox
import com.torderia.android.xmap.vo.SearchHistoryInfo
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.concurrent.TimeUnit

/** The search screen from the map's search button, and what the map shows afterwards. */
@RunWith(XMapTestRunner::class)
class SearchTest {

    /**
     * Stays null when a test fails before a map is opened.
     */
    private var mapController: ActivityController<MainActivity>? = null

    /** EventBus outlives the test: the map from this test stops listening with it. */
    @After
    fun closeMap() {
        // Steps the map through pause, stop and destroy in lifecycle order. The ?. chain skips
        // this when no map was opened.
        mapController?.pause()?.stop()?.destroy()
    }

    private fun openSearch(): Pair<MainActivity, SearchActivity> {
        // also stores the controller before get() returns the activity, so closeMap can end the
        // map even if a later step throws.
        val map = AppDriver.startToMap().also { mapController = it }.get()
        map.binding.btnSearch.performClick()
        return map to AppDriver.follow(map, SearchActivity::class.java).get()
    }

    /** The map's popup names the place and the camera, once moved, stands on it. */
    private fun assertShown(map: MainActivity, name: String, lng: Double, lat: Double) {
        // Advances the main looper by one second of its clock, so delayed work the map posted runs
        // before the popup and camera are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(name, map.binding.mapView.findViewById<TextView>(R.id.tvMarkerName)!!.text.toString())
        val center = map.binding.mapView.getMapboxMap().cameraState.center
        // Positions are compared within 1e-6 degrees.
        assertEquals(lng, center.longitude(), 1e-6)
        assertEquals(lat, center.latitude(), 1e-6)
    }

    /**
     * Fetches the history box on every call, so each check reads the current stored rows.
     */
    private fun history() = ObjectBox.store.boxFor(SearchHistoryInfo::class.java)

    @Test
    fun aTypedKeyFindsThePlaceAndViewShowsItOnTheMapAndInTheHistory() {
        val server = BackendServer.start(0)
        // Set before the search screen opens, so its searches go to this server.
        System.setProperty("xmap.search.url", server.searchUrl())
        // The key's throttle waits on the computation scheduler; a test clock lets it pass.
        val clock = TestScheduler()
        // Every computation scheduler the code asks for is this one clock, whose time moves only
        // through advanceTimeBy.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            val (map, search) = openSearch()
            search.findViewById<EditText>(R.id.etSearchKey)!!.setText("天安门")
            // Moving the test clock 1500 ms lets any wait of up to that length on the computation
            // scheduler complete.
            clock.advanceTimeBy(1500, TimeUnit.MILLISECONDS)
            val list = search.findViewById<RecyclerView>(R.id.rvResultList)!!
            // return@repeat ends only the current round, not the loop. Once results have arrived,
            // the remaining rounds each return at once without sleeping, and the polling allows
            // about five seconds in total.
            repeat(500) {
                if (list.adapter!!.itemCount > 0) return@repeat
                Thread.sleep(10)
                AppDriver.idle()
            }
            assertEquals(1, list.adapter!!.itemCount)
            // The list has no child views until it is measured and laid out. Without this,
            // getChildAt(0) would be null. measure(0, 0) passes unspecified size specs, and layout
            // gives it a 1080 by 1920 frame.
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            val row = list.getChildAt(0)!!
            assertEquals("北京市东城区长安街", row.findViewById<TextView>(R.id.tvAddress)!!.text.toString())
            val view = row.findViewById<TextView>(R.id.btnDetail)!!
            assertEquals("查看", view.text.toString())
            view.performClick()
            assertTrue(search.isFinishing)

            assertShown(map, "天安门", 116.397477, 39.908692)
            // last() is the newest stored row, which must be the place just viewed.
            assertEquals("天安门", history().all.last().name)
        } finally {
            // Restoring the default schedulers in finally keeps the frozen clock out of later
            // tests.
            RxJavaPlugins.reset()
            System.clearProperty("xmap.search.url")
            server.stop()
        }
    }

    @Test
    fun aHistoryChipReopensThePlaceAndClearAsksFirst() {
        val (map, search) = openSearch()
        // The first search screen is closed before the entry is stored, and a fresh screen is
        // opened so it shows that entry.
        search.finish()
        history().put(SearchHistoryInfo().apply {
            name = "故宫博物院"; address = "北京市东城区景山前街4号"; lat = 39.924091; lng = 116.403414; type = "poi"
        })
        map.binding.btnSearch.performClick()
        val again = AppDriver.follow(map, SearchActivity::class.java).get()
        // The first chip in the history flow layout is the single entry stored above.
        again.findViewById<FlowLayout>(R.id.flySearchHistoryList)!!.getChildAt(0)!!.performClick()
        assertTrue(again.isFinishing)
        assertShown(map, "故宫博物院", 116.403414, 39.924091)
        // A place reopened from the history is not stored again.
        assertEquals(1, history().count())

        map.binding.btnSearch.performClick()
        val third = AppDriver.follow(map, SearchActivity::class.java).get()
        third.findViewById<View>(R.id.tvClear)!!.performClick()
        // The confirmation dialog is the latest one shown. The history stays intact until its
        // positive button is tapped.
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("确定清空记录吗?", ask.findViewById<TextView>(android.R.id.message)!!.text.toString())
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(0, history().count())
        assertTrue(third.findViewById<View>(R.id.tvEmptyView)!!.isShown)
    }

    @Test
    fun theCoordinatesTabChecksRangesThenShowsThePoint() {
        val (map, search) = openSearch()
        // Page 1 is the coordinates tab. Idling lets the pager create its fragment before the
        // fragment list is searched.
        search.findViewById<ViewPager>(R.id.viewPager)!!.currentItem = 1
        AppDriver.idle()
        val tab = search.supportFragmentManager.fragments.first { it is SearchLocateFragment }.requireView()
        val lat = tab.findViewById<EditText>(R.id.etSearchLat)!!
        val lon = tab.findViewById<EditText>(R.id.etSearchLon)!!
        val go = tab.findViewById<View>(R.id.btnSearch)!!
        // 90.5 is out of range and "-" is not a number, yet both give the same latitude toast.
        // Resetting first makes each check read this click's toast, not one left from an earlier
        // click.
        for (wrong in listOf("90.5", "-")) {
            ShadowToast.reset()
            lat.setText(wrong)
            go.performClick()
            assertEquals("请输入正确纬度，范围-90至90", ShadowToast.getTextOfLatestToast())
        }
        // A valid latitude is entered first, so the longitude message rather than the latitude one
        // is the toast expected next.
        lat.setText("31.2304")
        for (wrong in listOf("-180.5", ".")) {
            ShadowToast.reset()
            lon.setText(wrong)
            go.performClick()
            assertEquals("请输入正确经度，范围-180至180", ShadowToast.getTextOfLatestToast())
        }
        lon.setText("121.4737")
        go.performClick()
        assertTrue(search.isFinishing)
        // A point from the coordinates tab is shown under a fixed popup name, with the camera on
        // the entered longitude and latitude.
        assertShown(map, "经纬度查看", 121.4737, 31.2304)
    }
}
