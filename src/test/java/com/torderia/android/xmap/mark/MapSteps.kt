package com.torderia.android.xmap.mark

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.mapbox.geojson.Point
import com.mapbox.maps.ScreenCoordinate
import com.torderia.android.xmap.AppDriver
import com.torderia.android.xmap.R
import com.torderia.android.xmap.ui.activity.MainActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** A user's steps on the map screen. */
object MapSteps {
    private val opened = ArrayList<ActivityController<*>>()

    /** The map from the launcher on; [closeAll] ends it with the test. */
    fun start(): MainActivity = AppDriver.startToMap().also { opened += it }.get()

    fun <T : Activity> follow(from: Activity, type: Class<T>): T = AppDriver.follow(from, type).also { opened += it }.get()

    /** EventBus outlives the test: the screens of this test stop listening with it. */
    fun closeAll() {
        opened.asReversed().forEach { it.pause().stop().destroy() }
        opened.clear()
    }

    /** A finger tap on the map at pixel (x, y); returns the coordinate under it. */
    fun tap(map: MainActivity, x: Double, y: Double): Point {
        val time = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time + 10, action, x.toFloat(), y.toFloat(), 0)
            map.binding.mapView.dispatchTouchEvent(event)
            event.recycle()
        }
        AppDriver.idle()
        return map.mapBox.coordinateForPixel(ScreenCoordinate(x, y))
    }

    /** A finger tap on the map where [point] is shown. */
    fun tap(map: MainActivity, point: Point) {
        val pixel = map.mapBox.pixelForCoordinate(point)
        tap(map, pixel.x, pixel.y)
    }

    /** Lets camera animations run out. */
    fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    fun click(root: View, id: Int) {
        root.findViewById<View>(id)!!.performClick()
        AppDriver.idle()
    }

    /** Names the shape in the open view_edit_marker dialog and confirms it. */
    fun saveAs(name: String, remark: String = "") {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.tvMarkerName)!!.setText(name)
        dialog.findViewById<EditText>(R.id.tvMarkerRemark)!!.setText(remark)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.idle()
    }
}

/** Equal to GeoJSON's 7 decimals. */
fun assertSamePoints(expected: List<Point>, actual: List<Point>) {
    org.junit.Assert.assertEquals(expected.size, actual.size)
    expected.zip(actual).forEach { (e, a) ->
        org.junit.Assert.assertEquals(e.longitude(), a.longitude(), 1e-6)
        org.junit.Assert.assertEquals(e.latitude(), a.latitude(), 1e-6)
    }
}

/** A finger stroke through the given pixels of [view]. */
fun stroke(view: View, vararg xy: Pair<Float, Float>) {
    val time = SystemClock.uptimeMillis()
    xy.forEachIndexed { i, (x, y) ->
        val action = when (i) {
            0 -> MotionEvent.ACTION_DOWN
            xy.lastIndex -> MotionEvent.ACTION_UP
            else -> MotionEvent.ACTION_MOVE
        }
        val event = MotionEvent.obtain(time, time + i * 16L, action, x, y, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }
    AppDriver.idle()
}

/** The rows a list fragment of [activity] shows now. */
fun rows(activity: androidx.fragment.app.FragmentActivity, type: Class<out androidx.fragment.app.Fragment>): List<View> {
    val list = activity.supportFragmentManager.fragments.single { type.isInstance(it) }.view as androidx.recyclerview.widget.RecyclerView
    list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 480, 2000)
    return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
}
