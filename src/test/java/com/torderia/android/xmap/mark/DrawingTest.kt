/*
 * Walks the drawing pad end to end. It draws strokes on the draw view, picks pen colour and width,
 * and uses undo. It saves under a title, with a prompt before overwriting. It closes the pad with
 * back and restores a saved drawing from the favourites list. The restore step checks real pixels,
 * which is why the class runs with native graphics.
 */
package com.torderia.android.xmap.mark

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.google.android.material.slider.Slider
import com.google.gson.Gson
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.torderia.android.xmap.AppDriver
import com.torderia.android.xmap.R
import com.torderia.android.xmap.XMapTestRunner
import com.torderia.android.xmap.mark.MapSteps.click
import com.torderia.android.xmap.mark.MapSteps.settle
import com.torderia.android.xmap.ui.activity.MyFavorActivity
import com.torderia.android.xmap.ui.fragment.DrawListFragment
import com.torderia.android.xmap.util.ObjectBox
import com.torderia.android.xmap.util.SharedPreferencesUtils
import com.torderia.android.xmap.vo.DrawListInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(XMapTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DrawingTest {

    @After
    fun close() = MapSteps.closeAll()

    @Test
    fun strokesAreDrawnSavedOverwrittenAndRestoredFromTheList() {
        // The saved row's account is compared with this value further down.
        SharedPreferencesUtils.saveLastAccount("13800000000")
        val map = MapSteps.start()
        val pad = map.binding.vDrawViewController
        val canvas = pad.findViewById<View>(R.id.drawView)!!
        val save = pad.findViewById<View>(R.id.tvActionSave)!!
        map.binding.markPolygon.performClick()
        assertTrue(pad.isShown)
        assertFalse(map.binding.leftController.isShown)

        // Clearing hides the save action; then a red wide stroke stays and a blue one is undone.
        stroke(canvas, 20f to 300f, 200f to 300f)
        click(pad, R.id.ivDrawClear)
        assertEquals(View.GONE, save.visibility)
        click(pad, R.id.rbPenRed)
        // Width 30 makes the red stroke along y = 100 cover pixel (100, 100), which the restore
        // step checks.
        pad.findViewById<Slider>(R.id.sliderDraw)!!.value = 30f
        stroke(canvas, 20f to 100f, 100f to 100f, 180f to 100f, 200f to 100f)
        click(pad, R.id.rbPenBlue)
        stroke(canvas, 20f to 200f, 100f to 200f, 200f to 200f)
        // Undo removes the blue stroke along y = 200, so that row stays transparent after the
        // restore.
        click(pad, R.id.ivDrawUnDo)
        click(pad, R.id.tvActionToggle)
        assertTrue(save.isShown)

        // Saved under a title with the camera; the same title again asks before overwriting.
        click(pad, R.id.tvActionSave)
        // The title sheet is kept in sheet and used again for the second save, so the pad is
        // expected to show the same dialog again.
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<EditText>(R.id.etDrawTitle)!!.setText("河")
        click(sheet.window!!.decorView, R.id.btnSave)
        assertFalse(sheet.isShowing)
        val box = ObjectBox.store.boxFor(DrawListInfo::class.java)
        val first = box.all.single()
        assertEquals("13800000000", first.account)
        // The camera centre is stored as a Point in GeoJSON text.
        assertEquals(map.mapBox.cameraState.center, Gson().fromJson(first.center, Point::class.java))
        click(pad, R.id.tvActionSave)
        sheet.findViewById<EditText>(R.id.etDrawTitle)!!.setText("河")
        click(sheet.window!!.decorView, R.id.btnSave)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(first.id, box.all.single().id)

        // Back closes the pad and clears it.
        map.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertFalse(pad.isShown)
        assertTrue(map.binding.leftController.isShown)

        // Restored from the drawings tab: the red stroke is painted again, although the saved Paint
        // and Path internals carry native handles (made stale here, as after a restart).
        box.put(box.all.single().apply { drawList = drawList.replace(Regex("(\"mNative\\w+\":)\\d+"), "$1" + "4242") })
        // The camera is moved away first, so moving back to the saved centre and zoom shows that
        // the restore took place.
        map.mapBox.setCamera(CameraOptions.Builder().center(Point.fromLngLat(10.0, 10.0)).zoom(5.5).build())
        map.binding.btnMyFavor.performClick()
        val list = MapSteps.follow(map, MyFavorActivity::class.java)
        // Page 2 is the drawings tab.
        list.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager)!!.currentItem = 2
        AppDriver.idle()
        click(rows(list, DrawListFragment::class.java).single(), R.id.btnDetail)
        settle()
        assertTrue(list.isFinishing)
        assertTrue(pad.isShown)
        // The centre went through JSON, so it is compared to 1e-6 rather than exactly.
        assertSamePoints(listOf(Gson().fromJson(first.center, Point::class.java)), listOf(map.mapBox.cameraState.center))
        assertEquals(first.zoom, map.mapBox.cameraState.zoom, 1e-9)
        val bitmap = Bitmap.createBitmap(canvas.width, canvas.height, Bitmap.Config.ARGB_8888)
        canvas.draw(Canvas(bitmap))
        assertEquals(Color.RED, bitmap.getPixel(100, 100))
        // 0 is a fully transparent pixel.
        assertEquals(0, bitmap.getPixel(100, 200))
    }
}
