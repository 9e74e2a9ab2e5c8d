/*
 * Drives the view models' network calls against a local BackendServer that each test starts and
 * stops, with the xmap.api.url system property set to that server's address in between. Answers
 * arrive asynchronously, so waitFor sleeps and idles the main looper until a LiveData value or a
 * local variable shows the call has finished. The tests cover three flows: registering with the
 * SMS code the server recorded, then logging in and reading the account; a stored token the server
 * rejects, which clears the session and raises one SessionExpiredEvent over two calls; and
 * loadOnUI reporting success, a wrong password and a missing network, each followed by its last
 * callback.
 */
package com.torderia.android.xmap.net

import android.net.ConnectivityManager
import com.torderia.android.xmap.XMapTestRunner
import com.torderia.android.xmap.bean.request.RLoginBean
import com.torderia.android.xmap.event.SessionExpiredEvent
import com.torderia.android.xmap.stub.backend.BackendServer
import com.torderia.android.xmap.ui.viewmodel.LoginViewModel
import com.torderia.android.xmap.ui.viewmodel.MineViewModel
import com.torderia.android.xmap.ui.viewmodel.RegisterViewModel
import com.torderia.android.xmap.ui.viewmodel.RewardViewModel
import com.torderia.android.xmap.util.SessionManager
import com.torderia.android.xmap.util.SharedPreferencesUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The API client against the stand-in backend, through the view models the screens use. */
@RunWith(XMapTestRunner::class)
class BackendClientTest {

    private lateinit var server: BackendServer

    @Before
    fun startServer() {
        // The address is read back from the running server rather than built. It is set before the
        // test body creates any view model or client.
        server = BackendServer.start(0)
        System.setProperty("xmap.api.url", server.apiUrl())
    }

    @After
    fun stopServer() {
        server.stop()
        // Cleared so the property does not keep naming this stopped server in later tests.
        System.clearProperty("xmap.api.url")
    }

    /** Runs the main looper, where the answers land, until done. */
    private fun waitFor(done: () -> Boolean) {
        // 1000 rounds of a 10 ms sleep give roughly ten seconds before the test fails. Each sleep
        // gives the background call time to progress. Each idle then runs whatever it posted to
        // the main looper, where the LiveData values are set.
        repeat(1000) {
            if (done()) return
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }
        fail("no answer from the stand-in backend")
    }

    private fun register(phone: String, password: String) {
        // Follows the same steps as the first test but without a wrong code. The SMS code is read
        // from the server only after the SMS answer has arrived, so lastSmsCode sees the code that
        // request produced.
        val register = RegisterViewModel()
        register.sendSms(phone)
        waitFor { register.smsLiveData.value != null }
        register.register(phone, password, server.lastSmsCode(phone))
        waitFor { register.registerLiveData.value != null }
    }

    @Test
    fun registerWithTheSmsCodeThenLogIn() {
        val register = RegisterViewModel()
        register.sendSms(PHONE)
        waitFor { register.smsLiveData.value != null }
        // A wrong code comes first on the same view model. It must fill errorLiveData and give the
        // error code A0131, and the correct code must still succeed afterwards.
        register.register(PHONE, "secret1", "wrong")
        waitFor { register.errorLiveData.value != null }
        assertEquals("A0131", register.mThrowable.value?.code)
        register.register(PHONE, "secret1", server.lastSmsCode(PHONE))
        waitFor { register.registerLiveData.value != null }

        val login = LoginViewModel()
        login.login(PHONE, "secret1")
        waitFor { login.loginLiveData.value != null }
        // Logging in must store the token from the login answer as the session token that later
        // calls read.
        assertEquals(login.loginLiveData.value!!.token, SharedPreferencesUtils.getToken())

        val mine = MineViewModel()
        mine.refreshAuthInfo()
        waitFor { mine.authInfoLiveData.value != null }
        assertEquals(PHONE, mine.authInfoLiveData.value!!.account)
        // A newly registered account has no membership: the VIP flag is false and the expiry is
        // empty.
        assertFalse(SharedPreferencesUtils.getIsVip())
        assertEquals("", SharedPreferencesUtils.getMemberExpireTime())
    }

    /**
     * Registered on the process-wide default EventBus for the length of one test, it counts each
     * SessionExpiredEvent posted while it is registered.
     */
    class ExpiryCounter {
        var count = 0

        @Subscribe
        fun onExpired(event: SessionExpiredEvent) {
            count++
        }
    }

    @Test
    fun anUnknownTokenEndsTheSessionOnce() {
        // Resets SessionManager's once-only login claim, so an earlier test cannot have already
        // used it up.
        SessionManager.resetAfterLogin()
        SharedPreferencesUtils.saveLastAccount(PHONE)
        SharedPreferencesUtils.saveToken("expired-token")
        val counter = ExpiryCounter()
        EventBus.getDefault().register(counter)
        try {
            val reward = RewardViewModel()
            var tokenInFailBlock: String? = null
            // The request reads the token when it runs. The fail block records the token as it
            // stands when the failure is reported.
            reward.loadOnUI({ BaseRetrofitClient().service.getRewardSummary(SharedPreferencesUtils.getToken()) },
                {}, { _, _, _ -> tokenInFailBlock = SharedPreferencesUtils.getToken() })
            waitFor { tokenInFailBlock != null }
            // The session was cleared before failBlock ran.
            assertEquals("s", tokenInFailBlock)
            assertEquals("", SharedPreferencesUtils.getLastAccount())

            // The second call goes through the view model's own method after the session has
            // already been cleared. Across both rejected calls, the counter must end at exactly
            // one event.
            reward.getRewardSummary()
            waitFor { reward.errorLiveData.value != null }
            assertEquals("登录已过期，请重新登录", reward.errorLiveData.value)
            assertEquals(1, counter.count)
        } finally {
            // Unregistering in finally keeps the counter off the shared default bus even when an
            // assertion fails.
            EventBus.getDefault().unregister(counter)
        }
    }

    @Test
    fun successOfflineAndFailingCallsEachEndInFinallyBack() {
        register(PHONE, "secret1")
        val vm = LoginViewModel()
        val results = mutableListOf<String>()
        var finished = 0
        // Each login goes through loadOnUI and appends either "ok <account>" or "<code> <message>"
        // to results. The fourth block counts finished calls, so each waitFor knows when that
        // call's last callback has run.
        fun logIn(password: String) = vm.loadOnUI(
            { BaseRetrofitClient().service.login(RLoginBean(PHONE, password)) },
            { results += "ok ${it?.account}" },
            { code, msg, _ -> results += "$code $msg" },
            { finished++ })

        logIn("secret1")
        waitFor { finished == 1 }
        logIn("wrong")
        waitFor { finished == 2 }
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // With no active network, the third call must end in code -100 rather than reach the
        // server's password check. It must still run the finishing block.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        logIn("secret1")
        waitFor { finished == 3 }

        // The list is in call order: a success, a wrong-password failure, then the offline
        // failure.
        assertEquals(listOf("ok $PHONE", "-101 账号或密码错误", "-100 网络连接失败，请重试"), results)
    }

    companion object {
        const val PHONE = "13800138000"
    }
}
