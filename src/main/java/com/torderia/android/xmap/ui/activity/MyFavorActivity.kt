/*
 * Shows saved marks, measurements and drawings as three tabbed pages. Choosing an item's detail
 * posts a focus event on the default EventBus and then closes this screen. Each page fragment is
 * reused from the fragment manager when one is present; otherwise a new one is created. Each
 * fragment gets its click listener here and is served to the pager from fragmentList in a fixed
 * order.
 */
package com.torderia.android.xmap.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.torderia.android.xmap.databinding.ActivityMyFavorBinding
import com.torderia.android.xmap.event.DrawInfoFocus
import com.torderia.android.xmap.event.FavorInfoFocus
import com.torderia.android.xmap.ui.fragment.DrawListFragment
import com.torderia.android.xmap.ui.fragment.DrawRecyclerViewAdapter
import com.torderia.android.xmap.ui.fragment.FavorFragment
import com.torderia.android.xmap.ui.fragment.FavorRecyclerViewAdapter
import com.torderia.android.xmap.ui.fragment.MeasureFragment
import com.torderia.android.xmap.ui.fragment.MeasureRecyclerViewAdapter
import com.torderia.android.xmap.vo.DrawListInfo
import com.torderia.android.xmap.vo.FavorInfo
import com.torderia.android.xmap.vo.MeasureInfo
import org.greenrobot.eventbus.EventBus

class MyFavorActivity : BaseActivity() {
    private lateinit var binding: ActivityMyFavorBinding
    private lateinit var fragmentList: ArrayList<Fragment>

    companion object {
        // Starts this screen from any BaseActivity without extras.
        fun launch(activity: BaseActivity) {
            val intent = Intent(activity, MyFavorActivity::class.java)
            activity.startActivity(intent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyFavorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnBack.setOnClickListener {
            finish()
        }


        // 初始化. After a restore the pager shows the fragments the system brought back, so those get
        // the listeners.
        val marksFragment = supportFragmentManager.fragments.filterIsInstance<FavorFragment>().firstOrNull() ?: FavorFragment()
        marksFragment.operateListener = object : FavorRecyclerViewAdapter.OperateListener {
            override fun onClickDelete(item: FavorInfo, position: Int) {

            }

            override fun onClickDetail(item: FavorInfo, position: Int) {
                // finish() runs after the post, so the event is delivered to subscribers that stay
                // alive, not to this screen.
                EventBus.getDefault().post(FavorInfoFocus(item))
                finish()

            }

        }
        val measuresFragment = supportFragmentManager.fragments.filterIsInstance<MeasureFragment>().firstOrNull() ?: MeasureFragment()
        measuresFragment.operateListener = object : MeasureRecyclerViewAdapter.OperateListener {
            override fun onClickDelete(item: MeasureInfo, position: Int) {

            }

            override fun onClickDetail(item: MeasureInfo, position: Int) {
                // Measurement details are sent as a FavorInfoFocus, the same event type that marks
                // use.
                EventBus.getDefault().post(FavorInfoFocus(item))
                finish()
            }

        }
        val drawListFragment = supportFragmentManager.fragments.filterIsInstance<DrawListFragment>().firstOrNull() ?: DrawListFragment()
        drawListFragment.operateListener = object : DrawRecyclerViewAdapter.OperateListener {
            override fun onClickDelete(item: DrawListInfo, position: Int) {

            }

            override fun onClickDetail(item: DrawListInfo, position: Int) {
                // Drawings use their own DrawInfoFocus event type.
                EventBus.getDefault().post(DrawInfoFocus(item))
                finish()
            }

        }

        // This order fixes the tab order, marks then measurements then drawings, because the
        // adapter indexes this list by position.
        fragmentList = arrayListOf(marksFragment, measuresFragment, drawListFragment)


        // FragmentPagerAdapter reattaches pages it finds in supportFragmentManager under its own
        // tags and calls getItem only for missing ones. That is why the lookups above must put
        // listeners on the restored instances.
        binding.viewPager.adapter =

            object : FragmentPagerAdapter(supportFragmentManager) {

                // Each tab label is the page fragment's toString(), so each fragment class decides
                // its own title.
                override fun getPageTitle(position: Int): CharSequence =
                    this.getItem(position).toString()

                override fun getItem(position: Int): Fragment {
                    return this@MyFavorActivity.fragmentList[position]
                }

                // This is three pages, the size of fragmentList.
                override fun getCount(): Int = this@MyFavorActivity.fragmentList.size

            }


        // Builds one tab per adapter page from getPageTitle and keeps the tab selection and the
        // pager in sync.
        binding.tabLayoutFavor.setupWithViewPager(binding.viewPager)
    }


}
