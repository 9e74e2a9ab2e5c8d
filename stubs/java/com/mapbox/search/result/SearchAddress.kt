// Stand-in for the Mapbox Search SDK's com.mapbox.search.result.SearchAddress.
package com.mapbox.search.result

class SearchAddress(val country: String?)
