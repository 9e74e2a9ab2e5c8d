/*
 * Opens the settings sheet for marks and measures and sets colours and sizes through its pickers.
 * It then checks both the SizeColorSetInfo row and the values annotationDrawer now uses. all walks
 * a dialog's view tree depth first. pick applies a change to the newest dialog and presses its OK
 * button, found by the platform's OK text.
 */
package com.torderia.android.xmap.mark

import android.app.Dialog
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.NumberPicker
import android.widget.SeekBar
import android.widget.TextView
import com.mapbox.maps.extension.style.utils.ColorUtils
import com.torderia.android.xmap.AppDriver
import com.torderia.android.xmap.R
import com.torderia.android.xmap.XMapTestRunner
import com.torderia.android.xmap.mark.MapSteps.click
import com.torderia.android.xmap.util.ObjectBox
import com.torderia.android.xmap.vo.SizeColorSetInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

@RunWith(XMapTestRunner::class)
class MarkStyleTest {

    @After
    fun close() = MapSteps.closeAll()

    private fun <T : View> Dialog.all(type: Class<T>): List<T> {
        val found = ArrayList<T>()
        fun walk(v: View) {
            // Views are collected in tree order, which the colour pick relies on.
            if (type.isInstance(v)) found.add(type.cast(v)!!)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(window!!.decorView)
        return found
    }

    /** Turns the picker that is open to [pick] and presses OK. */
    private fun pick(pick: (Dialog) -> Unit) {
        val picker = ShadowDialog.getLatestDialog()
        pick(picker)
        picker.all(Button::class.java).single { it.text == picker.context.getString(android.R.string.ok) }.performClick()
        AppDriver.idle()
    }

    @Test
    fun colourAndSizePicksAreStoredAndRedrawTheSavedAnnotations() {
        val map = MapSteps.start()
        val stored = { ObjectBox.store.boxFor(SizeColorSetInfo::class.java).all[0] }

        // Mark style: line colour red, line width 8.
        map.binding.btnShowMarkController.performClick()
        click(map.binding.vMarkController, R.id.btnMarkSetting)
        val sheet = ShadowDialog.getLatestDialog()
        click(sheet.window!!.decorView, R.id.clLineColor)
        // The three SeekBars, in tree order, take 255, 0 and 0, which stores Color.RED.
        pick { d -> d.all(SeekBar::class.java).zip(listOf(255, 0, 0)).forEach { (bar, v) -> bar.progress = v } }
        click(sheet.window!!.decorView, R.id.clLineSize)
        // A picker value of 7 ends as a width of 8.0, shown with its unit.
        pick { d -> d.all(NumberPicker::class.java).single().value = 7 }
        assertEquals(Color.RED, stored().markLineColor)
        assertEquals(8.0, stored().markLineSize!!, 0.0)
        assertEquals("8.0像素", sheet.findViewById<TextView>(R.id.tvLineSize)!!.text.toString())
        // The boolean picks the set: false reads the mark values and true the measure values, as
        // the text sizes below show.
        assertEquals(ColorUtils.colorToRgbaString(Color.RED), map.annotationDrawer.getLineColor(false))
        assertEquals(8.0, map.annotationDrawer.getLineSize(false), 0.0)
        click(sheet.window!!.decorView, R.id.vClose)
        assertFalse(sheet.isShowing)
        click(map.binding.vMarkController, R.id.btnMarkExit)

        // Measure style: text size 20; the mark text keeps its 13.
        map.binding.showMeasure.performClick()
        click(map.binding.vMeasureController, R.id.btnMarkSetting)
        // The sheet from the mark bar is used again, so the measure bar is expected to show the
        // same dialog.
        click(sheet.window!!.decorView, R.id.clTitleSize)
        // A picker value of 10 ends as a text size of 20.0.
        pick { d -> d.all(NumberPicker::class.java).single().value = 10 }
        assertEquals(20.0, stored().measureTextSize!!, 0.0)
        assertEquals(20.0, map.annotationDrawer.getTextSize(true), 0.0)
        assertEquals(13.0, map.annotationDrawer.getTextSize(false), 0.0)
    }
}
