// Stand-in for the Mapbox Search SDK's com.mapbox.search.ReverseGeoOptions: options of a reverse
// geocoding request.
package com.mapbox.search

import com.mapbox.geojson.Point

class ReverseGeoOptions private constructor(val center: Point, val limit: Int?) {
    class Builder(private val center: Point) {
        private var limit: Int? = null

        fun limit(limit: Int) = apply { this.limit = limit }
        fun build() = ReverseGeoOptions(center, limit)
    }
}
