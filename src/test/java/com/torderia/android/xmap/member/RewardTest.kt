/*
 * Follows an inviter through the reward pages. inviteAPayingFriend produces the balance, then a
 * withdrawal with a camera photo must appear in the summaries and in three lists. A second
 * withdrawal checks the amount filter and that a cancelled camera keeps the album photo. Another
 * test shares the invite through WeChat and as a QR image. The backend state builds up within a
 * test, so the steps must run in the order written. Reflection on BackendServer fields marks
 * withdrawals approved and reads the uploads, always under the server's lock.
 */
package com.torderia.android.xmap.member

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.torderia.android.xmap.R
import com.torderia.android.xmap.stub.backend.BackendServer
import com.torderia.android.xmap.ui.activity.PromotionActivity
import com.torderia.android.xmap.ui.activity.RewardApplyActivity
import com.torderia.android.xmap.ui.activity.RewardApplyHistoryListActivity
import com.torderia.android.xmap.ui.activity.RewardHomeActivity
import com.torderia.android.xmap.ui.activity.RewardRechargeListActivity
import com.torderia.android.xmap.ui.activity.RewardUserListActivity
import com.torderia.android.xmap.ui.activity.ShareQRActivity
import com.torderia.android.xmap.ui.viewmodel.MemberCenterViewModel
import com.torderia.android.xmap.ui.viewmodel.RewardViewModel
import com.torderia.android.xmap.util.SharedPreferencesUtils
import com.torderia.android.xmap.wxapi.WXEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit

class RewardTest : MemberTestBase() {

    /** INVITER's link brings INVITEE, whose lifetime plan (398) is paid (test-only): 40% is 159.2. */
    private fun inviteAPayingFriend() {
        // The inviter must sign up first, because the share URL fetched next belongs to the
        // current login.
        signUpAndLogIn(INVITER)
        val link = RewardViewModel().run {
            getShareUrl()
            waitFor { rewardUrlLiveData.value != null }
            rewardUrlLiveData.value!!
        }
        // The link's query is passed as installData at sign-up; this is what ties the invitee to
        // the inviter.
        signUpAndLogIn(INVITEE, Uri.parse(link).query!!)
        MemberCenterViewModel().run {
            // Plan 3 is the lifetime plan from the doc comment. Waiting for the prepared order
            // makes sure it exists on the server before it is marked paid.
            prepareAlipayOrder(SharedPreferencesUtils.getToken(), 3)
            waitFor { orderPreparedLiveData.value != null }
        }
        payAllOrders()
        // Logging back in as the inviter makes the reward screens load the inviter's commission.
        logIn(INVITER)
    }

    private fun openRewardHome(): RewardHomeActivity {
        val mine = openMine()
        mine.tap(R.id.vMyCommission)
        return follow(mine, RewardHomeActivity::class.java)
    }

    /** Test-only: the stand-in has nobody to audit withdrawals, so the test approves and pays them all. */
    private fun approveAllWithdrawals() = synchronized(server) {
        // Each withdrawal's auditStatus is set to 1 under the server's lock, the same way
        // payAllOrders marks orders.
        val withdrawals = BackendServer::class.java.getDeclaredField("withdrawals").apply { isAccessible = true }
        (withdrawals.get(server) as List<*>).forEach { withdrawal ->
            withdrawal!!.javaClass.getDeclaredField("auditStatus").apply { isAccessible = true }.setInt(withdrawal, 1)
        }
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    private fun Activity.rows(id: Int) = findViewById<RecyclerView>(id)!!.adapter!!.itemCount

    @Test
    fun withdrawWithAPhotoThenSeeTheRecords() {
        inviteAPayingFriend()
        val home = openRewardHome()
        // 398 × 40% = 159.2, the whole balance before any withdrawal.
        waitFor { home.text(R.id.tvBalance) == "159.2元" }
        assertEquals("40%", home.text(R.id.tvCommission))

        home.tap(R.id.lytApply)
        val apply = follow(home, RewardApplyActivity::class.java)
        assertEquals("159.2", apply.text(R.id.tvTotalAmount))
        apply.findViewById<EditText>(R.id.edtAmount)!!.setText("60")
        // Camera permission is granted before the picker, so choosing the camera goes straight to
        // the capture intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        apply.tap(R.id.ivUrl)
        (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<View>(R.id.toCamera)!!.performClick()
        // The camera writes its photo where EXTRA_OUTPUT points: last.jpg behind the FileProvider.
        val capture = shadowOf(apply).nextStartedActivity
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        assertEquals("com.torderia.android.xmap.fileprovider",
            capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!.authority)
        // A 16×16 JPEG is written where EXTRA_OUTPUT points before the result is delivered, so the
        // app finds a photo to upload.
        File(apply.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "last.jpg").outputStream().use {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        // The result carries no data; the app reads the file it pointed the camera at.
        shadowOf(apply).receiveResult(capture, Activity.RESULT_OK, null)
        apply.tap(R.id.btnApply)
        waitFor { apply.isFinishing }
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast())
        // ApplyEvent makes the summary load again.
        waitFor { home.text(R.id.tvExtracting) == "60.0元" }
        assertEquals("99.2元", home.text(R.id.tvBalance))

        approveAllWithdrawals()
        // After approval, a new home screen shows the 60 as withdrawn. The label is the second
        // child of that value's parent.
        val paidOut = openRewardHome()
        waitFor { paidOut.text(R.id.tvExtract) == "60.0元" }
        val label = (paidOut.findViewById<View>(R.id.tvExtract)!!.parent as ViewGroup).getChildAt(1) as TextView
        assertEquals("已提现", label.text.toString())

        val mine = openMine()
        // The clock is advanced before the tap, for the promotion row's repeat-tap window.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        mine.tap(R.id.layoutPartnerPromotion)
        val promotion = follow(mine, PromotionActivity::class.java)
        // The page shows the amounts on opening; the withdrawal waits for its button.
        waitFor { promotion.text(R.id.tvWithdrawn) == "60.00" }
        // The withdrawal was approved, so the balance stays at 99.20 and nothing is still being
        // withdrawn.
        assertEquals(listOf("99.20", "0.00"), listOf(promotion.text(R.id.tvBalance), promotion.text(R.id.tvWithdrawing)))
        assertNull(shadowOf(promotion).peekNextStartedActivity())
        promotion.tap(R.id.btnWithdrawDetails)
        val history = follow(promotion, RewardApplyHistoryListActivity::class.java)
        promotion.tap(R.id.btnDetails)
        val recharges = follow(promotion, RewardRechargeListActivity::class.java)
        promotion.tap(R.id.btnInvited)
        val users = follow(promotion, RewardUserListActivity::class.java)
        // Each list must hold one row: one withdrawal, one recharge from the invitee's payment and
        // one invited user. The wait covers all three loading asynchronously.
        waitFor { history.rows(R.id.rvApplyList) == 1 && recharges.rows(R.id.rvUserList) == 1 && users.rows(R.id.rvUserList) == 1 }
        promotion.tap(R.id.btnWithdraw)
        // The withdraw button starts its activity asynchronously, so the test waits before
        // following it.
        waitFor { shadowOf(promotion).peekNextStartedActivity() != null }
        val again = follow(promotion, RewardApplyActivity::class.java)
        assertEquals("99.2", again.text(R.id.tvTotalAmount))
        // A digit typed before "9.5" makes 99.5, over the balance.
        val amount = again.findViewById<EditText>(R.id.edtAmount)!!
        amount.setText("9.5")
        amount.text.insert(0, "9")
        // The inserted digit is refused and the text stays 9.5.
        assertEquals("9.5", amount.text.toString())

        // An album photo, then the camera opened and cancelled: the photo shown is the one sent.
        amount.setText("50")
        val album = File(again.cacheDir, "album.jpg")
        album.outputStream().use { Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        again.tap(R.id.ivUrl)
        (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<View>(R.id.toAlbum)!!.performClick()
        // The album answer carries the photo as the result's data URI.
        shadowOf(again).receiveResult(shadowOf(again).nextStartedActivity, Activity.RESULT_OK, Intent().setData(Uri.fromFile(album)))
        again.tap(R.id.ivUrl)
        (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<View>(R.id.toCamera)!!.performClick()
        // The cancelled capture must not replace the album photo chosen before it.
        shadowOf(again).receiveResult(shadowOf(again).nextStartedActivity, Activity.RESULT_CANCELED, null)
        again.tap(R.id.btnApply)
        waitFor { again.isFinishing }
        // Uploads are ordered by fileId: the first withdrawal sent the camera's last.jpg, and the
        // second sent album.jpg.
        assertEquals(listOf("last.jpg", "album.jpg"), uploadedNames())
    }

    /** Test-only: the names of the files the stand-in received, oldest first. */
    private fun uploadedNames() = synchronized(server) {
        (server.field("uploads") as Map<*, *>).values.sortedBy { it!!.field("fileId").toString().toInt() }.map { it!!.field("name") }
    }

    /**
     * getDeclaredField looks only in the object's own class, not in its superclasses.
     */
    private fun Any.field(name: String) = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)

    @Test
    fun shareTheInviteAsQrImageOrThroughWechat() {
        signUpAndLogIn(INVITER)
        val home = openRewardHome()
        home.tap(R.id.btnShare)
        // The share sheet appears asynchronously, so the test polls until it is showing before
        // casting it.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog

        sheet.findViewById<View>(R.id.btnShareWechat)!!.performClick()
        // The device has no WeChat, so the sheet only shows this toast.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast())
        // WeChat's answer to a share reaches WXEntryActivity, and the sheet closes.
        val entry = answerFromWechat(SendMessageToWX.Resp().apply { errCode = 0 }, WXEntryActivity::class.java)
        // The answer arrives as WeChat would send it. The entry finishes, shows the success toast
        // and closes the sheet.
        assertTrue(entry.isFinishing)
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast())
        assertFalse(sheet.isShowing)

        home.tap(R.id.btnShare)
        // The second tap shows the same sheet instance again.
        waitFor { sheet.isShowing }
        sheet.findViewById<View>(R.id.btnShareQR)!!.performClick()
        val qr = follow(home, ShareQRActivity::class.java)
        // The QR image is passed to the activity as PNG bytes in the intent.
        val png = qr.intent.getByteArrayExtra("qrByteArray")!!
        assertTrue(decodeQr(png).startsWith(server.apiUrl().substringBefore("/api") + "/invite?userId="))
        qr.tap(R.id.btnSaveToAlarm)
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast())
        // Saving writes the image through one insert on the content resolver.
        assertEquals(1, shadowOf(qr.contentResolver).insertStatements.size)
    }

    /**
     * Turns the PNG into ARGB pixels, a luminance source and a binarized bitmap for ZXing's QR
     * reader, which throws when it finds no code.
     */
    private fun decodeQr(png: ByteArray): String {
        val bitmap = BitmapFactory.decodeByteArray(png, 0, png.size)
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }

    companion object {
        /**
         * Two separate accounts: the inviter who shares the link and the invitee who pays through
         * it.
         */
        const val INVITER = "13800000001"
        const val INVITEE = "13800000002"
    }
}
