/*
 * Runs the app once under Robolectric against a local backend started on a free port, pointing the
 * app at it through system properties. It builds the launcher activity, agrees to the consent
 * dialog if one shows, and follows AppDriver to the main activity. For each screen it prints the
 * visible texts and writes a PNG.
 */
package com.torderia.android.xmap

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.torderia.android.xmap.stub.backend.BackendServer
import com.torderia.android.xmap.ui.activity.LogoActivity
import com.torderia.android.xmap.ui.activity.MainActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The README's start command (not part of `mvn test`): starts the stand-in backend, then runs the
 * app under Robolectric from its launcher activity as Android would, prints each screen's visible
 * texts and saves a screenshot of it under target/screens/.
 */
@RunWith(XMapTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    /**
     * A path relative to the working directory, created at construction so that show can write
     * into it.
     */
    private val screens = File("screens").apply { mkdirs() }
    private var count = 0

    @Test
    fun start() {
        // Port 0 lets the system pick a free port; the real URLs are read back from the server.
        val server = BackendServer.start(0)
        // Set before any activity is built.
        System.setProperty("xmap.api.url", server.apiUrl())
        System.setProperty("xmap.search.url", server.searchUrl())
        try {
            val logo = Robolectric.buildActivity(LogoActivity::class.java).setup().get()
            val consent = ShadowDialog.getLatestDialog() as? AlertDialog
            if (consent != null && consent.isShowing) {
                show("consent", consent.window!!.decorView)
                consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            }
            AppDriver.idle()
            val map = AppDriver.follow(logo, MainActivity::class.java).get()
            show("map", map.window.decorView)
        } finally {
            server.stop()
        }
    }

    private fun show(name: String, root: View) {
        // Files are numbered in call order, so the first call writes "01-consent.png".
        val file = File(screens, "%02d-%s.png".format(++count, name))
        println("== screen $name ($file)")
        texts(root).forEach { println("  $it") }
        // A view that was never laid out reports 0, so 1080 by 1920 is used instead.
        val width = root.width.takeIf { it > 0 } ?: 1080
        val height = root.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // The white fill keeps areas the views leave undrawn from coming out transparent.
        Canvas(bitmap).apply { drawColor(Color.WHITE); root.draw(this) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun texts(view: View): List<String> = when {
        // isShown also checks ancestors, so hidden views and everything under them are skipped;
        // the rest is walked depth-first in child order.
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
