/*
 * Lists the users tied to rewards through RewardViewModel, and when there are none, replaces the
 * list with a share prompt. The prompt's button asks the view model for a share URL, and the URL
 * observer loads it into a ShareBottomSelector shown in a BottomSheetDialog that is built on first
 * use. The dialog closes through the selector's close callback or when a WeChatEvent arrives over
 * EventBus. The activity registers with EventBus in initView and unregisters in onDestroy. Loads
 * run behind a loading dialog, and each result or error ends it.
 */
package com.torderia.android.xmap.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.torderia.android.xmap.bean.RewardUserBean
import com.torderia.android.xmap.databinding.ActivityUserListBinding
import com.torderia.android.xmap.event.WeChatEvent
import com.torderia.android.xmap.ui.adapter.UserListAdapter
import com.torderia.android.xmap.ui.dialog.showTip
import com.torderia.android.xmap.ui.view.ShareBottomSelector
import com.torderia.android.xmap.ui.viewmodel.RewardViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RewardUserListActivity : BaseDBActivity<RewardViewModel>() {
    private lateinit var binding: ActivityUserListBinding

    private var adapter: UserListAdapter? = null

    /**
     * The adapter keeps a reference to this list, so it is refilled in place and never reassigned.
     */
    private var list: ArrayList<RewardUserBean> = ArrayList()

    private val shareBottomSelectorContentView by lazy {
        ShareBottomSelector(this)
    }

    /**
     * Reading this property also creates the selector view, which becomes the dialog's content;
     * its close callback dismisses this same dialog through this@apply.
     */
    private val shareDialog by lazy {
        BottomSheetDialog(this).apply {
            shareBottomSelectorContentView.setOnShareListener(object :
                ShareBottomSelector.OnShareListener {
                override fun close() {
                    this@apply.dismiss()
                }
            })
            setContentView(shareBottomSelectorContentView)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
        initObserver()
        initEvent()
    }


    private fun initObserver() {
        mViewModel.rewardUserListLiveData.observe(this) {
            if (it != null) {
                list.clear()
                list.addAll(it)
                adapter?.notifyDataSetChanged()
            }
            // A null or empty result shows the share title and button and hides the refresh layout
            // with the list inside it. For example, an empty list leaves only the share prompt on
            // screen.
            if (it == null || it.isEmpty()) {
                binding.tvShareTitle.visibility = View.VISIBLE
                binding.btnShare.visibility = View.VISIBLE
                binding.refreshLayout.visibility = View.GONE
            } else {
                binding.tvShareTitle.visibility = View.GONE
                binding.btnShare.visibility = View.GONE
                binding.refreshLayout.visibility = View.VISIBLE
            }
            hideLoading()
            binding.refreshLayout.isRefreshing = false
        }
        // Every value posted here sets the URL and opens the dialog again.
        mViewModel.rewardUrlLiveData.observe(this) {
            shareBottomSelectorContentView.setShareUrl(it)
            shareDialog.show()
            hideLoading()
        }
        mViewModel.errorLiveData.observe(this) {
            hideLoading()
            showTip(this@RewardUserListActivity, it)
        }
    }

    private fun initView() {
        EventBus.getDefault().register(this)
        binding.rvUserList.layoutManager = LinearLayoutManager(this)
        adapter = UserListAdapter(list)
        binding.rvUserList.adapter = adapter
        showLoading("", "加载中。。。", true, false)
        mViewModel.getRewardUserList()
    }

    private fun initEvent() {
        binding.refreshLayout.setOnRefreshListener {
            mViewModel.getRewardUserList()
        }
        binding.btnShare.setOnClickListener {
            mViewModel.getShareUrl()
        }
        binding.btnBack.setOnClickListener {
            finish()
        }
    }

    /**
     * MAIN mode delivers the event on the main thread, where the dialog can be dismissed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWechat(event: WeChatEvent) {
        shareDialog.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the register call in initView; without it, EventBus would keep a
        // reference to the destroyed activity.
        EventBus.getDefault().unregister(this)
    }

    companion object {
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, RewardUserListActivity::class.java))
        }
    }

}
