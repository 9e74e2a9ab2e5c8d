/*
 * Opens a two-tab search screen whose first tab receives the caller's map viewport. launch packs
 * the center, zoom and four bounding edges into the intent as doubles. onCreate reads each one
 * back, turns any missing key into null, and passes all seven values plus the number 1 to the
 * first fragment. A pager adapter serves a fixed list of fragments, and the tab layout is bound to
 * the pager so that tabs and pages stay in step.
 */
package com.torderia.android.xmap.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.torderia.android.xmap.databinding.ActivitySearchBinding
import com.torderia.android.xmap.ui.fragment.SearchAddrFragment
import com.torderia.android.xmap.ui.fragment.SearchLocateFragment

class SearchActivity : BaseActivity() {

    /**
     * The extra keys are private, so launch is the only way to fill them, and the same constant
     * names each value on both the writing and the reading side.
     */
    companion object {
        private const val EXTRA_SEARCH_CENTER_LONGITUDE = "searchCenterLongitude"
        private const val EXTRA_SEARCH_CENTER_LATITUDE = "searchCenterLatitude"
        private const val EXTRA_SEARCH_ZOOM = "searchZoom"
        private const val EXTRA_SEARCH_BOUND_WEST = "searchBoundWest"
        private const val EXTRA_SEARCH_BOUND_SOUTH = "searchBoundSouth"
        private const val EXTRA_SEARCH_BOUND_EAST = "searchBoundEast"
        private const val EXTRA_SEARCH_BOUND_NORTH = "searchBoundNorth"

        /**
         * The caller is the activity that starts the search screen. Every argument is stored
         * unconditionally, so an intent built here always carries all seven keys.
         */
        fun launch(
            activity: Activity,
            searchCenterLongitude: Double,
            searchCenterLatitude: Double,
            searchZoom: Double,
            searchBoundWest: Double,
            searchBoundSouth: Double,
            searchBoundEast: Double,
            searchBoundNorth: Double
            ) {
            val intent = Intent(activity, SearchActivity::class.java).apply {
                putExtra(EXTRA_SEARCH_CENTER_LONGITUDE, searchCenterLongitude)
                putExtra(EXTRA_SEARCH_CENTER_LATITUDE, searchCenterLatitude)
                putExtra(EXTRA_SEARCH_ZOOM, searchZoom)
                putExtra(EXTRA_SEARCH_BOUND_WEST, searchBoundWest)
                putExtra(EXTRA_SEARCH_BOUND_SOUTH, searchBoundSouth)
                putExtra(EXTRA_SEARCH_BOUND_EAST, searchBoundEast)
                putExtra(EXTRA_SEARCH_BOUND_NORTH, searchBoundNorth)
            }
            activity.startActivity(intent)
        }
    }

    private lateinit var binding: ActivitySearchBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnBack.setOnClickListener {
            finish()
        }

        // Each viewport value follows the same rule. A key that was never put gives null, and a
        // present key gives its double. NaN appears only if the key holds a value that is not a
        // double.
        val longitude =
            if (intent.hasExtra(EXTRA_SEARCH_CENTER_LONGITUDE)) intent.getDoubleExtra(
                EXTRA_SEARCH_CENTER_LONGITUDE,
                Double.NaN
            ) else null
        val latitude =
            if (intent.hasExtra(EXTRA_SEARCH_CENTER_LATITUDE)) intent.getDoubleExtra(
                EXTRA_SEARCH_CENTER_LATITUDE,
                Double.NaN
            ) else null
        val zoom = if (intent.hasExtra(EXTRA_SEARCH_ZOOM)) intent.getDoubleExtra(
            EXTRA_SEARCH_ZOOM,
            Double.NaN
        ) else null
        val west = if (intent.hasExtra(EXTRA_SEARCH_BOUND_WEST)) intent.getDoubleExtra(
            EXTRA_SEARCH_BOUND_WEST,
            Double.NaN
        ) else null
        val south = if (intent.hasExtra(EXTRA_SEARCH_BOUND_SOUTH)) intent.getDoubleExtra(
            EXTRA_SEARCH_BOUND_SOUTH,
            Double.NaN
        ) else null
        val east = if (intent.hasExtra(EXTRA_SEARCH_BOUND_EAST)) intent.getDoubleExtra(
            EXTRA_SEARCH_BOUND_EAST,
            Double.NaN
        ) else null
        val north = if (intent.hasExtra(EXTRA_SEARCH_BOUND_NORTH)) intent.getDoubleExtra(
            EXTRA_SEARCH_BOUND_NORTH,
            Double.NaN
        ) else null
        // Both fragments are created once here and held for the adapter. The first tab gets the
        // viewport values, and the second is built with no arguments.
        val fraqments = arrayListOf<Fragment>(
            SearchAddrFragment.newInstance(
                1,
                longitude,
                latitude,
                zoom,
                west,
                south,
                east,
                north
            ),

            SearchLocateFragment.newInstance()
        )
        // The adapter hands out the instances from the list by index, so position 0 is always the
        // SearchAddrFragment and position 1 the SearchLocateFragment.
        binding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount(): Int {
                return fraqments.size
            }

            override fun getItem(position: Int): Fragment {
                return fraqments[position]
            }

            override fun getPageTitle(position: Int): CharSequence {
                return getItem(position).toString()
            }
        }
        // Links the tabs and pages both ways, creating one tab per adapter page and taking each
        // tab label from getPageTitle.
        binding.tabLayoutSearchType.setupWithViewPager(binding.viewPager)
    }
}
