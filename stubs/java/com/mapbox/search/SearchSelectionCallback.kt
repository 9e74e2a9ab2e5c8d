// Stand-in for the Mapbox Search SDK's com.mapbox.search.SearchSelectionCallback.
package com.mapbox.search

import com.mapbox.search.result.SearchResult
import com.mapbox.search.result.SearchSuggestion

/**
 * In these stubs SearchEngine never calls onCategoryResult; the real engine does for category
 * suggestions.
 */
interface SearchSelectionCallback {
    fun onSuggestions(suggestions: List<SearchSuggestion>, responseInfo: ResponseInfo)
    fun onResult(suggestion: SearchSuggestion, result: SearchResult, responseInfo: ResponseInfo)
    fun onCategoryResult(suggestion: SearchSuggestion, results: List<SearchResult>, responseInfo: ResponseInfo)
    fun onError(e: Exception)
}
