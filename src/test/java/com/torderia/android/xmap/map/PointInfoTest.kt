/*
 * Checks the long-press point panel on the map screen. It covers the single marker at the pressed
 * point, the distance from lastLocation, the height, the address and the coordinates. It also
 * covers saving the point as a FavorInfo within the guest quota and clearing it with a plain tap.
 * The private marker manager is read by reflection so the test can see the markers drawn, and a
 * height value appears only after switching to 3D.
 */
package com.torderia.android.xmap.map

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.torderia.android.xmap.AppDriver
import com.torderia.android.xmap.R
import com.torderia.android.xmap.XMapTestRunner
import com.torderia.android.xmap.ui.activity.LoginActivity
import com.torderia.android.xmap.ui.activity.MainActivity
import com.torderia.android.xmap.util.Constans
import com.torderia.android.xmap.util.MarkPointAnnotationManager
import com.torderia.android.xmap.util.ObjectBox
import com.torderia.android.xmap.vo.FavorInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

@RunWith(XMapTestRunner::class)
class PointInfoTest {

    /**
     * Reads the private markPointAnnotationManager field by name, so renaming that field breaks
     * this helper.
     */
    private fun MainActivity.marker() =
        ReflectionHelpers.getField<MarkPointAnnotationManager>(this, "markPointAnnotationManager").getPointList()

    @Test
    fun aLongPressTellsAboutThePointWhichCanBeSavedWithinTheQuotaAndATapClearsIt() {
        val map = AppDriver.startToMap().get()
        val view = map.binding.mapView
        val palace = Point.fromLngLat(116.3972, 39.9163)
        map.mapBox.setCamera(CameraOptions.Builder().center(palace).zoom(16.0).build())
        // lastLocation lies about 0.0076 degrees of latitude south of the point, roughly 845 m,
        // which the panel shows as 0.85 km.
        MainActivity.lastLocation = Point.fromLngLat(116.3975, 39.9087)

        Touch.longPress(view, view.width / 2f, view.height / 2f)
        AppDriver.idle()
        assertEquals(View.VISIBLE, map.binding.lytLongClick.visibility)
        val marker = map.marker().single()
        assertEquals(palace.latitude(), marker.latitude(), 1e-9)
        assertEquals(palace.longitude(), marker.longitude(), 1e-9)
        assertEquals("离我0.85公里 | 海拔:获取失败", map.binding.tvDistanceHaiBa.text.toString())
        assertEquals("中国北京市东城区景山前街4号", map.binding.tvLongCLickAddress.text.toString())
        // Coordinates show latitude first, each with six decimals.
        assertEquals("39.916300,116.397200", map.binding.tvCoordinate.text.toString())
        assertEquals(View.GONE, map.binding.lytTianDiTuApproval.visibility)

        map.binding.tvLongClickSave.performClick()
        val edit = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("经纬度：39.916300,116.397200\r\n海拔:获取失败", edit.findViewById<TextView>(R.id.tvMarkerAttr)!!.text.toString())
        edit.findViewById<EditText>(R.id.tvMarkerName)!!.setText("故宫")
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.idle()
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        val saved = ObjectBox.store.boxFor(FavorInfo::class.java).all.single()
        // The point is saved with the typed name, the point type and the marker table name, and
        // its detail holds the point as GeoJSON.
        assertEquals(listOf("故宫", Constans.MARKER_TYPE_POINT, Constans.MARKER), listOf(saved.name, saved.type, saved.tableName))
        val savedPoint = Point.fromJson(saved.detail!!)
        assertEquals(palace.longitude(), savedPoint.longitude(), 1e-9)

        // In 3D the height is known.
        map.binding.change2D3D.performClick()
        Touch.pass(Duration.ofSeconds(1))
        Touch.longPress(view, view.width / 2f, view.height / 2f)
        // In 3D, the height part shows a number with two decimals.
        assertTrue(map.binding.tvDistanceHaiBa.text.toString(), Regex("离我0.85公里 \\| 海拔:\\d+\\.\\d\\d米").matches(map.binding.tvDistanceHaiBa.text))

        // Past the free marks a guest is sent to log in.
        repeat(9) { ObjectBox.store.boxFor(FavorInfo::class.java).put(FavorInfo().apply { name = "m$it"; type = Constans.MARKER_TYPE_POINT; tableName = Constans.MARKER; detail = saved.detail; remark = "" }) }
        // The nine added records make ten stored marks in all, and resetting the dialogs lets the
        // null check prove that no edit dialog opened.
        ShadowDialog.reset()
        map.binding.tvLongClickSave.performClick()
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(LoginActivity::class.java.name, shadowOf(map).nextStartedActivity.component!!.className)

        // A tap on the map closes the panel, clears the coordinate text and removes the marker.
        Touch.tap(view, view.width / 2f, view.height / 2f)
        assertEquals(View.GONE, map.binding.lytLongClick.visibility)
        assertEquals("", map.binding.tvCoordinate.text.toString())
        assertTrue(map.marker().isEmpty())
    }
}
