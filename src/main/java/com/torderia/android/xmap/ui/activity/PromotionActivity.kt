/*
 * Runs the promotion screen, which shows a styled commission guide and the user's reward balances,
 * opens the reward lists, and shares a promotion link fetched from the server. onCreate wires
 * every button, observes the view model's summary and error streams, then asks for the summary
 * once so the balances fill in when the screen opens. The withdraw button sends the same summary
 * request, and withdrawTapped tells the shared observer whether that result should also choose
 * between opening the withdrawal screen and showing a tip. Sharing has two guards: a 600 ms tap
 * debounce and an in-flight flag that only the coroutine's finally block clears.
 */
package com.torderia.android.xmap.ui.activity

import android.content.ActivityNotFoundException
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import androidx.lifecycle.lifecycleScope
import com.torderia.android.xmap.R
import com.torderia.android.xmap.databinding.ActivityPromotionBinding
import com.torderia.android.xmap.net.BaseRetrofitClient
import com.torderia.android.xmap.ui.dialog.showTip
import com.torderia.android.xmap.ui.viewmodel.RewardViewModel
import com.torderia.android.xmap.util.SessionManager
import com.torderia.android.xmap.util.SharedPreferencesUtils
import kotlinx.coroutines.launch
import retrofit2.HttpException

class PromotionActivity : BaseActivity() {
    private lateinit var binding: ActivityPromotionBinding
    /**
     * Holds the SystemClock.elapsedRealtime value of the last accepted share tap, so changes to
     * the wall clock do not affect the debounce.
     */
    private var lastShareClickTime = 0L
    /**
     * Set just before the request coroutine starts, so any tap while the request is pending
     * returns early from sharePromotionLink.
     */
    private var shareRequestInFlight = false
    // Not kept across re-creation, so an earlier balance never reopens the withdrawal by itself.
    private val rewardViewModel = RewardViewModel()
    /**
     * Only the withdraw button sets this, so the opening load and other summaries update the
     * balances without navigating.
     */
    private var withdrawTapped = false

    companion object {
        fun launch(activity: BaseActivity) {
            activity.startActivity(Intent(activity, PromotionActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPromotionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        bindCommissionText()
        binding.btnBack.setOnClickListener { finish() }

        binding.btnShare.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            // Dropped taps leave the timestamp unchanged: with taps at 1000, 1400 and 1700 ms, the
            // second is ignored and the third is accepted because it comes 700 ms after the first.
            if (now - lastShareClickTime < 600L) return@setOnClickListener
            lastShareClickTime = now
            sharePromotionLink()
        }
        binding.btnInvited.setOnClickListener { RewardUserListActivity.launch(this) }
        binding.btnDetails.setOnClickListener { RewardRechargeListActivity.launch(this) }
        binding.btnWithdrawDetails.setOnClickListener { RewardApplyHistoryListActivity.launch(this) }
        // The balance is read afresh; below 50 there is nothing to withdraw, as on RewardHomeActivity.
        binding.btnWithdraw.setOnClickListener {
            withdrawTapped = true
            rewardViewModel.getRewardSummary()
        }
        rewardViewModel.rewardSummaryLiveData.observe(this) {
            // Amounts show two decimals, so 12.5 appears as 12.50, and the decimal separator
            // follows the device's default locale.
            binding.tvBalance.text = "%.2f".format(it.remainRewardAmount)
            binding.tvWithdrawing.text = "%.2f".format(it.lockRewardAmount)
            binding.tvWithdrawn.text = "%.2f".format(it.totalRewardAmount)
            if (!withdrawTapped) return@observe
            // The flag is cleared before branching, so a later emission cannot launch the
            // withdrawal screen a second time.
            withdrawTapped = false
            // Exactly 50 is enough to withdraw, while 49.99 shows the tip.
            if (it.remainRewardAmount >= 50) {
                RewardApplyActivity.launch(this, it.remainRewardAmount)
            } else {
                showTip(this, "提现金额小于50元")
            }
        }
        rewardViewModel.errorLiveData.observe(this) { showTip(this, it) }
        rewardViewModel.getRewardSummary()
        binding.btnService.setOnClickListener {
            val cm = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // Overwrites whatever the clipboard held with this fixed text.
            cm.setText("123456789")
            showTip(this, "客服联系方式已复制")
        }
    }

    private fun bindCommissionText() {
        val full = getString(R.string.promotion_commission_guide)
        val commissionView = binding.tvCommission
        val span = SpannableString(full)
        val target = "40%"
        val start = full.indexOf(target)
        // From the first "40%" to the end of the text, everything is red and 1.25 times larger; at
        // index 10 in a 30-character string, characters 10 to 29 are styled. Without a match, the
        // text is shown plain.
        if (start >= 0) {
            span.setSpan(
                ForegroundColorSpan(Color.rgb(217, 87, 87)),
                start,
                span.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            span.setSpan(RelativeSizeSpan(1.25f), start, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        commissionView.text = span
    }

    private fun sharePromotionLink() {
        if (shareRequestInFlight) return

        val token = SharedPreferencesUtils.getToken()
        // A blank token or the literal value s ends here with the failure tip, and no request is
        // sent.
        if (token.isBlank() || token == "s") {
            showTip(this, "推广链接获取失败，请稍后重试")
            return
        }

        shareRequestInFlight = true
        lifecycleScope.launch {
            try {
                val response = BaseRetrofitClient().service.getPromotionUrl(token)
                // The activity may have finished while the request was suspended; the UI work is
                // skipped, but finally still resets the flag.
                if (isFinishing || isDestroyed) return@launch
                if (SessionManager.isSessionExpired(response)) {
                    SessionManager.handleExpired()
                    if (!isFinishing && !isDestroyed) {
                        // The tip and the login screen appear only when claimLoginLaunch returns
                        // true.
                        if (SessionManager.claimLoginLaunch()) {
                            showTip(this@PromotionActivity, "登录已过期，请重新登录")
                            LoginActivity.launch(this@PromotionActivity)
                        }
                    }
                    return@launch
                }
                val url = (response.data as? String)?.trim().orEmpty()
                val uri = runCatching { Uri.parse(url) }.getOrNull()
                // The link is accepted only if data is a String that is non-empty after trimming
                // and that parses with an http or https scheme and a non-blank host; an ftp link
                // or one without a host is rejected.
                val isValidHttpUrl = url.isNotEmpty() && uri != null && uri.scheme in setOf("http", "https") && !uri.host.isNullOrBlank()
                // success, the code 00000 and a valid URL are all required before the share intent
                // is built.
                if (!response.success || response.code != "00000" || !isValidHttpUrl) {
                    showTip(this@PromotionActivity, "推广链接获取失败，请稍后重试")
                    return@launch
                }
                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_SUBJECT, "分享子午地图")
                    putExtra(
                        Intent.EXTRA_TEXT,
                        "我正在使用子午地图，地图罗盘、坐向分析等功能非常实用，推荐你下载体验：\n$url"
                    )
                }
                // A failed chooser launch is reported here, so it never reaches the outer catch
                // blocks.
                try {
                    startActivity(Intent.createChooser(intent, "选择分享方式"))
                } catch (e: ActivityNotFoundException) {
                    showTip(this@PromotionActivity, "暂时无法打开分享功能")
                } catch (e: Throwable) {
                    showTip(this@PromotionActivity, "暂时无法打开分享功能")
                }
            } catch (e: HttpException) {
                // When handleHttpException returns true, the error is handled as an expired
                // session rather than as a fetch failure.
                if (SessionManager.handleHttpException(e)) {
                    if (!isFinishing && !isDestroyed && SessionManager.claimLoginLaunch()) {
                        showTip(this@PromotionActivity, "登录已过期，请重新登录")
                        LoginActivity.launch(this@PromotionActivity)
                    }
                } else if (!isFinishing && !isDestroyed) {
                    showTip(this@PromotionActivity, "推广链接获取失败，请稍后重试")
                }
            } catch (e: Throwable) {
                if (!isFinishing && !isDestroyed) {
                    showTip(this@PromotionActivity, "推广链接获取失败，请稍后重试")
                }
            } finally {
                // Runs on every exit path, including the early return@launch paths and
                // cancellation, so sharing works again afterwards.
                shareRequestInFlight = false
            }
        }
    }
}
