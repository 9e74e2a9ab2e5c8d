// Stand-in for the Mapbox Search SDK's com.mapbox.search.SearchEngineSettings.
package com.mapbox.search

class SearchEngineSettings(val accessToken: String)
