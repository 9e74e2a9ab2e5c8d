/*
 * Detects the server's session-expired code, either in a parsed response or in the JSON body of an
 * HTTP error. On the first detection it clears the stored authentication and membership data and
 * posts a SessionExpiredEvent on the default EventBus. Two atomic flags make expiry handling and
 * the login-launch claim one-shot, so a burst of failing requests triggers a single
 * clear-and-notify. resetAfterLogin must run after a successful login, or later expiries are
 * ignored.
 */
package com.torderia.android.xmap.util

import com.torderia.android.xmap.event.SessionExpiredEvent
import com.torderia.android.xmap.net.BaseResponse
import java.util.concurrent.atomic.AtomicBoolean
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import retrofit2.HttpException

object SessionManager {
    private const val SESSION_EXPIRED_CODE = "B0301"
    private val expiryHandled = AtomicBoolean(false)
    private val loginLaunchClaimed = AtomicBoolean(false)

    fun isSessionExpired(response: BaseResponse<*>?): Boolean {
        return response?.code == SESSION_EXPIRED_CODE
    }

    fun readHttpError(exception: HttpException): HttpError? {
        // Any failure, such as a body that is not JSON, yields null; missing keys become empty
        // strings through optString.
        return runCatching {
            val errorResponse = exception.response()
            val errorBody = errorResponse?.errorBody()
            val source = errorBody?.source()
            if (errorResponse == null || errorBody == null || source == null) {
                null
            } else {
                // Buffers the whole body, then reads a clone so the original buffered bytes stay
                // unconsumed for any other reader of the error body.
                source.request(Long.MAX_VALUE)
                val responseJson = source.buffer.clone().readUtf8()
                val json = JSONObject(responseJson)
                HttpError(
                    code = json.optString("code"),
                    message = json.optString("message")
                )
            }
        }.getOrNull()
    }

    fun handleHttpException(exception: HttpException): Boolean {
        val isExpired = readHttpError(exception)?.code == SESSION_EXPIRED_CODE
        if (isExpired) handleExpired()
        return isExpired
    }

    fun handleExpired() {
        // Only the first caller since the last reset passes, even when several threads report
        // expiry at once.
        if (!expiryHandled.compareAndSet(false, true)) return
        SharedPreferencesUtils.clearAuthenticationAndMembership()
        EventBus.getDefault().post(SessionExpiredEvent())
    }

    /**
     * True for exactly one caller until resetAfterLogin, so only one login screen is opened per
     * expiry.
     */
    fun claimLoginLaunch(): Boolean = loginLaunchClaimed.compareAndSet(false, true)

    fun resetAfterLogin() {
        expiryHandled.set(false)
        loginLaunchClaimed.set(false)
    }

    data class HttpError(
        val code: String,
        val message: String
    )
}
