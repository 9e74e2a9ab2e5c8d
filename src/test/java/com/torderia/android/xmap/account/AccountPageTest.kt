/*
 * Drives the account page twice from the map, first as a guest and then logged in, checking what
 * each state shows and which screen each row starts. Between the visits it registers and logs in
 * through the base class helpers. It also plants a local membership flag, one favour, one
 * measurement and two drawings in ObjectBox, so the second visit can show the server's answer
 * replacing the flag and the drawing count kept to the account. Every row check goes through
 * opens, which consumes Robolectric's started-activity queue, so each call sees only its own
 * click's intent.
 */
package com.torderia.android.xmap.account

import android.content.ClipboardManager
import android.view.View
import com.torderia.android.xmap.XMapTestRunner
import com.torderia.android.xmap.databinding.ActivityMineBinding
import com.torderia.android.xmap.ui.activity.ContactWebViewActivity
import com.torderia.android.xmap.ui.activity.LoginActivity
import com.torderia.android.xmap.ui.activity.MemberCenterActivity
import com.torderia.android.xmap.ui.activity.MineActivity
import com.torderia.android.xmap.ui.activity.MyFavorActivity
import com.torderia.android.xmap.ui.activity.PromotionActivity
import com.torderia.android.xmap.util.ObjectBox
import com.torderia.android.xmap.util.SharedPreferencesUtils
import com.torderia.android.xmap.vo.DrawListInfo
import com.torderia.android.xmap.vo.FavorInfo
import com.torderia.android.xmap.vo.MeasureInfo
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The account page from the map: version, account, membership from the server, counts, its rows. */
@RunWith(XMapTestRunner::class)
class AccountPageTest : AccountTestBase() {

    /**
     * Application of the current Robolectric sandbox; its shadow holds the queue of started
     * activities that opens drains.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Clicks [row] and returns the class name of the screen it started, or null. */
    private fun opens(row: View): String? {
        row.performClick()
        // nextStartedActivity removes the intent it returns, so a row that starts nothing yields
        // null rather than an earlier row's screen.
        return shadowOf(app).nextStartedActivity?.component?.className
    }

    @Test
    fun showsTheAccountAndItsRecordsAndOpensItsRows() {
        // Guest pass: no account exists yet, so the page shows the login prompt, hides logout and
        // shows no membership.
        val map = startToMap()
        map.binding.btnMine.performClick()
        val guest = ActivityMineBinding.bind(open(map, MineActivity::class.java).rootView)
        assertEquals("V2.0.24", guest.tvVersionName.text.toString())
        assertEquals("请登录", guest.tvLogin.text.toString())
        assertEquals(View.GONE, guest.btnLogout.visibility)
        assertEquals("您还不是会员", guest.tvMembershipStatus.text.toString())
        // Past the promotion row's 600 ms guard against repeated taps.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // As a guest, the promotion row leads to login rather than to the promotion screen.
        assertEquals(LoginActivity::class.java.name, opens(guest.layoutPartnerPromotion))
        // Leaves the guest page, so the second visit below is a new MineActivity created after the
        // login.
        guest.btnBack.performClick()

        registerAccount(PHONE, "secret1")
        assertTrue(logIn(PHONE, "secret1"))
        // A membership kept on the phone that the server no longer confirms.
        SharedPreferencesUtils.saveMemberInfo(true, "2099-12-31", null, null, null)
        // One favour and one measurement, so both of those counts below are expected to read 1.
        ObjectBox.store.boxFor(FavorInfo::class.java).put(FavorInfo().apply { name = "A" })
        ObjectBox.store.boxFor(MeasureInfo::class.java).put(MeasureInfo().apply { name = "B" })
        // Two drawings, only the first under PHONE; a drawing count of 1 shows that the page
        // counts only the logged-in account's drawings.
        ObjectBox.store.boxFor(DrawListInfo::class.java).put(
            DrawListInfo().apply { account = PHONE }, DrawListInfo().apply { account = "13900139000" })

        map.binding.btnMine.performClick()
        val mine = ActivityMineBinding.bind(open(map, MineActivity::class.java).rootView)
        assertEquals(PHONE, mine.tvLogin.text.toString())
        assertEquals(View.VISIBLE, mine.btnLogout.visibility)
        // The membership answer arrives asynchronously; waiting until the planted flag turns false
        // confirms that the server's answer replaced it before the status text is read.
        waitFor { !SharedPreferencesUtils.getIsVip() }
        assertEquals("您还不是会员", mine.tvMembershipStatus.text.toString())
        // The counts are filled asynchronously too; once drawings reads 1, the other two are read
        // directly.
        waitFor { mine.tvDrawingCount.text.toString() == "1" }
        assertEquals("1", mine.tvAnnotationCount.text.toString())
        assertEquals("1", mine.tvMeasurementCount.text.toString())

        // Once logged in, the user card starts no screen.
        assertNull(opens(mine.vUserCard))
        assertEquals(MemberCenterActivity::class.java.name, opens(mine.vMembership))
        assertEquals(MemberCenterActivity::class.java.name, opens(mine.btnOpenMember))
        // Moves the clock a second past the earlier promotion tap, so this tap falls outside the
        // repeated-tap guard.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(PromotionActivity::class.java.name, opens(mine.layoutPartnerPromotion))
        // All three record rows start the same list screen; which list it shows is not checked
        // here.
        for (row in listOf(mine.vMyAnnotations, mine.vMyMeasurements, mine.vMyDrawings)) {
            assertEquals(MyFavorActivity::class.java.name, opens(row))
        }
        // Agreement and privacy both start the contact web view and differ only in their url and
        // title extras.
        mine.vUserAgreement.performClick()
        val agreement = shadowOf(app).nextStartedActivity
        assertEquals(ContactWebViewActivity::class.java.name, agreement.component!!.className)
        assertEquals("http://mgr.example/user-agreement.html", agreement.getStringExtra("url"))
        assertEquals("用户服务协议", agreement.getStringExtra("title"))
        mine.vPrivacyPolicy.performClick()
        val privacy = shadowOf(app).nextStartedActivity
        assertEquals("http://mgr.example/privacy.html", privacy.getStringExtra("url"))
        assertEquals("隐私政策", privacy.getStringExtra("title"))

        // The contact row starts no screen; it copies the number to the clipboard and shows a
        // toast.
        mine.vContact.performClick()
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        assertEquals("123456789", clipboard!!.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("QQ123456789已复制到剪切板", ShadowToast.getTextOfLatestToast())
        // Still false at the end, so none of the rows clicked above restored the planted
        // membership.
        assertFalse(SharedPreferencesUtils.getIsVip())
    }
}
