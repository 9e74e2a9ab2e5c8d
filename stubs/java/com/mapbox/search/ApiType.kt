// Stand-in for the Mapbox Search SDK's com.mapbox.search.ApiType.
package com.mapbox.search

enum class ApiType { GEOCODING }
