// Stand-in for the Mapbox Search SDK's com.mapbox.search.result.SearchSuggestion: a forward-search
// hit without a coordinate; SearchEngine.select turns it into a SearchResult.
package com.mapbox.search.result

class SearchSuggestion internal constructor(
    internal val id: String,
    val name: String,
    val fullAddress: String?,
    val address: SearchAddress?,
)
