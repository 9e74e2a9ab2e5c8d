/*
 * Loads a history list through RewardViewModel and shows it in a pull-to-refresh RecyclerView.
 * onCreate runs initView, then initObserver, then initEvent. initView binds the adapter to the
 * activity's own list and starts the first request behind a loading dialog. The observer then
 * refills that list in place and clears both loading indicators. Pull-to-refresh repeats the same
 * request, and the back button closes the screen.
 */
package com.torderia.android.xmap.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.torderia.android.xmap.bean.RewardApplyHistoryBean
import com.torderia.android.xmap.databinding.ActivityApplyHistoryListBinding
import com.torderia.android.xmap.ui.adapter.ApplyHistoryListAdapter
import com.torderia.android.xmap.ui.dialog.showTip
import com.torderia.android.xmap.ui.viewmodel.RewardViewModel

class RewardApplyHistoryListActivity : BaseDBActivity<RewardViewModel>() {

    private lateinit var binding: ActivityApplyHistoryListBinding

    private var adapter: ApplyHistoryListAdapter? = null

    /**
     * The adapter is built on this same instance, so results are copied into it rather than
     * assigned; a new list would never reach the adapter.
     */
    private var list = ArrayList<RewardApplyHistoryBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //获取布局View
        binding = ActivityApplyHistoryListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initObserver()
        initEvent()
    }

    private fun initObserver() {
        mViewModel.rewardApplyListLiveData.observe(this){
            // A null result leaves the old rows on screen, but the loading dialog and refresh
            // spinner are still cleared below.
            if(it != null) {
                list.clear()
                list.addAll(it)
                adapter?.notifyDataSetChanged()
            }
            hideLoading()
            binding.refreshLayout.isRefreshing = false
        }
        // A failed load hides the dialog but leaves any refresh spinner running, since only the
        // list observer resets isRefreshing.
        mViewModel.errorLiveData.observe(this) {
            hideLoading()
            showTip(this, it)
        }
    }

    private fun initView() {
        binding.rvApplyList.layoutManager = LinearLayoutManager(this)
        adapter = ApplyHistoryListAdapter(list)
        binding.rvApplyList.adapter = adapter
        showLoading("", "加载中。。。", true, false)
        mViewModel.getApplyHistoryList()
    }


    private fun initEvent() {
        // The result lands in the list observer, which also stops the spinner.
        binding.refreshLayout.setOnRefreshListener {
            mViewModel.getApplyHistoryList()
        }
        binding.btnBack.setOnClickListener {
            finish()
        }
    }

    companion object{
        fun launch(activity: Activity){
            activity.startActivity(Intent(activity, RewardApplyHistoryListActivity::class.java))
        }
    }

}
