/*
 * Checks the partner promotion page. A tap before login starts LoginActivity. After login, the
 * page opens with its commission guide, copies the service contact and shares an invite link. Each
 * tap on the promotion row is preceded by one second of looper time, so the tap is not dropped as
 * a repeat.
 */
package com.torderia.android.xmap.member

import android.content.ClipboardManager
import android.content.Intent
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.torderia.android.xmap.R
import com.torderia.android.xmap.ui.activity.LoginActivity
import com.torderia.android.xmap.ui.activity.PromotionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

class PromotionTest : MemberTestBase() {

    @Test
    fun sharesTheLinkCopiesTheContactAndShowsTheGuide() {
        val mine = openMine()
        // Taps closer than 600 ms after the clock's start are taken for repeats.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        mine.tap(R.id.layoutPartnerPromotion)
        assertEquals(LoginActivity::class.java.name, shadowOf(mine).nextStartedActivity.component!!.className)

        signUpAndLogIn("13800138000")
        // The clock is advanced again, so this second tap is not taken for a repeat of the first.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        mine.tap(R.id.layoutPartnerPromotion)
        val promotion = follow(mine, PromotionActivity::class.java)

        val guide = promotion.findViewById<TextView>(R.id.tvCommission)!!.text as Spanned
        // single() requires exactly one coloured span, and it must start where "40%" begins in the
        // guide text.
        val red = guide.getSpans(0, guide.length, ForegroundColorSpan::class.java).single()
        assertEquals(guide.indexOf("40%"), guide.getSpanStart(red))

        promotion.tap(R.id.btnService)
        val clipboard = promotion.getSystemService(ClipboardManager::class.java)!!
        // Tapping the service button puts the contact on the clipboard as the first clip item.
        assertEquals("123456789", clipboard.primaryClip!!.getItemAt(0).text)

        promotion.tap(R.id.btnShare)
        var chooser: Intent? = null
        // The share intent is started asynchronously, so the loop polls and keeps the first
        // started activity, the chooser.
        waitFor { shadowOf(promotion).nextStartedActivity?.also { chooser = it } != null }
        // The chooser carries the actual send intent in EXTRA_INTENT.
        val send = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The shared text puts the link after its first line break.
        val link = send.getStringExtra(Intent.EXTRA_TEXT)!!.substringAfter("\n")
        // The invite link is built on the server's base URL with "/api" removed, followed by the
        // invite path and userId.
        assertTrue(link, link.startsWith(server.apiUrl().substringBefore("/api") + "/invite?userId="))
    }
}
