package com.torderia.android.xmap.ui.activity

import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.torderia.android.xmap.MapApplication
import com.torderia.android.xmap.R
import com.torderia.android.xmap.util.PrivacyConsentManager
import com.torderia.android.xmap.util.setUserAndPrivacyProtocolLinks

/**
 * LOGO页面
 */
class LogoActivity : AppCompatActivity() {
    private var consentDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_logo)

        // Privacy-sensitive SDKs start only after consent, stored or just given. Both paths then
        // run the same steps: SDK init, then the Mapbox step.
        if (PrivacyConsentManager.hasValidConsent(this)) {
            MapApplication.INSTANCE.initializePrivacySensitiveSdks()
            prepareMapboxEventsThenEnter()
        } else {
            showPrivacyConsentDialog()
        }
    }

    private fun showPrivacyConsentDialog() {
        // This is 24dp in pixels. At density 3 it is 72px sides and 36px top.
        val paddingPx = (24 * resources.displayMetrics.density).toInt()

        fun buildMessageBody(): LinearLayout = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(paddingPx, paddingPx / 2, paddingPx, 0)

            // 第一段：背景与引导
            addView(TextView(context).apply {
                gravity = Gravity.START
                text = "为了维护您的利益，请仔细阅读并充分理解《用户服务协议》及《隐私政策》中的相关条款。"
                textSize = 15f
                setLineSpacing(6 * resources.displayMetrics.density, 1.1f)
            }, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ))

            // 第二段：同意后的具体效力说明
            addView(TextView(context).apply {
                gravity = Gravity.START
                setPadding(0, paddingPx, 0, 0)
                text = "您点击同意，即表示您已阅读并同意《用户服务协议》及《隐私政策》。"
                textSize = 15f
                setLineSpacing(6 * resources.displayMetrics.density, 1.1f)
            }, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ))

            // 第三段：链接入口
            addView(TextView(context).apply {
                gravity = Gravity.START
                setPadding(0, paddingPx, 0, 0)
                textSize = 15f
                setLineSpacing(6 * resources.displayMetrics.density, 1.1f)
                setUserAndPrivacyProtocolLinks(this@LogoActivity, "查看完整版", "和")
            }, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ))

        }

        // With no cancel and no outside touch, only Agree or Reject can close the dialog, so the
        // app cannot continue without a choice.
        consentDialog = AlertDialog.Builder(this)
            .setView(buildMessageBody())
            .setPositiveButton("同意") { _, _ ->
                PrivacyConsentManager.recordConsent(this)
                MapApplication.INSTANCE.initializePrivacySensitiveSdks()
                prepareMapboxEventsThenEnter()
            }
            .setNegativeButton("拒绝") { _, _ ->
                exitApplication()
            }
            .setCancelable(false)
            .create()

        consentDialog?.setCanceledOnTouchOutside(false)

        consentDialog?.show()
        // This comes after show() because the dialog sizes its own window when shown. The buttons
        // are also fetched only after that.
        consentDialog?.window?.apply {
            // The dialog takes 90% of screen width, e.g. 1080px gives 972px.
            val widthPx = (resources.displayMetrics.widthPixels * 0.9f).toInt()
            setLayout(widthPx, WindowManager.LayoutParams.WRAP_CONTENT)
        }

        // 使两按钮等宽
        val positive = consentDialog?.getButton(AlertDialog.BUTTON_POSITIVE)
        val negative = consentDialog?.getButton(AlertDialog.BUTTON_NEGATIVE)
        // Width 0 and weight 1 split the button row evenly. The positive button gets a copy so the
        // two buttons don't share one params object.
        val params = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
        negative?.layoutParams = params
        positive?.layoutParams = LinearLayout.LayoutParams(params)
    }

    private fun enterMainActivity() {
        MainActivity.launch(this)
        finish()
    }

    private fun prepareMapboxEventsThenEnter() {
        // On failure, Retry repeats only this Mapbox step. Consent and SDK init are not redone.
        MapApplication.INSTANCE.ensureMapboxEventsDisabled { success ->
            if (success) {
                enterMainActivity()
            } else {
                AlertDialog.Builder(this)
                    .setMessage("地图初始化失败，请重试")
                    .setPositiveButton("重试") { _, _ -> prepareMapboxEventsThenEnter() }
                    .setNegativeButton("退出") { _, _ -> exitApplication() }
                    .setCancelable(false)
                    .show()
            }
        }
    }

    private fun exitApplication() {
        // Closes the consent dialog, if open, before finishing every activity in the task.
        consentDialog?.dismiss()
        finishAffinity()
    }

    /**
     * Back exits the app instead of skipping the consent or map step.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        exitApplication()
    }
}
