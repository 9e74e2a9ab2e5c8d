/*
 * Gates marker creation. Fewer than ten stored FavorInfo records always allows it. Beyond that the
 * user must be logged in and have an active membership, and a failed check opens the login or
 * member center screen and returns false.
 */
package com.torderia.android.xmap.util

import com.torderia.android.xmap.ui.activity.BaseActivity
import com.torderia.android.xmap.ui.activity.LoginActivity
import com.torderia.android.xmap.ui.activity.MemberCenterActivity
import com.torderia.android.xmap.vo.FavorInfo

object MarkerCreationAccess {
    private const val FREE_MARKER_LIMIT = 10L

    fun canCreateMarker(activity: BaseActivity): Boolean {
        val markerCount = ObjectBox.store.boxFor(FavorInfo::class.java).count()
        if (markerCount < FREE_MARKER_LIMIT) {
            return true
        }

        val lastAccount = SharedPreferencesUtils.getLastAccount()
        val token = SharedPreferencesUtils.getToken()
        // A token equal to "s" counts as logged out.
        if (lastAccount.isBlank() || token.isBlank() || token == "s") {
            LoginActivity.launch(activity)
            return false
        }

        if (!MembershipUtils.isMembershipActive()) {
            MemberCenterActivity.launch(activity)
            return false
        }

        return true
    }
}
