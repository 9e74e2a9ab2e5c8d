/*
 * Shows the account screen: login state, membership card, counts of saved items, and links to
 * other screens. Each onResume redraws the screen from stored credentials and the cached
 * membership status. It then recounts ObjectBox entities on the IO dispatcher and, when logged in,
 * asks the view model for fresh auth info, whose LiveData result redraws the membership card. The
 * default EventBus is registered in onCreate and unregistered in onDestroy. Focus events close the
 * screen, and a session-expired event redraws it and may open login.
 */
package com.torderia.android.xmap.ui.activity

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.util.TypedValue
import android.view.View
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.torderia.android.xmap.databinding.ActivityMineBinding
import com.torderia.android.xmap.event.DrawInfoFocus
import com.torderia.android.xmap.event.FavorInfoFocus
import com.torderia.android.xmap.event.LogoutEvent
import com.torderia.android.xmap.event.SessionExpiredEvent
import com.torderia.android.xmap.ui.dialog.showConfirmDialog
import com.torderia.android.xmap.ui.dialog.showTip
import com.torderia.android.xmap.ui.viewmodel.MineViewModel
import com.torderia.android.xmap.util.MembershipUtils
import com.torderia.android.xmap.util.SessionManager
import com.torderia.android.xmap.util.SessionUtil
import com.torderia.android.xmap.util.SharedPreferencesUtils
import com.torderia.android.xmap.util.ObjectBox
import com.torderia.android.xmap.vo.DrawListInfo
import com.torderia.android.xmap.vo.DrawListInfo_
import com.torderia.android.xmap.vo.FavorInfo
import com.torderia.android.xmap.vo.MeasureInfo
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineActivity : BaseDBActivity<MineViewModel>() {

    private lateinit var binding: ActivityMineBinding

    companion object {
        fun launch(activity: BaseActivity) {
            activity.startActivity(Intent(activity, MineActivity::class.java))
        }
    }

    /**
     * Elapsed-realtime of the last accepted partner-promotion tap, used to drop quick repeats;
     * starting at 0 lets the first tap through.
     */
    private var lastPartnerClickTime = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMineBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initObserver()
        // Registered here and removed in onDestroy, so the three @Subscribe handlers only receive
        // events between those two calls.
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        // Local state is drawn first so the card shows cached values at once; the auth refresh
        // below can replace them later through the observer.
        renderLocalState()
        refreshFavoriteCounts()
        if (isLoggedIn()) {
            mViewModel.refreshAuthInfo()
        }
    }

    private fun initObserver() {
        // Every emission recomputes the status from isVip and the two date fields, overwriting
        // whatever renderLocalState drew.
        mViewModel.authInfoLiveData.observe(this) { authInfo ->
            renderMembership(MembershipUtils.evaluate(authInfo.isVip, authInfo.memberExpireTime, authInfo.validEnd))
        }
    }

    /**
     * The suppression covers the deprecated ClipboardManager.setText call in the contact handler.
     */
    @Suppress("DEPRECATION")
    private fun initView() {
        binding.tvVersionName.text = "V${SessionUtil.getInstance().getVersionName()}"

        binding.btnBack.setOnClickListener {
            finish()
        }

        binding.vUserCard.setOnClickListener {
            if (!isLoggedIn()) LoginActivity.launch(this)
        }

        binding.vMembership.setOnClickListener {
            MemberCenterActivity.launch(this)
        }

        binding.btnOpenMember.setOnClickListener {
            MemberCenterActivity.launch(this)
        }

        binding.layoutPartnerPromotion.setOnClickListener {
            // ignore repeated taps within 600 ms
            val now = SystemClock.elapsedRealtime()
            // The timestamp is updated only on accepted taps. For example, taps at 1000 and 1400
            // ms leave the second ignored (400 < 600), while a third at 1700 ms is accepted (700 ≥
            // 600).
            if (now - lastPartnerClickTime < 600L) return@setOnClickListener
            lastPartnerClickTime = now
            if (isLoggedIn()) {
                PromotionActivity.launch(this)
            } else {
                LoginActivity.launch(this)
            }
        }

        binding.vContact.setOnClickListener {
            val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cmb.setText("123456789")
            showTip(this, "QQ123456789已复制到剪切板")
        }

        binding.vUserAgreement.setOnClickListener {
            ContactWebViewActivity.launch(this, "http://mgr.example/user-agreement.html", "用户服务协议")
        }

        binding.vPrivacyPolicy.setOnClickListener {
            ContactWebViewActivity.launch(this, "http://mgr.example/privacy.html", "隐私政策")
        }

        binding.vDeleteAccount.setOnClickListener {
            showTip(this, "注销账号功能暂未提供")
        }

        binding.btnLogout.setOnClickListener {
            showConfirmDialog(this, "确定要退出当前账号吗？") { di, _ ->
                di.dismiss()
                logout()
            }
        }

        // All three rows open the same screen.
        binding.vMyAnnotations.setOnClickListener {
            MyFavorActivity.launch(this)
        }
        binding.vMyDrawings.setOnClickListener {
            MyFavorActivity.launch(this)
        }
        binding.vMyMeasurements.setOnClickListener {
            MyFavorActivity.launch(this)
        }
        binding.vMyCommission.setOnClickListener {
            // Unlike the user card, this row and the partner row send logged-out users to login
            // instead of doing nothing.
            if (isLoggedIn()) RewardHomeActivity.launch(this) else LoginActivity.launch(this)
        }
    }

    private fun renderLocalState() {
        val loggedIn = isLoggedIn()
        // The last stored account is shown as the user name.
        binding.tvLogin.text = if (loggedIn) SharedPreferencesUtils.getLastAccount() else "请登录"
        binding.btnLogout.visibility = if (loggedIn) View.VISIBLE else View.GONE

        if (loggedIn) {
            renderMembership(MembershipUtils.currentStatus())
        } else {
            // When logged out, the card always shows the inactive layout, whatever membership data
            // is cached.
            renderMembership(MembershipUtils.Status(false, null))
        }
    }

    private fun refreshFavoriteCounts() {
        val account = SharedPreferencesUtils.getLastAccount()
        // lifecycleScope runs on the main thread, so the counting is moved to IO and the view
        // updates after withContext return on main. The job is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            val counts = withContext(Dispatchers.IO) {
                // Favorite and measurement counts cover every stored row. Only the drawing count
                // is filtered to the current account, using a case-sensitive match.
                val favoriteCount = ObjectBox.store.boxFor(FavorInfo::class.java).count()
                val measureCount = ObjectBox.store.boxFor(MeasureInfo::class.java).count()
                val drawingCount = ObjectBox.store.boxFor(DrawListInfo::class.java)
                    .query(DrawListInfo_.account.equal(account, QueryBuilder.StringOrder.CASE_SENSITIVE))
                    .build()
                    .count()
                Triple(favoriteCount, measureCount, drawingCount)
            }
            binding.tvAnnotationCount.text = counts.first.toString()
            binding.tvMeasurementCount.text = counts.second.toString()
            binding.tvDrawingCount.text = counts.third.toString()
        }
    }

    private fun renderMembership(status: MembershipUtils.Status) {
        val isActive = status.isActive
        // The layout is resized before the text is set, so both branches start from matching
        // sizes.
        applyMembershipLayout(isActive)
        if (isActive) {
            binding.tvMembershipStatus.text = "会员"
            val effectiveExpiry = status.effectiveExpiry
            // A null expiry still shows the label, with dashes in place of the date.
            binding.tvMembershipExpiry.text = if (effectiveExpiry == null) "到期日期：--" else "到期日期：${formatDate(effectiveExpiry)}"
            binding.tvMembershipExpiry.visibility = View.VISIBLE
            binding.btnOpenMember.visibility = View.GONE
        } else {
            binding.tvMembershipStatus.text = "您还不是会员"
            binding.tvMembershipExpiry.visibility = View.GONE
            binding.btnOpenMember.visibility = View.VISIBLE
        }
    }

    private fun applyMembershipLayout(isVip: Boolean) {
        binding.vMembership.updateLayoutParams {
            // Sizes are given in dp and converted per device. An active member gets a taller card,
            // a larger icon and larger status text than a non-member.
            height = dp(if (isVip) 76 else 58)
        }
        binding.ivMembershipIcon.updateLayoutParams {
            width = dp(if (isVip) 48 else 34)
            height = dp(if (isVip) 48 else 34)
        }
        binding.tvMembershipStatus.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            if (isVip) 22f else 17f
        )
        binding.tvMembershipExpiry.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
    }

    /**
     * Truncates rather than rounds. At density 2.75, 76 dp gives 209 px and 34 dp gives 93 px
     * (93.5 truncated).
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()

    private fun formatDate(value: String): String {
        // Cuts at the first 'T' or space. For example, "xxxx-xx-xx hh:mm" becomes "xxxx-xx-xx",
        // and the first 10 characters are kept. If fewer than 10 remain, the untouched input is
        // returned instead, so "12/3" stays "12/3".
        val normalized = value.substringBefore('T').substringBefore(' ')
        return if (normalized.length >= 10) normalized.take(10) else value
    }

    /**
     * Logged in requires a non-blank account and a non-blank token. A token equal to the literal
     * "s" also counts as logged out.
     */
    private fun isLoggedIn(): Boolean {
        val token = SharedPreferencesUtils.getToken()
        return SharedPreferencesUtils.getLastAccount().isNotBlank() &&
                token.isNotBlank() &&
                token != "s"
    }

    private fun logout() {
        // Credentials are cleared before the event is posted, so subscribers already see the
        // logged-out state. This screen then opens login and finishes itself.
        SharedPreferencesUtils.clearLoginCredentials()
        EventBus.getDefault().post(LogoutEvent())
        LoginActivity.launch(this)
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFavorFocus(event: FavorInfoFocus) {
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSessionExpired(event: SessionExpiredEvent) {
        // The screen is redrawn first, so it reflects the logged-out state even when login is not
        // launched here.
        renderLocalState()
        // Login is launched only when this activity is not finishing and
        // SessionManager.claimLoginLaunch() returns true.
        if (!isFinishing && SessionManager.claimLoginLaunch()) {
            showTip(this, "登录已过期，请重新登录")
            LoginActivity.launch(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDrawInfoFocus(event: DrawInfoFocus) {
        finish()
    }

    override fun onDestroy() {
        // The isRegistered check keeps unregister from running for an instance that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
