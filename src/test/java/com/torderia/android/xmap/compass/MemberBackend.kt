package com.torderia.android.xmap.compass

import com.sun.net.httpserver.HttpServer
import com.torderia.android.xmap.util.SessionManager
import com.torderia.android.xmap.util.SharedPreferencesUtils
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * Test-only server for the compass gate: answers auth/getAuthInfo for [TOKEN] with the membership
 * the test sets (the stand-in backend never grants one). A null [memberExpireTime] answers HTTP 500.
 */
class MemberBackend : AutoCloseable {
    @Volatile var memberExpireTime: String? = null
    /** False once the server has ended the session. */
    @Volatile var sessionValid = true

    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/api/client/auth/getAuthInfo") { exchange ->
            val expiry = memberExpireTime
            val authorized = sessionValid && exchange.requestHeaders.getFirst("Authorization") == TOKEN
            val body = when {
                expiry == null -> "{}"
                !authorized -> """{"code":"B0301","message":"登录已过期","success":false,"data":null}"""
                else -> """{"code":"00000","message":"成功","success":true,"data":{"account":"$ACCOUNT",""" +
                    """"isVip":true,"memberExpireTime":"$expiry","validEnd":null,"vipUser":1,"vipLevelName":"年度会员"}}"""
            }.toByteArray()
            exchange.sendResponseHeaders(if (expiry == null) 500 else 200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
        System.setProperty("xmap.api.url", "http://127.0.0.1:${address.port}/api/client/")
    }

    /** The account as the login screen leaves it. */
    fun logIn() {
        SharedPreferencesUtils.saveLastAccount(ACCOUNT)
        SharedPreferencesUtils.saveToken(TOKEN)
        SessionManager.resetAfterLogin()
    }

    override fun close() {
        http.stop(0)
        System.clearProperty("xmap.api.url")
    }

    companion object {
        const val ACCOUNT = "13800000000"
        const val TOKEN = "compass-test-token"
        const val DAY = 86_400L

        /** A server time this many seconds from now (or ago, when negative). */
        fun fromNow(seconds: Long): String = java.time.LocalDateTime.now().plusSeconds(seconds)
            .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
    }
}
