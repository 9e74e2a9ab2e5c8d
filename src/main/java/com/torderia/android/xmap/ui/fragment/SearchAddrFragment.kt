/*
 * Searches places as the user types and lists them, handing a chosen place to the rest of the app.
 * Each edit is pushed into a subject throttled to one key per 1500 ms, and searchResult sends that
 * key to BDSearchUtil off the main thread, turning the JSON answer into adapter rows through
 * toPoiInfos. Tapping a city row searches the same key again inside a box around that city, sized
 * from the map bounds passed to newInstance. Tapping any other row, or a history entry, posts a
 * PoiFocus on EventBus and closes the activity. Both subscriptions are disposed in onDestroyView.
 */
package com.torderia.android.xmap.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.JsonObject
import com.torderia.android.xmap.bean.PoiInfo
import com.torderia.android.xmap.databinding.FragmentSearchAddrListBinding
import com.torderia.android.xmap.event.PoiFocus
import com.torderia.android.xmap.ui.dialog.showTip
import com.torderia.android.xmap.ui.view.SearchHistoryController
import com.torderia.android.xmap.util.BDSearchUtil
import com.torderia.android.xmap.vo.SearchHistoryInfo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus

/**
 * Domestic place search through the Tianditu search API ([BDSearchUtil]). A typed key searches the
 * whole country; a city row of the answer searches again round that city.
 */
class SearchAddrFragment : Fragment(), TextWatcher {

    private var addrType: Int = 1
    private var lon: Double? = null
    private var lat: Double? = null
    private var zoom: Double? = null
    /**
     * The visible map's bounds. A city search needs all four and zoom to be set, or the !! in
     * searchResult throws.
     */
    private var west: Double? = null
    private var south: Double? = null
    private var east: Double? = null
    private var north: Double? = null
    private lateinit var binding: FragmentSearchAddrListBinding
    /**
     * searchResult replaces the rows as a whole. A tap on a row whose type is "city" runs the
     * current key again inside that city; any other row is posted as the focus and ends the
     * activity.
     */
    private val resultAdapter = SearchResultRecyclerViewAdapter(ArrayList()).apply {
        operatorListener = object : SearchResultRecyclerViewAdapter.OperatorListener {
            override fun onClickDetail(poiInfo: PoiInfo) {
                if (poiInfo.type == "city") {
                    searchResult(binding.etSearchKey.text.toString(), poiInfo)
                } else {
                    EventBus.getDefault().post(PoiFocus(poiInfo))
                    activity?.finish()
                }
            }
        }
    }

    /**
     * Gets every text after each edit; the subscription made in onCreateView reads it.
     */
    private val searchKeySubject = PublishSubject.create<String>()
    /**
     * disposable holds the throttled key stream; searchDisposable holds the one search in flight,
     * replaced by each new search.
     */
    private var disposable: Disposable? = null
    private var searchDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            addrType = it.getInt(ADDR_TYPE)
            // get returns null for a key that newInstance left out, so the cast to Double? gives
            // null instead of throwing.
            lon = it.get(LON) as Double?
            lat = it.get(LAT) as Double?
            zoom = it.get(ZOOM) as Double?
            west = it.get(WEST) as Double?
            south = it.get(SOUTH) as Double?
            east = it.get(EAST) as Double?
            north = it.get(NORTH) as Double?
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSearchAddrListBinding.inflate(inflater, container, false)
        with(binding.rvResultList) {
            layoutManager = LinearLayoutManager(this@SearchAddrFragment.context)
            adapter = resultAdapter
        }

        // The fragment itself is the watcher: onTextChanged switches between history and results,
        // and afterTextChanged feeds searchKeySubject.
        binding.etSearchKey.addTextChangedListener(this)

        // Only the latest key of each 1500 ms window is searched.
        disposable = searchKeySubject.throttleLast(1500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Clearing the field sends an empty key, which is skipped so no search runs;
                // onTextChanged shows the history instead.
                if (!TextUtils.isEmpty(it)) {
                    searchResult(it!!, null)
                }
            }
        with(binding.searchHistoryController) {
            searchControllerListener = object : SearchHistoryController.SearchControllerListener {
                override fun onSearchClick(searchPoiInfo: SearchHistoryInfo) {
                    // A history entry is turned back into a PoiInfo, with a missing name or type
                    // replaced by an empty string.
                    EventBus.getDefault().post(
                        PoiFocus(PoiInfo(searchPoiInfo.name ?: "", searchPoiInfo.address, searchPoiInfo.lat, searchPoiInfo.lng, searchPoiInfo.city, searchPoiInfo.type ?: ""), true)
                    )
                    activity?.finish()
                }
            }
        }
        return binding.root
    }

    /**
     * Searches [searchKey] in the whole country, or, for a [city] row, in an area the size of the
     * visible map centred on that city.
     */
    private fun searchResult(searchKey: String, city: PoiInfo?) {
        // A late answer for an earlier key must not replace the newer rows.
        searchDisposable?.dispose()
        // Old rows and the no-result note are cleared before the request, so the list stays empty
        // while it runs.
        resultAdapter.values = emptyList()
        resultAdapter.notifyDataSetChanged()
        binding.tvNoSearchResult.isVisible = false
        // With no city the key is searched nationwide.
        val request = if (city == null) {
            BDSearchUtil.search("全国", searchKey)
        } else {
            // Half the visible span goes on each side of the city: with west 115, east 117, south
            // 39, north 41 and a city at lng 120, lat 30, both halves are 1 and the bound is
            // "119.0,29.0,121.0,31.0" (west,south,east,north). The zoom below is truncated, then
            // clamped, so 20.7 becomes 18 and 0.4 becomes 1.
            val halfWidth = (east!! - west!!) / 2
            val halfHeight = (north!! - south!!) / 2
            val bound = "${city.lng!! - halfWidth},${city.lat!! - halfHeight},${city.lng + halfWidth},${city.lat + halfHeight}"
            // Tianditu levels run from 1 to 18.
            BDSearchUtil.searchLocal(searchKey, bound, zoom!!.toInt().coerceIn(1, 18).toString())
        }
        // Runs on the io scheduler and delivers on the main thread, where the binding may be
        // touched.
        searchDisposable = request.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val rows = toPoiInfos(it)
                // The no-result note shows only when the parsed answer has no rows.
                binding.tvNoSearchResult.isVisible = rows.isEmpty()
                resultAdapter.values = rows
                resultAdapter.notifyDataSetChanged()
            }, {
                // An error leaves the list empty and shows the error's message, or a fixed text
                // when it has none.
                showTip(this, it.message ?: "未知错误")
            })
    }

    /**
     * Reads a Tianditu search answer: resultType 1 lists "pois", resultType 2 gives "statistics"
     * whose "priorityCitys" hold the matches; both carry "lonlat" as "lon,lat".
     */
    private fun toPoiInfos(json: JsonObject): List<PoiInfo> {
        // A missing resultType, or any value other than 1 or 2, gives no rows. In both lists
        // lonlat puts longitude first, so "116.4,39.9" gives lat 39.9 and lng 116.4.
        return when (json.get("resultType")?.asInt) {
            1 -> json.getAsJsonArray("pois").map {
                val poi = it.asJsonObject
                val lonLat = poi.get("lonlat").asString.split(",")
                PoiInfo(poi.get("name").asString, poi.get("address")?.asString, lonLat[1].toDouble(), lonLat[0].toDouble(), poi.get("city")?.asString, "poi")
            }
            2 -> json.getAsJsonObject("statistics").getAsJsonArray("priorityCitys").map {
                val city = it.asJsonObject
                val lonLat = city.get("lonlat").asString.split(",")
                val name = city.get("name").asString
                // A city row uses its name as both name and city and has no address; its type
                // "city" is what the row tap checks.
                PoiInfo(name, null, lonLat[1].toDouble(), lonLat[0].toDouble(), name, "city")
            }
            else -> emptyList()
        }
    }

    /**
     * Returns a fixed label instead of the default object text.
     */
    override fun toString(): String {
        return "国内"
    }

    /**
     * Ends the key stream and any search in flight, so no callback runs after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposable?.dispose()
        searchDisposable?.dispose()
    }

    companion object {
        const val ADDR_TYPE = "ADDR_TYPE"
        private const val LON = "LON"
        private const val LAT = "LAT"
        private const val ZOOM = "ZOOM"
        private const val WEST = "WEST"
        private const val SOUTH = "SOUTH"
        private const val EAST = "EAST"
        private const val NORTH = "NORTH"

        /**
         * Only non-null coordinates are written, so onCreate reads the left-out ones back as null;
         * addrType is always written.
         */
        @JvmStatic
        fun newInstance(
            addrType: Int,
            lon: Double?,
            lat: Double?,
            zoom: Double?,
            west: Double?,
            south: Double?,
            east: Double?,
            north: Double?
        ) = SearchAddrFragment().apply {
            arguments = Bundle().apply {
                putInt(ADDR_TYPE, addrType)
                lon?.let { putDouble(LON, it) }
                lat?.let { putDouble(LAT, it) }
                zoom?.let { putDouble(ZOOM, it) }
                west?.let { putDouble(WEST, it) }
                south?.let { putDouble(SOUTH, it) }
                east?.let { putDouble(EAST, it) }
                north?.let { putDouble(NORTH, it) }
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * A null text counts as non-empty here, so it shows the results layout.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Empty text shows the history, any text the results.
        binding.searchHistoryController.isVisible = if (s?.isEmpty() == true) {
            binding.lytResultLayout.visibility = View.GONE
            true
        } else {
            binding.lytResultLayout.visibility = View.VISIBLE
            false
        }
    }

    /**
     * Every edit, clearing included, is pushed to the throttled stream.
     */
    override fun afterTextChanged(s: Editable?) {
        searchKeySubject.onNext(s.toString())
    }
}
