package com.torderia.android.xmap.compass

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torderia.android.xmap.AppDriver
import com.torderia.android.xmap.R
import com.torderia.android.xmap.ui.activity.MainActivity
import com.torderia.android.xmap.ui.dialog.LuoPanSelectDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** A view inside [this] by id (the compass panels keep their bindings private). */
fun <T : View> View.child(id: Int): T = findViewById<T>(id)!!

/** Runs the main looper, where the server's answers land, until [done]. */
fun waitFor(done: () -> Boolean) {
    repeat(500) {
        if (done()) return
        Thread.sleep(10)
        ShadowLooper.idleMainLooper()
    }
    throw AssertionError("not reached in time")
}

/** The tile of the shown face picker whose label is [name], scrolled into view. */
fun pickerTile(name: String): View {
    val dialog = ShadowDialog.getLatestDialog()
    check(dialog is LuoPanSelectDialog && dialog.isShowing) { "no face picker" }
    val grid = dialog.findViewById<RecyclerView>(R.id.rvLuoPan)!!
    grid.scrollToPosition(0)
    while (true) {
        AppDriver.idle()
        for (i in 0 until grid.childCount) {
            val tile = grid.getChildAt(i)
            if (tile.findViewById<TextView>(R.id.tvLuoPanName)?.text?.toString() == name) return tile
        }
        if (!grid.canScrollVertically(1)) throw AssertionError("no tile $name")
        grid.scrollBy(0, grid.height / 2)
    }
}

/** Whether the 2D compass shows the face [drawable]. */
fun MainActivity.showsFace(drawable: Int): Boolean =
    (binding.vLuoPan2DView.drawable as BitmapDrawable).bitmap.sameAs(BitmapFactory.decodeResource(resources, drawable))

/** Shows the compass and opens its face picker, waiting until the tile [name] is there. */
fun MainActivity.openPicker(name: String) {
    if (!binding.btnShowLuoPan.isSelected) binding.btnShowLuoPan.performClick()
    binding.vLuoPanController.child<View>(R.id.btnLuoPanChange).performClick()
    waitFor { runCatching { pickerTile(name) }.isSuccess }
}

/** Picks the face [name] in the picker (the membership must hold). */
fun MainActivity.pickFace(name: String) {
    openPicker(name)
    pickerTile(name).performClick()
    AppDriver.idle()
}
