/*
 * Tests the membership screen against the test backend from AccountTestBase: plan loading, the
 * WeChat and Alipay payment paths, activation codes and the agreement page. openMemberCenter goes
 * through the account page every time, so each call gives a new activity. Payment steps that need
 * a token come after signUpAndLogIn. Async results are awaited by polling with waitFor and
 * waitForTip. Unfinished orders persist in PendingAlipayOrderStore and WxPaymentSessionStore, so
 * the tests check them across taps and across resume.
 */
package com.torderia.android.xmap.member

import android.net.ConnectivityManager
import android.view.View
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.tencent.mm.opensdk.modelpay.PayResp
import com.torderia.android.xmap.AppDriver
import com.torderia.android.xmap.R
import com.torderia.android.xmap.ui.activity.ContactWebViewActivity
import com.torderia.android.xmap.ui.activity.LoginActivity
import com.torderia.android.xmap.ui.activity.MemberCenterActivity
import com.torderia.android.xmap.ui.viewmodel.MemberCenterViewModel
import com.torderia.android.xmap.util.PendingAlipayOrderStore
import com.torderia.android.xmap.util.SharedPreferencesUtils
import com.torderia.android.xmap.util.WxPaymentSessionStore
import com.torderia.android.xmap.wxapi.WXPayEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class MemberCenterTest : MemberTestBase() {

    /**
     * Returns the controller rather than the activity, so a test can drive the lifecycle, as the
     * Alipay test does with pause and resume.
     */
    private fun openMemberCenter(): ActivityController<MemberCenterActivity> {
        val mine = openMine()
        mine.tap(R.id.vMembership)
        return AppDriver.follow(mine, MemberCenterActivity::class.java)
    }

    private fun MemberCenterActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun plansFillTheCardsAndAFailedLoadClosesTheButton() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        // The current network is kept so it can be restored before the second screen is opened.
        val network = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val offline = openMemberCenter().get()
        waitForTip("套餐加载失败，请重试")
        // When the plans fail to load, the open button stays disabled.
        assertFalse(offline.findViewById<TextView>(R.id.btnOpenMember)!!.isEnabled)

        shadowOf(connectivity).setActiveNetworkInfo(network)
        val center = openMemberCenter().get()
        // "--" is the placeholder until the plans arrive. The lifetime price is the last card
        // filled in this check.
        waitFor { center.text(R.id.tvLifetimePrice) != "--" }
        assertEquals(listOf("月度会员", "19.90", "年度会员", "128.00", "终身会员", "398.00"), listOf(
            R.id.tvMonthlyTitle, R.id.tvMonthlyPrice, R.id.tvYearlyTitle, R.id.tvYearlyPrice,
            R.id.tvLifetimeTitle, R.id.tvLifetimePrice).map { center.text(it) })
        // Picking the yearly plan and the Alipay row must select both and leave the open button
        // enabled.
        center.tap(R.id.planYearly)
        center.tap(R.id.payAlipayRow)
        assertTrue(center.findViewById<View>(R.id.planYearly)!!.isSelected)
        assertTrue(center.findViewById<CompoundButton>(R.id.rbAlipay)!!.isChecked)
        assertTrue(center.findViewById<TextView>(R.id.btnOpenMember)!!.isEnabled)
    }

    @Test
    fun wechatPayNeedsLoginAndWechatAndItsAnswerIsRecorded() {
        val center = openMemberCenter().get()
        waitFor { center.findViewById<TextView>(R.id.btnOpenMember)!!.isEnabled }
        // Without a login, the tap starts LoginActivity instead of paying.
        center.tap(R.id.btnOpenMember)
        assertEquals(LoginActivity::class.java.name, shadowOf(center).nextStartedActivity.component!!.className)

        signUpAndLogIn(PHONE)
        // After login, the same tap gets as far as the WeChat check, which fails in the test
        // environment.
        center.tap(R.id.btnOpenMember)
        // The real OpenSDK finds no WeChat here.
        assertEquals("请安装支持支付的微信后重试", ShadowToast.getTextOfLatestToast())

        // WeChat answers a payment through WXPayEntryActivity, which records it for onResume.
        val entry = answerFromWechat(PayResp().apply { errCode = -2 }, WXPayEntryActivity::class.java)
        // The entry activity finishes at once. isCallbackReceived shows that the answer was
        // recorded for the member screen's onResume.
        assertTrue(entry.isFinishing)
        assertTrue(WxPaymentSessionStore.isCallbackReceived(entry))
    }

    @Test
    fun alipayOrderIsQueriedAfterThePayTaskAndAgainOnResume() {
        signUpAndLogIn(PHONE)
        val screen = openMemberCenter()
        val center = screen.get()
        waitFor { center.findViewById<TextView>(R.id.btnOpenMember)!!.isEnabled }
        center.tap(R.id.payAlipayRow)
        center.tap(R.id.btnOpenMember)
        // The pay task ends unpaid, so the order id is kept for later queries and must be
        // non-empty.
        waitForTip("订单尚未支付，稍后可继续查询")
        val orderId = PendingAlipayOrderStore.get(center)
        assertNotEquals("", orderId)

        // The next tap asks about the same order instead of opening another.
        ShadowToast.reset()
        center.tap(R.id.btnOpenMember)
        waitForTip("订单尚未支付，稍后可继续查询")
        assertEquals(orderId, PendingAlipayOrderStore.get(center))

        // Paid meanwhile (test-only); coming back to the screen asks again.
        payAllOrders()
        // Pausing and resuming the screen makes it query the pending order again. The order is now
        // paid, so the stored id is cleared to "".
        screen.pause().resume()
        waitForTip("支付成功")
        assertEquals("", PendingAlipayOrderStore.get(center))
    }

    @Test
    fun aPendingAlipayOrderAskedAboutAfterAWechatOrderIsClearedAsAlipay() {
        signUpAndLogIn(PHONE)
        val center = openMemberCenter().get()
        waitFor { center.findViewById<TextView>(R.id.btnOpenMember)!!.isEnabled }
        center.tap(R.id.payAlipayRow)
        center.tap(R.id.btnOpenMember)
        waitForTip("订单尚未支付，稍后可继续查询")
        // Test-only: a WeChat order left from a phone with WeChat, as launchWechat stores it.
        val wechat = MemberCenterViewModel().run {
            prepareWechatOrder(SharedPreferencesUtils.getToken(), 1)
            waitFor { wechatOrderPreparedLiveData.value != null }
            wechatOrderPreparedLiveData.value!!.consume()!!
        }
        // The order is saved as the pending WeChat session, so the WeChat row queries it instead
        // of starting a new payment.
        WxPaymentSessionStore.save(center, wechat.orderId!!, wechat.appid!!)
        center.tap(R.id.payWechatRow)
        center.tap(R.id.btnOpenMember)
        waitForTip("订单尚未支付，可稍后继续查询")

        // After everything is paid, the Alipay query clears only the Alipay order. The WeChat
        // order id stays stored, as the last assertion checks.
        payAllOrders()
        center.tap(R.id.payAlipayRow)
        center.tap(R.id.btnOpenMember)
        waitForTip("支付成功")
        assertEquals("", PendingAlipayOrderStore.get(center))
        assertEquals(wechat.orderId, WxPaymentSessionStore.getOrderId(center))
    }

    @Test
    fun aRefusedActivationCodeShowsWhyAndConfirmComesBack() {
        signUpAndLogIn(PHONE)
        val center = openMemberCenter().get()
        center.tap(R.id.payActivationRow)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The code is entered with spaces around it. Confirm is disabled while the request runs
        // and comes back once it ends.
        dialog.findViewById<EditText>(R.id.etActivationCode)!!.setText(" XM-2024-0001 ")
        val confirm = dialog.findViewById<TextView>(R.id.btnConfirm)!!
        confirm.performClick()
        assertFalse(confirm.isEnabled)
        waitFor { confirm.isEnabled }
        assertEquals("激活码无效", ShadowToast.getTextOfLatestToast())
        // A refused code leaves the dialog open with the reason in a toast, so the user can try
        // again.
        assertTrue(dialog.isShowing)
    }

    @Test
    fun theAgreementOpensInTheContactWebView() {
        val center = openMemberCenter().get()
        center.tap(R.id.tvAgreement)
        // follow picks up the activity the tap started, and the assertions then read its title and
        // the URL its WebView last loaded.
        val page = follow(center, ContactWebViewActivity::class.java)
        assertEquals("会员服务协议", page.findViewById<TextView>(R.id.tvTitle)!!.text.toString())
        assertEquals("http://api.membermap.example/service_vip.html",
            shadowOf(page.findViewById<WebView>(R.id.webView)!!).lastLoadedUrl)
    }

    companion object {
        /**
         * All tests here sign up this one number. Each test starts from its own backend, so
         * sign-up does not clash.
         */
        const val PHONE = "13800138000"
    }
}
