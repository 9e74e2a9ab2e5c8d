/*
 * Adds a picked image as a custom compass face and deletes it again, with a member logged in whose
 * membership ends a day from now. Picking is simulated: the picker's tile starts an open-document
 * request for images. The content resolver shadow is given a bundled drawable's bytes under a
 * content URI, and the result is fed back to the map. ObjectBox must then hold exactly one custom
 * face, and deleting it through the confirmation dialog must empty the box and remove its tile.
 */
package com.torderia.android.xmap.compass

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.torderia.android.xmap.AppDriver
import com.torderia.android.xmap.R
import com.torderia.android.xmap.XMapTestRunner
import com.torderia.android.xmap.util.ObjectBox
import com.torderia.android.xmap.vo.LuoPanImageInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(XMapTestRunner::class)
class CompassCustomFaceTest {

    @Test
    fun addAnImageAsACustomFaceThenDeleteIt() {
        // use closes the backend when the block ends, including when an assertion fails.
        MemberBackend().use { server ->
            server.logIn()
            // Membership set to expire one day after now.
            server.memberExpireTime = MemberBackend.fromNow(MemberBackend.DAY)
            val map = AppDriver.startToMap().get()
            map.openPicker("自定义罗盘")
            pickerTile("自定义罗盘").performClick()
            // The tile asks for a result instead of just starting a screen, so the request is
            // taken from the result queue.
            val request = shadowOf(map).nextStartedActivityForResult
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.action)
            // The request must be an open-document intent limited to images.
            assertEquals("image/*", request.intent.type)

            val image = Uri.parse("content://com.android.providers.media.documents/document/image%3A7")
            // Registers the bytes of compass_5 under this URI, so the app reads a real image when
            // it opens the returned data.
            shadowOf(map.contentResolver).registerInputStream(image, map.resources.openRawResource(R.drawable.compass_5))
            shadowOf(map).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(image))
            // Lets the main looper finish storing the image before ObjectBox is read.
            AppDriver.idle()
            // single fails unless exactly one face was stored.
            val stored = ObjectBox.store.boxFor(LuoPanImageInfo::class.java).all.single()
            assertTrue(stored.isCustom && stored.imageByte!!.isNotEmpty())

            // The stored face's tile is labelled with the picker's name plus 1; its delete control
            // asks for confirmation before deleting.
            pickerTile("自定义罗盘1").child<android.view.View>(R.id.tvDelCustomLuoPan).performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            AppDriver.idle()
            assertEquals("删除成功！", ShadowToast.getTextOfLatestToast())
            assertTrue(ObjectBox.store.boxFor(LuoPanImageInfo::class.java).isEmpty)
            // pickerTile throws when no tile has that label, so a failure here means the tile is
            // gone.
            assertTrue(runCatching { pickerTile("自定义罗盘1") }.isFailure)
        }
    }
}
