/*
 * Shows a scrolling list of reward recharge records fetched through RewardViewModel, with
 * pull-to-refresh and a back button. onCreate inflates the layout, then initView starts the first
 * request behind a loading dialog before initObserver attaches observers. Results are copied into
 * the list the adapter holds, and each result or error ends the loading dialog.
 */
package com.torderia.android.xmap.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.torderia.android.xmap.bean.RewardRechargeBean
import com.torderia.android.xmap.databinding.ActivityRechargeListBinding
import com.torderia.android.xmap.ui.adapter.RechargeListAdapter
import com.torderia.android.xmap.ui.dialog.showTip
import com.torderia.android.xmap.ui.viewmodel.RewardViewModel

class RewardRechargeListActivity : BaseDBActivity<RewardViewModel>() {
    private lateinit var binding: ActivityRechargeListBinding

    private var adapter: RechargeListAdapter? = null

    /**
     * The adapter holds a reference to this same list, so it must be cleared and refilled in place
     * rather than reassigned, or the adapter would keep showing stale rows.
     */
    private var list: ArrayList<RewardRechargeBean> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRechargeListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
        initObserver()
        initEvent()
    }


    /**
     * The first request is sent in initView before this runs; LiveData hands its latest value to
     * an observer when it becomes active, so an early result still arrives here.
     */
    private fun initObserver() {
        mViewModel.rewardRechargeListLiveData.observe(this) {
            // A null result keeps the previous rows on screen, but the loading dialog and refresh
            // spinner are still stopped below.
            if (it != null) {
                list.clear()
                list.addAll(it)
                adapter?.notifyDataSetChanged()
            }
            hideLoading()
            binding.refreshLayout.isRefreshing = false
        }
        mViewModel.errorLiveData.observe(this) {
            hideLoading()
            showTip(this@RewardRechargeListActivity, it)
        }
    }

    private fun initView() {
        binding.rvUserList.layoutManager = LinearLayoutManager(this)
        adapter = RechargeListAdapter(list)
        binding.rvUserList.adapter = adapter
        showLoading("", "加载中。。。", true, false)
        mViewModel.getRewardRechargeList()
    }

    private fun initEvent() {
        binding.refreshLayout.setOnRefreshListener {
            mViewModel.getRewardRechargeList()
        }
        binding.btnBack.setOnClickListener {
            finish()
        }
    }


    companion object {
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, RewardRechargeListActivity::class.java))
        }
    }

}
