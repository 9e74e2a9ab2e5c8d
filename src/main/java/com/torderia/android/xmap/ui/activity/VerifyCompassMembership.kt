/*
 * Refreshes compass membership from the server's auth info for a token and settles MainActivity's
 * state from the result. Each path sets compassMembershipVerified and ends in exactly one
 * finishCompassMembershipRefresh call. A session problem, either an HTTP error that SessionManager
 * handles or an expired response, ends as inactive with the user notified. An unsuccessful reply,
 * missing data or any other failure falls back to ensureAllowedCompass without notifying the user.
 */
package com.torderia.android.xmap.ui.activity

import com.torderia.android.xmap.bean.AuthInfoBean
import com.torderia.android.xmap.net.BaseResponse
import com.torderia.android.xmap.net.BaseRetrofitClient
import com.torderia.android.xmap.util.MembershipUtils
import com.torderia.android.xmap.util.SessionManager
import com.torderia.android.xmap.util.SharedPreferencesUtils

import retrofit2.HttpException

internal suspend fun MainActivity.verifyCompassMembership(token: String) {
    var authResult: BaseResponse<AuthInfoBean>? = null
    // Any other throwable, or an HttpException that SessionManager does not handle, leaves
    // authResult null, so control reaches the final else branch.
    try {
        authResult = BaseRetrofitClient().service.getAuthInfo(token)
    } catch (exception: HttpException) {
        if (SessionManager.handleHttpException(exception)) {
            compassMembershipVerified = false
            finishCompassMembershipRefresh(hasActiveMembership = false, userNotified = true)
            return
        }
    } catch (_: Throwable) {
    }
    if (authResult != null && SessionManager.isSessionExpired(authResult)) {
        SessionManager.handleExpired()
        compassMembershipVerified = false
        finishCompassMembershipRefresh(hasActiveMembership = false, userNotified = true)
        return
    }

    if (authResult?.success == true) {
        val authInfo = authResult.data
        if (authInfo == null) {
            compassMembershipVerified = false
            ensureAllowedCompass()
            finishCompassMembershipRefresh(hasActiveMembership = false, userNotified = false)
            return
        }
        // Member info is persisted even when the evaluation below finds the membership inactive.
        SharedPreferencesUtils.saveMemberInfo(
            authInfo.isVip, authInfo.memberExpireTime, authInfo.validEnd,
            authInfo.vipUser, authInfo.vipLevelName
        )
        compassMembershipVerified = true
        val accessStatus = MembershipUtils.evaluate(
            authInfo.isVip, authInfo.memberExpireTime, authInfo.validEnd
        )
        // The expiry timer is scheduled from the effective expiry whether or not the membership is
        // currently active.
        scheduleCompassMembershipExpiry(accessStatus.effectiveExpiryMillis)
        if (accessStatus.isActive) {
            restoreSavedCompassIfAllowed()
        } else {
            ensureAllowedCompass()
        }
        finishCompassMembershipRefresh(accessStatus.isActive, userNotified = true)
    } else {
        compassMembershipVerified = false
        ensureAllowedCompass()
        finishCompassMembershipRefresh(hasActiveMembership = false, userNotified = false)
    }
}
