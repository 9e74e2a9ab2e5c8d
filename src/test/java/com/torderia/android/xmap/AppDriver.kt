package com.torderia.android.xmap

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.torderia.android.xmap.ui.activity.LogoActivity
import com.torderia.android.xmap.ui.activity.MainActivity
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * Drives the app as a user does: LogoActivity from the launcher, the privacy consent agreed, then
 * each activity the app itself starts.
 */
object AppDriver {

    /** Activities started here; the ones an earlier test left alive stop hearing EventBus. */
    private val started = mutableListOf<Activity>()

    fun startToMap(): ActivityController<MainActivity> {
        started.forEach { EventBus.getDefault().run { if (isRegistered(it)) unregister(it) } }
        started.clear()
        val logo = Robolectric.buildActivity(LogoActivity::class.java).setup()
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
            ?.getButton(DialogInterface.BUTTON_POSITIVE)?.performClick()
        idle()
        return follow(logo.get(), MainActivity::class.java)
    }

    /** The activity that [from] started last, created and resumed as Android would. */
    fun <T : Activity> follow(from: Activity, type: Class<T>): ActivityController<T> {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().also { started += it.get(); idle() }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
