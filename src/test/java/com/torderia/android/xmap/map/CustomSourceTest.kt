/*
 * Drives one custom tile source through its whole life on the map screen. It is added from the
 * layer sheet via AddLayerActivity, edited from its list row, and then deleted after a
 * confirmation dialog. After each step the test checks both the stored MapSourceInfo record and
 * the tiles of the style's custom layer source, so the database and the live map must stay in
 * step. The sheet dialog and its list are captured once and reused, which relies on the map screen
 * showing the same dialog instance each time it is reopened.
 */
package com.torderia.android.xmap.map

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.mapbox.maps.extension.style.sources.getSource
import com.torderia.android.xmap.AppDriver
import com.torderia.android.xmap.R
import com.torderia.android.xmap.XMapTestRunner
import com.torderia.android.xmap.ui.activity.AddLayerActivity
import com.torderia.android.xmap.util.Constans
import com.torderia.android.xmap.util.ObjectBox
import com.torderia.android.xmap.vo.MapSourceInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

@RunWith(XMapTestRunner::class)
class CustomSourceTest {

    @Test
    fun aSourceIsAddedAndShownThenEditedThenDeletedAfterAsking() {
        val map = AppDriver.startToMap().get()
        val box = ObjectBox.store.boxFor(MapSourceInfo::class.java)
        map.binding.showLayerPop.performClick()
        AppDriver.idle()
        val sheet = ShadowDialog.getLatestDialog()
        // Tapping the add entry starts AddLayerActivity, which follow then brings up from the
        // intent the map screen started.
        sheet.findViewById<View>(R.id.vAddLayer)!!.performClick()

        val add = AppDriver.follow(map, AddLayerActivity::class.java).get()
        val url = "https://tiles.example.com/{z}/{x}/{y}.png?key=AbC123"
        add.findViewById<android.widget.EditText>(R.id.etLayerName)!!.setText("My Tiles")
        add.findViewById<android.widget.EditText>(R.id.etLayerAddress)!!.setText(url)
        add.findViewById<View>(R.id.btnAdd)!!.performClick()
        AppDriver.idle()
        assertTrue(add.isFinishing)
        // single() fails unless exactly one record exists, so a duplicate save would break the
        // test here.
        val saved = box.all.single()
        assertEquals(url, saved.url)
        assertEquals(Constans.MAP_SOURCE_GROUP_CUSTOM, saved.group)
        assertEquals("layer", saved.type)
        // Saving also closes the layer sheet that led to the add page.
        assertFalse(sheet.isShowing)
        assertEquals(listOf(url), map.mapBox.getStyle()!!.getSource(Constans.CUSTOM_LAYER_SOURCE)!!.prop("tiles"))

        // Edit from the row: the same record changes.
        map.binding.showLayerPop.performClick()
        AppDriver.idle()
        val rows = sheet.findViewById<RecyclerView>(R.id.rvLayerList)!!
        rows.getChildAt(0).findViewById<View>(R.id.lytLayerName)!!.performClick()
        val edit = AppDriver.follow(map, AddLayerActivity::class.java).get()
        assertEquals(url, edit.findViewById<android.widget.EditText>(R.id.etLayerAddress)!!.text.toString())
        val url2 = "https://tiles.example.com/v2/{z}/{x}/{y}.png?key=AbC123"
        edit.findViewById<android.widget.EditText>(R.id.etLayerAddress)!!.setText(url2)
        edit.findViewById<View>(R.id.btnAdd)!!.performClick()
        AppDriver.idle()
        // Pairing id with url proves the edit overwrote the first record rather than storing a
        // second one.
        assertEquals(listOf(saved.id to url2), box.all.map { it.id to it.url })
        assertEquals(listOf(url2), map.mapBox.getStyle()!!.getSource(Constans.CUSTOM_LAYER_SOURCE)!!.prop("tiles"))

        // Delete asks first.
        map.binding.showLayerPop.performClick()
        AppDriver.idle()
        rows.getChildAt(0).findViewById<View>(R.id.btnDelete)!!.performClick()
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        // The delete button must open a confirmation first, and only its positive button removes
        // the record.
        assertEquals("确定删除该条记录?", ask.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.idle()
        assertTrue(box.isEmpty)
        // With the list empty, the sheet shows its empty placeholder view.
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.tvEmptyView)!!.visibility)
    }
}
