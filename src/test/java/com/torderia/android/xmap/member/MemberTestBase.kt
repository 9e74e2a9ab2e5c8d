package com.torderia.android.xmap.member

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.torderia.android.xmap.AppDriver
import com.torderia.android.xmap.XMapTestRunner
import com.torderia.android.xmap.account.AccountTestBase
import com.torderia.android.xmap.stub.backend.BackendServer
import com.torderia.android.xmap.ui.activity.MineActivity
import com.torderia.android.xmap.ui.viewmodel.RegisterViewModel
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The steps the member tests share, over the account tests' stand-in backend. */
@RunWith(XMapTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class MemberTestBase : AccountTestBase() {

    fun waitForTip(text: String) = waitFor { ShadowToast.getTextOfLatestToast() == text }

    fun Activity.tap(id: Int) = findViewById<View>(id)!!.performClick()

    fun <T : Activity> follow(from: Activity, target: Class<T>): T = AppDriver.follow(from, target).get()

    /** The account page: the map from the launcher, then its btnMine. */
    fun openMine(): MineActivity {
        val map = AppDriver.startToMap().get()
        map.binding.btnMine.performClick()
        return follow(map, MineActivity::class.java)
    }

    /** Registers phone with the SMS code the stand-in sent, then logs in as the app does. */
    fun signUpAndLogIn(phone: String, installData: String = "") {
        val register = RegisterViewModel()
        register.sendSms(phone)
        waitFor { register.smsLiveData.value != null }
        register.register(phone, PASSWORD, server.lastSmsCode(phone)!!, installData)
        waitFor { register.registerLiveData.value != null }
        logIn(phone)
    }

    fun logIn(phone: String) = logIn(phone, PASSWORD)

    /** Test-only: the stand-in's billing never pays, so the test marks every order it holds paid. */
    fun payAllOrders() = synchronized(server) {
        val orders = BackendServer::class.java.getDeclaredField("orders").apply { isAccessible = true }
        (orders.get(server) as Map<*, *>).values.forEach { order ->
            order!!.javaClass.getDeclaredField("status").apply { isAccessible = true }.setInt(order, 1)
        }
    }

    /** What the WeChat app does with its answer: sends resp through the SDK's channel to entry. */
    fun <T : Activity> answerFromWechat(resp: BaseResp, entry: Class<T>): T {
        val app = RuntimeEnvironment.getApplication()
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            targetClassName = entry.name
            content = "weixin://sendresp"
            bundle = Bundle().also {
                resp.toBundle(it)
                it.putString("wx_token_key", "com.tencent.mm.openapi.token")
            }
        })
        return Robolectric.buildActivity(entry, shadowOf(app).nextStartedActivity).setup().get()
    }

    companion object {
        const val PASSWORD = "secret1"
    }
}
