package com.torderia.android.xmap.account

import android.app.Activity
import com.torderia.android.xmap.AppDriver
import com.torderia.android.xmap.stub.backend.BackendServer
import com.torderia.android.xmap.ui.activity.MainActivity
import com.torderia.android.xmap.ui.viewmodel.LoginViewModel
import com.torderia.android.xmap.ui.viewmodel.RegisterViewModel
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/** The stand-in backend for the account tests, and waiting for its answers on the main looper. */
abstract class AccountTestBase {

    lateinit var server: BackendServer

    @Before
    fun startServer() {
        server = BackendServer.start(0)
        System.setProperty("xmap.api.url", server.apiUrl())
    }

    private val opened = mutableListOf<ActivityController<*>>()

    /** The map, from the launcher on, as a user starts the app. */
    fun startToMap(): MainActivity = AppDriver.startToMap().also { opened += it }.get()

    /** The activity of [type] that [from] started last, created and resumed. */
    fun <T : Activity> open(from: Activity, type: Class<T>): T =
        AppDriver.follow(from, type).also { opened += it }.get()

    /** EventBus outlives the test: the screens of this test stop listening with it. */
    @After
    fun closeScreensAndServer() {
        opened.asReversed().forEach { it.pause().stop().destroy() }
        server.stop()
        System.clearProperty("xmap.api.url")
    }

    /** Runs the main looper, where the answers land, until done. */
    fun waitFor(done: () -> Boolean) {
        repeat(1000) {
            if (done()) return
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }
        fail("no answer from the stand-in backend")
    }

    /** An account on the stand-in, made through the register view model. */
    fun registerAccount(phone: String, password: String) {
        val register = RegisterViewModel()
        register.sendSms(phone)
        waitFor { register.smsLiveData.value != null }
        register.register(phone, password, server.lastSmsCode(phone)!!)
        waitFor { register.registerLiveData.value != null }
    }

    /** Logs in through the login view model (token stored); false when the stand-in refuses. */
    fun logIn(phone: String, password: String): Boolean {
        val login = LoginViewModel()
        login.login(phone, password)
        waitFor { login.loginLiveData.value != null || login.errorLiveData.value != null }
        return login.loginLiveData.value != null
    }

    companion object {
        const val PHONE = "13800138000"
    }
}
