/*
 * Logs out from the account page after a real login. Cancelling the confirmation dialog leaves
 * everything as it was. Confirming clears the stored account, resets the token to "s", finishes
 * both the map and the account page, and starts login.
 */
package com.torderia.android.xmap.account

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.torderia.android.xmap.XMapTestRunner
import com.torderia.android.xmap.databinding.ActivityMineBinding
import com.torderia.android.xmap.ui.activity.LoginActivity
import com.torderia.android.xmap.ui.activity.MineActivity
import com.torderia.android.xmap.util.SharedPreferencesUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

/** Logging out from the account page: asked first, then the credentials go, the map closes, login opens. */
@RunWith(XMapTestRunner::class)
class LogoutTest : AccountTestBase() {

    @Test
    fun logOutAfterConfirming() {
        registerAccount(PHONE, "secret1")
        assertTrue(logIn(PHONE, "secret1"))
        val map = startToMap()
        map.binding.btnMine.performClick()
        val mine = open(map, MineActivity::class.java)
        // Logout asks first, so the dialog is taken from ShadowDialog, not from a started screen.
        ActivityMineBinding.bind(mine.rootView).btnLogout.performClick()

        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("确定要退出当前账号吗？", ask.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The negative button cancels: the page stays open and the account is still stored.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertFalse(mine.isFinishing)
        assertEquals(PHONE, SharedPreferencesUtils.getLastAccount())

        // Clicking logout again shows a new dialog, which is now the latest one.
        ActivityMineBinding.bind(mine.rootView).btnLogout.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("", SharedPreferencesUtils.getLastAccount())
        assertEquals("s", SharedPreferencesUtils.getToken())
        // Both screens finish, so no map is left behind the login screen.
        assertTrue(map.isFinishing)
        assertTrue(mine.isFinishing)
        // Follows the intent the account page started to LoginActivity.
        open(mine, LoginActivity::class.java)
    }
}
