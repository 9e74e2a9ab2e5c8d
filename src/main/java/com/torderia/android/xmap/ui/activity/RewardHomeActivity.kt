/*
 * Shows reward amounts from RewardViewModel and links to the withdrawal, recharge-list, user-list
 * and history screens. Button taps and pull-to-refresh call the view model. Its LiveData results
 * fill the views and cache the latest summary for the withdrawal check. The activity registers
 * with EventBus in onCreate and unregisters in onDestroy. Between those calls, a WeChatEvent
 * closes the share dialog and an ApplyEvent reloads the summary. The support row copies a fixed
 * number to the clipboard.
 */
package com.torderia.android.xmap.ui.activity

import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import com.torderia.android.xmap.bean.RewardSummaryBean
import com.torderia.android.xmap.databinding.ActivityRewardHomeBinding
import com.torderia.android.xmap.event.ApplyEvent
import com.torderia.android.xmap.event.WeChatEvent
import com.torderia.android.xmap.ui.dialog.showTip
import com.torderia.android.xmap.ui.view.ShareBottomSelector
import com.torderia.android.xmap.ui.viewmodel.RewardViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RewardHomeActivity : BaseDBActivity<RewardViewModel>() {


    private lateinit var binding: ActivityRewardHomeBinding

    /**
     * This holds the latest summary result and is null until one arrives; until then the
     * withdrawal row only shows the tip.
     */
    private var rewardSummaryBean: RewardSummaryBean? = null

    private val shareBottomSelectorContentView: ShareBottomSelector by lazy {
        ShareBottomSelector(this)
    }
    /**
     * The dialog is created lazily on first use, and the selector's close callback dismisses it.
     */
    private val shareDialog: BottomSheetDialog by lazy {
        BottomSheetDialog(this).apply {
            shareBottomSelectorContentView.setOnShareListener(object :
                ShareBottomSelector.OnShareListener {
                override fun close() {
                    dismiss()
                }
            })
            setContentView(shareBottomSelectorContentView)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRewardHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        EventBus.getDefault().register(this)
        initView()
        initObserver()
    }

    private fun initView() {
        // The request starts before initObserver attaches observers; LiveData hands an already-set
        // value to an observer once it becomes active.
        mViewModel.getRewardSummary()
        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.refreshLayout.setOnRefreshListener {
            mViewModel.getRewardSummary()
        }
        binding.btnShare.setOnClickListener {
            mViewModel.getShareUrl()
        }
        binding.lytApply.setOnClickListener {
            if(rewardSummaryBean != null) {
                // Withdrawal needs a known remaining amount of at least 50. For example, exactly
                // 50 opens RewardApplyActivity with that amount, while anything lower shows the
                // tip.
                if (rewardSummaryBean?.remainRewardAmount != null && rewardSummaryBean?.remainRewardAmount!! >= 50 ) {
                    RewardApplyActivity.launch(this, rewardSummaryBean?.remainRewardAmount!!)
                } else {
                    showTip(this, "提现金额小于50元")
                }
            } else {
                // A missing summary gets the same tip as a low balance.
                showTip(this, "提现金额小于50元")
            }
        }

        binding.lytToRechargeList.setOnClickListener {
            RewardRechargeListActivity.launch(this)
        }

        binding.lytToUserList.setOnClickListener {
            RewardUserListActivity.launch(this)
        }

        binding.lytToApplyHistoryList.setOnClickListener {
            RewardApplyHistoryListActivity.launch(this)
        }

        binding.lytUserService.setOnClickListener {

            val cmb = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            cmb.text = "123456789"
            showTip(this, "QQ号123456789已复制到剪切板")
        }

    }


    private fun initObserver() {
        // Each share URL result is passed to the selector before the dialog opens, so the dialog
        // shows the newest link.
        mViewModel.rewardUrlLiveData.observe(this) {
            shareBottomSelectorContentView.setShareUrl(it)
            shareDialog.show()
            hideLoading()
        }

        mViewModel.rewardSummaryLiveData.observe(this) {
            binding.tvBalance.text = "${it.remainRewardAmount}元"
            binding.tvExtracting.text = "${it.lockRewardAmount}元"
            binding.tvExtract.text = "${it.totalRewardAmount}元"
            binding.tvCommission.text = "${it.divideRate}%"
            // The summary is cached here so the withdrawal row checks the figures currently shown.
            rewardSummaryBean = it
            hideLoading()
            binding.refreshLayout.isRefreshing = false
        }

        mViewModel.rewardApplyLiveData.observe(this){
            showTip(this, "提现申请成功")
            // After a successful application, the summary is fetched again so the displayed
            // amounts are refreshed.
            mViewModel.getRewardSummary()
        }

        // Any request failure stops both the loading dialog and the refresh spinner, so a failed
        // refresh does not leave the spinner running.
        mViewModel.errorLiveData.observe(this) {
            hideLoading()
            binding.refreshLayout.isRefreshing = false
            showTip(this, it)
        }
    }

    /**
     * EventBus消息处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWechat(event: WeChatEvent) {
            // ThreadMode.MAIN delivers this on the UI thread. If sharing was never opened, this
            // first access creates the dialog only to dismiss it.
            shareDialog.dismiss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onApply(event: ApplyEvent) {
        // The summary observer hides this loading dialog when new figures arrive, and the error
        // observer hides it on failure.
        showLoading("", "加载中。。。", true, false)
        mViewModel.getRewardSummary()
    }


    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the register call in onCreate; without it EventBus would keep delivering
        // events to the destroyed activity.
        EventBus.getDefault().unregister(this)
    }

    companion object{
        /**
         * Unlike the history screen's launcher, this one requires a BaseActivity caller rather
         * than any Activity.
         */
        fun launch(activity: BaseActivity){
            activity.startActivity(Intent(activity, RewardHomeActivity::class.java))
        }
    }


}
