// Stand-in for the Mapbox Search SDK's com.mapbox.search.result.SearchResult: a place with its
// coordinate.
package com.mapbox.search.result

import com.mapbox.geojson.Point

class SearchResult internal constructor(
    val name: String,
    val fullAddress: String?,
    val address: SearchAddress?,
    val coordinate: Point,
)
