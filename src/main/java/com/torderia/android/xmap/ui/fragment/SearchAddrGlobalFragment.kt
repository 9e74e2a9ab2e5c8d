/*
 * Searches addresses worldwide with the Mapbox geocoding search engine and hands the chosen place
 * to other screens. Each edit of the search box is pushed into a subject, throttled to one key per
 * 1.5 s, and a non-empty key starts a suggestion search whose results replace the list. Tapping a
 * suggestion asks the engine to select it, and the resolved result is posted as a PoiFocus event
 * before the hosting activity finishes; a tapped history entry takes the same exit straight away.
 * Empty input hides the results and shows history, and onDestroyView releases the subscription and
 * both tasks.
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

import com.torderia.android.xmap.R
import com.torderia.android.xmap.bean.PoiInfo
import com.torderia.android.xmap.databinding.FragmentSearchAddrListBinding
import com.torderia.android.xmap.event.PoiFocus
import com.torderia.android.xmap.ui.dialog.showTip
import com.torderia.android.xmap.ui.view.SearchHistoryController
import com.torderia.android.xmap.vo.SearchHistoryInfo
import com.mapbox.search.ApiType
import com.mapbox.search.ResponseInfo
import com.mapbox.search.SearchEngine
import com.mapbox.search.SearchEngineSettings
import com.mapbox.search.SearchOptions
import com.mapbox.search.SearchSelectionCallback
import com.mapbox.search.common.AsyncOperationTask
import com.mapbox.search.common.IsoLanguageCode
import com.mapbox.search.result.SearchResult
import com.mapbox.search.result.SearchSuggestion

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus

/**
 * A simple [Fragment] subclass.
 * Use the [SearchAddrGlobalFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class SearchAddrGlobalFragment : Fragment(), TextWatcher, SearchSelectionCallback {

    /**
     * Set from the ADDR_TYPE argument in onCreate; it stays 1 only when there are no arguments at
     * all, while a bundle without the key gives 0.
     */
    private var addrType : Int = 1
    private lateinit var binding: FragmentSearchAddrListBinding
    private val resultAdapter = SearchResultRecyclerViewAdapter(ArrayList()).apply {
        operatorListener = object : SearchResultRecyclerViewAdapter.OperatorListener {
            override fun onClickDetail(poiInfo: PoiInfo) {
                // Only suggestion payloads are selected; the engine answers through onResult or
                // onError on this fragment.
                if(poiInfo.payload is SearchSuggestion){
                    // Kept so onDestroyView can cancel a selection still in flight.
                    searchRequestTask = searchEngine.select(poiInfo.payload as SearchSuggestion, this@SearchAddrGlobalFragment)
                }

            }
        }
    }


    private val searchKeySubject = PublishSubject.create<String>()
    private var disposable: Disposable?=null
    private var searchTask: AsyncOperationTask?=null
    private var searchRequestTask: AsyncOperationTask?=null
    /**
     * Lazy because getString needs an attached fragment; the first use comes from a search or a
     * tap, both after the view exists.
     */
    private val searchEngine by lazy {
        SearchEngine.createSearchEngineWithBuiltInDataProviders(
            apiType = ApiType.GEOCODING,
            settings = SearchEngineSettings(
                accessToken = getString(R.string.mapbox_access_token)
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            addrType = it.getInt(ADDR_TYPE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSearchAddrListBinding.inflate(inflater, container, false)
        with(binding.rvResultList) {
            layoutManager = LinearLayoutManager(this@SearchAddrGlobalFragment.context)
            adapter = resultAdapter
        }

        binding.etSearchKey.addTextChangedListener(this)

        // throttleLast sends the latest key at the end of each 1500 ms window, so typing "a",
        // "ab", "abc" within one window searches only "abc"; results are observed on the main
        // thread because searchResult updates the adapter.
        disposable = searchKeySubject.throttleLast(1500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
            // Empty keys never search; the cleared box is handled by onTextChanged instead.
            if (!TextUtils.isEmpty(it)) {
                // The first argument reaches only the log line in searchResult; the search options
                // do not restrict by it.
                searchResult("全国", it!!)
            }
        }
        with(binding.searchHistoryController){
            searchControllerListener = object :SearchHistoryController.SearchControllerListener{
                override fun onSearchClick(searchPoiInfo: SearchHistoryInfo) {
                    // Blank name or type from history become empty strings, and the true flag
                    // marks this event as coming from history.
                    EventBus.getDefault().post(
                        PoiFocus(PoiInfo(searchPoiInfo.name?:"",searchPoiInfo.address,searchPoiInfo.lat,searchPoiInfo.lng,searchPoiInfo.city,searchPoiInfo.type?:""), true)
                    )
                    activity?.finish()

                }
            }
        }
        return binding.root
    }

    /**
     * 在指定的[city]和[searchKey]参数进行搜索关键词
     */
    private fun searchResult(city: String, searchKey: String) {
        println("$city ===> $searchKey")
        // Cancelling the previous search keeps an older response from overwriting the list, and
        // the list is emptied until new suggestions arrive.
        searchTask?.cancel()
        resultAdapter.values = emptyList()
        resultAdapter.notifyDataSetChanged()
        // At most 15 suggestions, with names in simplified Chinese.
        val searchOptions = SearchOptions.Builder().limit(15).languages(IsoLanguageCode.CHINESE_SIMPLIFIED).build()
        searchTask = searchEngine.search(searchKey, searchOptions, this)
    }

    override fun toString(): String {
        return "国际"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable?.dispose()
        searchTask?.cancel()
        searchRequestTask?.cancel()
    }

    companion object {
        const val ADDR_TYPE = "ADDR_TYPE"
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment SearchAddrGlobalFragment.
         */
        @JvmStatic
        fun newInstance(addrType:Int) =
            SearchAddrGlobalFragment().apply {
                arguments = Bundle().apply {
                    putInt(ADDR_TYPE,addrType)
                }
            }
    }

    override fun onError(e: Exception) {
        // Falls back to a fixed message when the exception has none.
        showTip(this,e.message?:"未知错误")
    }

    override fun onResult(
        suggestion: SearchSuggestion,
        result: SearchResult,
        responseInfo: ResponseInfo
    ) {
        EventBus.getDefault()
            .post(PoiFocus(PoiInfo(result.name,result.fullAddress,result.coordinate.latitude(),result.coordinate.longitude(),result.address?.country ,"poi",result)))
        activity?.apply {
            finish()
        }
    }

    override fun onSuggestions(
        suggestions: List<SearchSuggestion>,
        responseInfo: ResponseInfo
    ) {
        // With no suggestions the list stays empty from searchResult and only a tip is shown.
        if(suggestions.isEmpty()){
            showTip(this,"未找到相关地址")
        }else{
            resultAdapter.values = suggestions.map { suggestion ->
                PoiInfo(suggestion.name,suggestion.fullAddress,null,null,suggestion.address?.country,"poi",suggestion)
            }
            resultAdapter.notifyDataSetChanged()
        }
    }


    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Empty text shows history and hides results; a null text counts as non-empty and shows
        // results.
        binding.searchHistoryController.isVisible = if(s?.isEmpty()==true){
            binding.lytResultLayout.visibility = View.GONE
            true
        }else{
            binding.lytResultLayout.visibility = View.VISIBLE
            false
        }
    }

    override fun afterTextChanged(s: Editable?) {
        // Every edit goes to the subject, empty text included, so the throttle always sees the
        // latest value.
        searchKeySubject.onNext(s.toString())
    }
    /**
     * Category results are ignored; a search keeps showing its suggestions.
     */
    override fun onCategoryResult(
        suggestion: SearchSuggestion,
        results: List<SearchResult>,
        responseInfo: ResponseInfo
    ) {

    }
}
