/*
 * Checks the tools sheet on the map screen. Its exaggeration slider changes the 3D terrain live
 * and is saved when the sheet closes. Its export entry writes a PNG of the map through the system
 * document picker. The map is switched to 3D first, so that getElevation returns a height to
 * compare.
 */
package com.torderia.android.xmap.map

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.google.android.material.slider.Slider
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.terrain.generated.getTerrain
import com.torderia.android.xmap.AppDriver
import com.torderia.android.xmap.R
import com.torderia.android.xmap.XMapTestRunner
import com.torderia.android.xmap.ui.activity.BaseActivity
import com.torderia.android.xmap.util.Constans
import com.torderia.android.xmap.util.ObjectBox
import com.torderia.android.xmap.vo.MapSetInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(XMapTestRunner::class)
class MapToolsTest {

    @Test
    fun theSliderRaisesTheTerrainLiveAndIsSavedAndExportWritesTheMapPicture() {
        val map = AppDriver.startToMap().get()
        map.binding.change2D3D.performClick()
        Touch.pass(Duration.ofSeconds(1))
        val peak = Point.fromLngLat(86.925, 27.988)
        // The elevation at a fixed peak, read before the slider moves, serves as the baseline.
        val flat = map.mapBox.getElevation(peak)!!

        map.binding.btnTools.performClick()
        AppDriver.idle()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<Slider>(R.id.sliderExaggeration)!!.value = 3f
        assertEquals("3", sheet.findViewById<TextView>(R.id.tvExaggerationValue)!!.text.toString())
        assertEquals(3.0, map.mapBox.getStyle()!!.getTerrain(Constans.MAPBOX_DEM_SOURCE_ID)!!.exaggeration, 1e-9)
        // The expected height is the baseline scaled by the new factor of 3.
        assertEquals(flat * 3, map.mapBox.getElevation(peak)!!, 1e-6)
        sheet.findViewById<View>(R.id.vClose)!!.performClick()
        AppDriver.idle()
        assertFalse(sheet.isShowing)
        // After the sheet closes, the first MapSetInfo record holds the saved factor.
        assertEquals(3.0, ObjectBox.store.boxFor(MapSetInfo::class.java).all[0].exaggeration, 1e-9)

        map.binding.btnTools.performClick()
        // The same sheet instance is reused for the second opening.
        sheet.findViewById<View>(R.id.vExportImg)!!.performClick()
        AppDriver.idle()
        val save = shadowOf(map).nextStartedActivityForResult
        assertEquals(BaseActivity.REQ_SCREENSHOT_CREATE_DOCUMENT, save.requestCode)
        assertEquals(listOf(Intent.ACTION_CREATE_DOCUMENT, "image/png"), listOf(save.intent.action, save.intent.type))
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "map.png")
        // Delivering a file URI as the picker's result makes the map screen write the picture into
        // that file.
        shadowOf(map).receiveResult(save.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast())
        val picture = BitmapFactory.decodeFile(file.path)
        // The picture has the map view's own width and height.
        assertEquals(listOf(map.binding.mapView.width, map.binding.mapView.height), listOf(picture.width, picture.height))
    }
}
