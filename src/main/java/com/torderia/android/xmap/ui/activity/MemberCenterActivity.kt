/*
 * Runs a membership purchase screen that loads up to three VIP plans into fixed cards and lets the
 * user pay for the selected plan with WeChat or Alipay, or redeem an activation code. A payment
 * starts by asking the view model to prepare an order; the prepared order then launches the
 * matching payment SDK. After the SDK returns, or when the screen resumes, the activity queries
 * the order status through the view model. The pending order id is kept in PendingAlipayOrderStore
 * or WxPaymentSessionStore, so an unfinished payment can be queried again instead of creating a
 * new order. The flags paymentInProgress and pendingPaymentType, which are shared by every step,
 * decide whether a request may start and which status handler reads the query result.
 */
package com.torderia.android.xmap.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.alipay.sdk.app.PayTask
import com.torderia.android.xmap.R
import com.torderia.android.xmap.bean.PrepareOrderInfo
import com.torderia.android.xmap.bean.VipLevel
import com.torderia.android.xmap.databinding.ActivityMemberCenterBinding
import com.torderia.android.xmap.databinding.DialogActivationCodeBinding
import com.torderia.android.xmap.ui.dialog.showTip
import com.torderia.android.xmap.ui.viewmodel.MemberCenterViewModel
import com.torderia.android.xmap.util.InstallationIdProvider
import com.torderia.android.xmap.util.PendingAlipayOrderStore
import com.torderia.android.xmap.util.SharedPreferencesUtils
import com.torderia.android.xmap.util.WxPaymentSessionStore
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Relies on the inherited mViewModel and on showTip for every user-facing message.
 */
class MemberCenterActivity : BaseDBActivity<MemberCenterViewModel>() {

    companion object {
        /**
         * Starts this screen from any BaseActivity with a plain explicit intent and no extras.
         */
        fun launch(activity: BaseActivity) {
            activity.startActivity(Intent(activity, MemberCenterActivity::class.java))
        }
    }

    private var wxApi: IWXAPI? = null
    /**
     * Holds 0 for WeChat, 1 for Alipay and 2 for activation code, matching the branches in the
     * open-member click handler.
     */
    private var selectedPaymentIndex = 0
    /**
     * Stays null until a loaded plan with a non-null vipId is selected, and while it is null both
     * payment buttons refuse to start.
     */
    private var selectedVipId: Long? = null
    private var vipLevels: List<VipLevel> = emptyList()
    private var vipLevelsLoaded = false
    /**
     * Set when an order is being prepared or queried and cleared by every error or status handler,
     * so only one payment request runs at a time.
     */
    private var paymentInProgress = false
    // 1 = WeChat order, 2 = Alipay order
    private var pendingPaymentType = 0
    /**
     * Keeps the Alipay SDK resultStatus until the next order query finishes, so that a "not yet
     * paid" status can be told apart from a cancel or a network error.
     */
    private var lastAlipayResultStatus: String? = null
    /**
     * Blocks a second activation dialog or request while one is outstanding.
     */
    private var activationInProgress = false
    private var activationDialog: AlertDialog? = null

    private lateinit var binding: ActivityMemberCenterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMemberCenterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initObservers()
        // Plan loading starts only after the observers are registered, so its result or error is
        // received by them.
        mViewModel.loadVipLevels()
    }

    override fun onResume() {
        super.onResume()
        // Prevents recovery from running before onCreate has set up the views.
        if (!::binding.isInitialized) return
        val pendingAlipayOrderId = PendingAlipayOrderStore.get(this)
        when {
            // Alipay recovery comes first: if both stores hold an order, only the Alipay order is
            // queried on this resume. When a payment is already running, this branch is skipped
            // and the WeChat check below is evaluated instead.
            !pendingAlipayOrderId.isNullOrBlank() && !paymentInProgress -> {
                pendingPaymentType = 2
                queryPendingOrder(pendingAlipayOrderId)
            }

            // Inside run, this is the stored WeChat order id. A running payment is queried anyway
            // once the WeChat callback has been recorded, because the pay flow has then returned
            // to the app.
            WxPaymentSessionStore.getOrderId(this).run {
                !isNullOrBlank() && (!paymentInProgress || WxPaymentSessionStore.isCallbackReceived(this@MemberCenterActivity))
            } -> {
                pendingPaymentType = 1
                // showBusyIfInProgress lets the query proceed even though paymentInProgress may
                // still be true from the WeChat launch.
                queryPendingOrder(WxPaymentSessionStore.getOrderId(this), showBusyIfInProgress = true)
            }
        }
    }

    private fun initObservers() {
        mViewModel.vipLevelsLiveData.observe(this) { items ->
            bindVipLevels(items)
        }

        mViewModel.vipLevelsErrorLiveData.observe(this) {
            // On a load error, both payment buttons stay disabled until a later load succeeds.
            vipLevelsLoaded = false
            selectedVipId = null
            updateOpenMemberEnabled()
            showTip("套餐加载失败，请重试")
        }

        // Each one-shot event is acted on only when consume() yields a value, so the same prepared
        // order does not launch the SDK twice.
        mViewModel.orderPreparedLiveData.observe(this) { event ->
            event.consume()?.let { info ->
                launchAlipay(info.orderId, info.orderInfo)
            }
        }

        mViewModel.wechatOrderPreparedLiveData.observe(this) { event ->
            event.consume()?.let { info ->
                launchWechat(info)
            }
        }

        mViewModel.prepareOrderErrorLiveData.observe(this) { event ->
            event.consume()?.let { message ->
                paymentInProgress = false
                updateOpenMemberEnabled()
                showTip(message.ifBlank { "创建支付订单失败" })
            }
        }

        // pendingPaymentType, set by whichever step started the query, routes the result. Any
        // value other than 1 is handled as an Alipay order.
        mViewModel.orderStatusLiveData.observe(this) { event ->
            event.consume()?.let { info ->
                if (pendingPaymentType == 1) {
                    handleWechatOrderStatus(info.rechargeStatus)
                } else {
                    handleOrderStatus(info.rechargeStatus)
                }
            }
        }

        mViewModel.queryOrderErrorLiveData.observe(this) { event ->
            event.consume()?.let { message ->
                paymentInProgress = false
                updateOpenMemberEnabled()
                showTip(message.ifBlank { "查询支付结果失败，请稍后重试" })
            }
        }

        mViewModel.activationSuccessLiveData.observe(this) {
            activationInProgress = false
            activationDialog?.dismiss()
            activationDialog = null
            showTip("激活成功")
        }

        // Keeps the dialog open and re-enables its confirm button so the user can correct the code
        // and retry.
        mViewModel.activationErrorLiveData.observe(this) { message ->
            activationInProgress = false
            activationDialog?.findViewById<View>(R.id.btnConfirm)?.isEnabled = true
            showTip(message.ifBlank { "激活失败，请稍后重试" })
        }
    }

    private fun initView() {
        binding.btnBack.setOnClickListener { finish() }

        binding.planMonthly.setOnClickListener { selectPlan(0) }
        binding.planYearly.setOnClickListener { selectPlan(1) }
        binding.planLifetime.setOnClickListener { selectPlan(2) }
        // No plans are loaded yet at this point, so this only styles the first card and leaves
        // selectedVipId null.
        selectPlan(0)

        binding.payWechatRow.setOnClickListener {
            selectPayment(0)
        }

        binding.payAlipayRow.setOnClickListener {
            selectPayment(1)
        }
        // Picking the activation row or its radio button also opens the code dialog right away, so
        // the open-member button is not needed for this route.
        binding.payActivationRow.setOnClickListener {
            selectPayment(2)
            showActivationCodeDialog()
        }
        binding.rbWechat.setOnClickListener {
            selectPayment(0)
        }
        binding.rbAlipay.setOnClickListener {
            selectPayment(1)
        }
        binding.rbActivation.setOnClickListener {
            selectPayment(2)
            showActivationCodeDialog()
        }
        selectPayment(0)

        // Colours the text from the opening book-title bracket to the end of the string, which
        // covers the agreement name.
        binding.tvAgreement.text = "购买即视为同意《堪水罗盘卫星地图会员服务协议》".let {
            SpannableString(it).apply {
                val start = it.indexOf('《')
                val end = it.length
                setSpan(
                    ForegroundColorSpan(Color.parseColor("#F29A2E")),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        binding.tvAgreement.setOnClickListener {
            ContactWebViewActivity.launch(
                this,
                "http://api.membermap.example/service_vip.html",
                "会员服务协议"
            )
        }

        binding.btnOpenMember.setOnClickListener {
            // Indexes 0, 1 and 2 are the only values selectPayment receives, so the else branch
            // covers no current input.
            when (selectedPaymentIndex) {
                0 -> startWechatPayment()
                1 -> startAlipayPayment()
                2 -> showActivationCodeDialog()
                else -> showTip("支付功能暂未接入")
            }
        }
    }

    /**
     * Highlights the chosen card and its title and price texts, then takes the plan id at the same
     * index. An index with no loaded plan leaves selectedVipId null, which disables paying.
     */
    private fun selectPlan(selectedIndex: Int) {
        val cards = listOf(binding.planMonthly, binding.planYearly, binding.planLifetime)
        val titles = listOf(
            listOf(binding.tvMonthlyTitle, binding.tvMonthlyPrice),
            listOf(binding.tvYearlyTitle, binding.tvYearlyPrice),
            listOf(binding.tvLifetimeTitle, binding.tvLifetimePrice)
        )
        cards.forEachIndexed { index, card ->
            val selected = index == selectedIndex
            card.isSelected = selected
            val color = if (selected) Color.parseColor("#F29A2E") else Color.parseColor("#222222")
            titles[index].forEach { it.setTextColor(color) }
        }
        selectedVipId = vipLevels.getOrNull(selectedIndex)?.vipId
        updateOpenMemberEnabled()
    }

    private fun selectPayment(selectedIndex: Int) {
        selectedPaymentIndex = selectedIndex
        binding.rbWechat.isChecked = selectedIndex == 0
        binding.rbAlipay.isChecked = selectedIndex == 1
        binding.rbActivation.isChecked = selectedIndex == 2
        updateOpenMemberEnabled()
    }

    /**
     * Only the first three levels are shown, one per fixed card. With two levels, for example, the
     * third card is disabled at half opacity and shows "--" for both name and price.
     */
    private fun bindVipLevels(levels: List<VipLevel>) {
        vipLevels = levels.take(3)
        vipLevelsLoaded = vipLevels.isNotEmpty()
        val cards = listOf(binding.planMonthly, binding.planYearly, binding.planLifetime)
        val titleViews = listOf(binding.tvMonthlyTitle, binding.tvYearlyTitle, binding.tvLifetimeTitle)
        val priceViews = listOf(binding.tvMonthlyPrice, binding.tvYearlyPrice, binding.tvLifetimePrice)

        cards.indices.forEach { index ->
            val item = vipLevels.getOrNull(index)
            // A level without a vipId is shown but disabled, and selecting its index would still
            // produce a null selectedVipId.
            val enabled = item?.vipId != null
            cards[index].isEnabled = enabled
            cards[index].alpha = if (enabled) 1f else 0.5f
            titleViews[index].text = item?.vipName.orEmpty().ifBlank { "--" }
            priceViews[index].text = item?.vipPrice?.toPlainString() ?: "--"
        }
        // Resets the selection to the first card, so a reload always replaces any earlier choice
        // with the first plan's id.
        selectPlan(0)
    }

    private fun updateOpenMemberEnabled() {
        if (!::binding.isInitialized) return
        val enabled = when {
            // Activation-code mode needs no loaded plan and ignores any payment in progress, so
            // the button stays usable for it.
            selectedPaymentIndex == 2 -> true
            paymentInProgress -> false
            !vipLevelsLoaded || selectedVipId == null -> false
            else -> true
        }
        binding.btnOpenMember.isEnabled = enabled
        binding.btnOpenMember.alpha = if (enabled) 1f else 0.5f
    }

    /**
     * An unfinished Alipay order is re-queried instead of creating a new one. The user may need to
     * press again after that order is resolved to start a fresh purchase.
     */
    private fun startAlipayPayment() {
        if (paymentInProgress) return
        // Without a usable token this opens login and stops.
        val token = currentTokenOrLogin() ?: return
        val pendingOrderId = PendingAlipayOrderStore.get(this)
        if (!pendingOrderId.isNullOrBlank()) {
            pendingPaymentType = 2
            queryPendingOrder(pendingOrderId)
            return
        }
        val vipId = selectedVipId
        if (!vipLevelsLoaded || vipId == null) {
            showTip("套餐加载失败，请重试")
            return
        }

        // Set before the request, so repeated taps return early at the paymentInProgress check
        // above until an observer clears the flag.
        paymentInProgress = true
        pendingPaymentType = 2
        updateOpenMemberEnabled()
        mViewModel.prepareAlipayOrder(token, vipId)
    }

    private fun startWechatPayment() {
        if (paymentInProgress) return
        val token = currentTokenOrLogin() ?: return
        val pendingOrderId = WxPaymentSessionStore.getOrderId(this)
        if (!pendingOrderId.isNullOrBlank()) {
            pendingPaymentType = 1
            queryPendingOrder(pendingOrderId)
            return
        }
        val vipId = selectedVipId
        if (!vipLevelsLoaded || vipId == null) {
            showTip("套餐加载失败，请重试")
            return
        }

        // This check runs before an order is created, so a device without a suitable WeChat never
        // gets a server order. No app id is passed here, because it comes later with the prepared
        // order.
        val api = WXAPIFactory.createWXAPI(this, null, true)
        // WeChat must be installed and new enough to support payment
        val isSupported = api.isWXAppInstalled && api.wxAppSupportAPI >= 570425345
        if (!isSupported) {
            showTip("请安装支持支付的微信后重试")
            return
        }

        paymentInProgress = true
        pendingPaymentType = 1
        updateOpenMemberEnabled()
        mViewModel.prepareWechatOrder(token, vipId)
    }

    private fun launchWechat(info: PrepareOrderInfo) {
        val appId = info.appid
        val wxOrderId = info.orderId
        // All eight PayReq fields must be present. If any is missing, the payment is abandoned and
        // nothing is saved to the session store.
        if (
            appId.isNullOrBlank() ||
            wxOrderId.isNullOrBlank() ||
            info.partnerid.isNullOrBlank() ||
            info.prepayid.isNullOrBlank() ||
            info.packageStr.isNullOrBlank() ||
            info.noncestr.isNullOrBlank() ||
            info.timestamp.isNullOrBlank() ||
            info.sign.isNullOrBlank()
        ) {
            paymentInProgress = false
            updateOpenMemberEnabled()
            showTip("创建支付订单失败")
            return
        }
        val api = WXAPIFactory.createWXAPI(this, appId, true)
        val isSupported = api.isWXAppInstalled && api.wxAppSupportAPI >= 570425345
        if (!isSupported) {
            paymentInProgress = false
            updateOpenMemberEnabled()
            showTip("请安装支持支付的微信后重试")
            return
        }
        // The app is registered with the app id that came with the order, and the session is saved
        // before the request is sent. A resume after returning from WeChat can then find the order
        // to query.
        api.registerApp(appId)
        WxPaymentSessionStore.save(this, wxOrderId, appId)

        val request = PayReq()
        request.appId = appId
        request.partnerId = info.partnerid
        request.prepayId = info.prepayid
        request.packageValue = info.packageStr
        request.nonceStr = info.noncestr
        request.timeStamp = info.timestamp
        request.sign = info.sign

        wxApi = api
        // sendReq returning false means WeChat was not opened, so the saved session is cleared
        // again and no stale order is re-queried on resume.
        val sent = api.sendReq(request)
        if (!sent) {
            WxPaymentSessionStore.clear(this)
            paymentInProgress = false
            updateOpenMemberEnabled()
            showTip("无法唤起微信支付")
        }
    }

    private fun launchAlipay(orderId: String?, orderInfo: String?) {
        if (orderId.isNullOrBlank() || orderInfo.isNullOrBlank()) {
            paymentInProgress = false
            updateOpenMemberEnabled()
            showTip("创建支付订单失败")
            return
        }
        // The order id is stored before the SDK call, so onResume can still query it if the
        // activity is recreated while Alipay is open.
        PendingAlipayOrderStore.save(this, orderId)

        lifecycleScope.launch {
            try {
                // payV2 blocks until the Alipay flow ends, so it runs on the IO dispatcher while
                // the result is handled back on the lifecycle scope.
                val result = withContext(Dispatchers.IO) {
                    PayTask(this@MemberCenterActivity).payV2(orderInfo, true)
                }
                lastAlipayResultStatus = result["resultStatus"]
                // The tips for 6001, 6002 and 8000 only describe the SDK outcome. The order is
                // queried in every case because the server status, not the SDK result, decides
                // what happens to the stored order.
                when (lastAlipayResultStatus) {
                    "6001" -> showTip("用户取消支付")
                    "6002" -> showTip("网络连接异常")
                    "8000" -> showTip("支付结果确认中")
                }
                queryPendingOrder(orderId, showBusyIfInProgress = true)
            } catch (_: Exception) {
                showTip("支付宝调用失败，请稍后查询订单")
                queryPendingOrder(orderId, showBusyIfInProgress = true)
            }
        }
    }

    /**
     * Skips a new query while a payment is running unless the caller asks to go ahead. For
     * example, after Alipay returns, paymentInProgress is still true from startAlipayPayment, so
     * launchAlipay passes true.
     */
    private fun queryPendingOrder(orderId: String, showBusyIfInProgress: Boolean = false) {
        if (paymentInProgress && !showBusyIfInProgress) return
        val token = currentTokenOrLogin() ?: return
        paymentInProgress = true
        updateOpenMemberEnabled()
        mViewModel.queryOrder(token, orderId)
    }

    // rechargeStatus: 1 paid, 2 cancelled, 3 failed, 0 not yet paid
    private fun handleWechatOrderStatus(rechargeStatus: Int?) {
        paymentInProgress = false
        when (rechargeStatus) {
            1 -> {
                WxPaymentSessionStore.clear(this)
                // Auth info is refreshed only with a real token, using the same "s" exclusion as
                // currentTokenOrLogin. It is refreshed after a successful payment, presumably to
                // pick up the new membership.
                SharedPreferencesUtils.getToken().takeIf {
                    !it.isNullOrBlank() && it != "s"
                }?.let(mViewModel::refreshAuthInfoAfterPayment)
                showTip("支付成功")
            }
            2 -> {
                WxPaymentSessionStore.clear(this)
                showTip("订单已取消")
            }
            3 -> {
                WxPaymentSessionStore.clear(this)
                showTip("支付失败")
            }
            0 -> {
                // A recorded WeChat callback with a server status of 0 is treated as the user
                // leaving payment, so the session is cleared. Without a callback, the order is
                // kept for later queries.
                if (WxPaymentSessionStore.isCallbackReceived(this)) {
                    WxPaymentSessionStore.clear(this)
                    showTip("用户取消支付")
                } else {
                    showTip("订单尚未支付，可稍后继续查询")
                }
            }
            else -> showTip("支付状态未知，请稍后重试")
        }
        updateOpenMemberEnabled()
    }

    private fun handleOrderStatus(rechargeStatus: Int?) {
        paymentInProgress = false
        when (rechargeStatus) {
            1 -> {
                PendingAlipayOrderStore.clear(this)
                SharedPreferencesUtils.getToken().takeIf {
                    !it.isNullOrBlank() && it != "s"
                }?.let(mViewModel::refreshAuthInfoAfterPayment)
                showTip("支付成功")
            }
            2 -> {
                PendingAlipayOrderStore.clear(this)
                showTip("订单已取消")
            }
            3 -> {
                PendingAlipayOrderStore.clear(this)
                showTip("支付失败")
            }
            0 -> {
                // With status 0, a cancel reported by the SDK (6001) drops the stored order
                // without a second tip, because launchAlipay already showed one. A network error
                // (6002) keeps the order silently, and any other result keeps it and tells the
                // user to check later.
                when (lastAlipayResultStatus) {
                    "6001" -> PendingAlipayOrderStore.clear(this)
                    "6002" -> Unit
                    else -> showTip("订单尚未支付，稍后可继续查询")
                }
            }
            else -> showTip("支付状态未知，请稍后重试")
        }
        // Cleared so that a later query started from onResume does not reuse this SDK result.
        lastAlipayResultStatus = null
        updateOpenMemberEnabled()
    }

    // "s" is treated as a missing token
    private fun currentTokenOrLogin(): String? {
        val token = SharedPreferencesUtils.getToken()
        if (!token.isNullOrBlank() && token != "s") {
            return token
        }
        LoginActivity.launch(this)
        return null
    }

    /**
     * The token is read once here and then used by the confirm click, so the request uses the
     * login state at the time the dialog opened.
     */
    private fun showActivationCodeDialog() {
        if (activationInProgress) return
        val token = SharedPreferencesUtils.getToken()
        if (token.isNullOrBlank() || token == "s") {
            LoginActivity.launch(this)
            return
        }

        val dialogBinding = DialogActivationCodeBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(this)
            .setView(dialogBinding.root)
            .create()
        // Kept so the activation observers can dismiss the dialog or re-enable its button.
        activationDialog = dialog
        dialog.setOnShowListener {
            dialog.window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setDimAmount(0.55f)
                addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                // The dialog width is 84% of the screen, so a 1080-pixel-wide display gives 907
                // pixels, and the height wraps the content.
                setLayout(
                    (resources.displayMetrics.widthPixels * 0.84f).toInt(),
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            }
            dialogBinding.etActivationCode.requestFocus()
            // Posting the keyboard request lets it run after the focus change has been applied to
            // the newly shown window.
            dialogBinding.etActivationCode.post {
                (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                    ?.showSoftInput(dialogBinding.etActivationCode, InputMethodManager.SHOW_IMPLICIT)
            }
        }
        dialogBinding.btnCancel.setOnClickListener { dialog.dismiss() }
        dialogBinding.btnConfirm.setOnClickListener {
            val code = dialogBinding.etActivationCode.text.toString().trim()
            if (code.isEmpty()) {
                showTip("请输入激活码")
                return@setOnClickListener
            }
            // The flag and the disabled button stay set until an activation observer reports
            // success or error.
            activationInProgress = true
            dialogBinding.btnConfirm.isEnabled = false
            handleActivationCode(code, token)
        }
        dialog.show()
    }

    /**
     * Sends the code with the installation id from InstallationIdProvider and the token captured
     * when the dialog opened.
     */
    private fun handleActivationCode(activationCode: String, token: String) {
        mViewModel.activate(
            activationCode.trim(),
            InstallationIdProvider.get(this),
            token
        )
    }
}
