package com.torderia.android.xmap.compass

import android.view.View

/** A view inside [this] by id (the compass panels keep their bindings private). */
fun <T : View> View.child(id: Int): T = findViewById<T>(id)!!

/** Runs the main looper, where the server's answers land, until [done]. */
fun waitFor(done: () -> Boolean) {
    repeat(500) {
        if (done()) return
        Thread.sleep(10)
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
    }
    throw AssertionError("not reached in time")
}

/** The tile of the shown face picker whose label is [name]. */
fun pickerTile(name: String): android.view.View {
    val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
    check(dialog is com.torderia.android.xmap.ui.dialog.LuoPanSelectDialog && dialog.isShowing) { "no face picker" }
    val grid = dialog.findViewById<androidx.recyclerview.widget.RecyclerView>(com.torderia.android.xmap.R.id.rvLuoPan)!!
    grid.scrollToPosition(0)
    while (true) {
        com.torderia.android.xmap.AppDriver.idle()
        for (i in 0 until grid.childCount) {
            val tile = grid.getChildAt(i)
            val label = tile.findViewById<android.widget.TextView>(com.torderia.android.xmap.R.id.tvLuoPanName)
            if (label?.text?.toString() == name) return tile
        }
        if (!grid.canScrollVertically(1)) throw AssertionError("no tile $name")
        grid.scrollBy(0, grid.height / 2)
    }
}

/** Whether the 2D compass shows the face [drawable]. */
fun com.torderia.android.xmap.ui.activity.MainActivity.showsFace(drawable: Int): Boolean =
    (binding.vLuoPan2DView.drawable as android.graphics.drawable.BitmapDrawable).bitmap
        .sameAs(android.graphics.BitmapFactory.decodeResource(resources, drawable))

/** Shows the compass and opens its face picker, waiting until the tile [name] is there. */
fun com.torderia.android.xmap.ui.activity.MainActivity.openPicker(name: String) {
    if (!binding.btnShowLuoPan.isSelected) binding.btnShowLuoPan.performClick()
    binding.vLuoPanController.child<android.view.View>(com.torderia.android.xmap.R.id.btnLuoPanChange).performClick()
    waitFor { runCatching { pickerTile(name) }.isSuccess }
}

/** Picks the face [name] in the picker (the membership must hold). */
fun com.torderia.android.xmap.ui.activity.MainActivity.pickFace(name: String) {
    openPicker(name)
    pickerTile(name).performClick()
    com.torderia.android.xmap.AppDriver.idle()
}
