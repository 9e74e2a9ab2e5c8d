// Stand-in for the Mapbox Search SDK's com.mapbox.search.SearchCallback.
package com.mapbox.search

import com.mapbox.search.result.SearchResult

interface SearchCallback {
    fun onResults(results: List<SearchResult>, responseInfo: ResponseInfo)
    fun onError(e: Exception)
}
