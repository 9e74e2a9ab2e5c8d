// Stand-in for the Mapbox Search SDK's com.mapbox.search.SearchOptions: options of a forward search.
package com.mapbox.search

import com.mapbox.search.common.IsoLanguageCode

class SearchOptions private constructor(val limit: Int?, val languages: List<IsoLanguageCode>?) {
    class Builder {
        private var limit: Int? = null
        private var languages: List<IsoLanguageCode>? = null

        fun limit(limit: Int) = apply { this.limit = limit }
        fun languages(vararg languages: IsoLanguageCode) = apply { this.languages = languages.toList() }
        fun build() = SearchOptions(limit, languages)
    }
}
