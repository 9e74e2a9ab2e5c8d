// Stand-in for the Mapbox Search SDK's com.mapbox.search.SearchEngine: a geocoder over the places
// in places.tsv beside it (WGS-84). Forward search matches the query against names, then addresses;
// reverse geocoding answers the places nearest the point. Answers arrive on the main looper.
package com.mapbox.search

import android.os.Handler
import android.os.Looper
import com.mapbox.geojson.Point
import com.mapbox.search.common.AsyncOperationTask
import com.mapbox.search.result.SearchAddress
import com.mapbox.search.result.SearchResult
import com.mapbox.search.result.SearchSuggestion
import com.mapbox.turf.TurfConstants
import com.mapbox.turf.TurfMeasurement
import java.io.IOException

class SearchEngine private constructor() {

    private class Place(val id: String, val name: String, val fullAddress: String, val country: String, val point: Point) {
        fun toResult() = SearchResult(name, fullAddress, SearchAddress(country), point)
    }

    private val handler = Handler(Looper.getMainLooper())

    fun search(query: String, options: SearchOptions, callback: SearchSelectionCallback): AsyncOperationTask =
        post(callback::onError) { places ->
            val q = query.trim()
            // Whole name, name prefix, part of the name, part of the address
            val suggestions = places.mapNotNull { place ->
                val rank = when {
                    place.name == q -> 0
                    place.name.startsWith(q) -> 1
                    place.name.contains(q) -> 2
                    place.fullAddress.contains(q) -> 3
                    else -> return@mapNotNull null
                }
                rank to place
            }.sortedBy { it.first }.take(options.limit ?: DEFAULT_LIMIT).map { (_, place) ->
                SearchSuggestion(place.id, place.name, place.fullAddress, SearchAddress(place.country))
            }
            callback.onSuggestions(suggestions, ResponseInfo())
        }

    fun select(suggestion: SearchSuggestion, callback: SearchSelectionCallback): AsyncOperationTask =
        post(callback::onError) { places ->
            callback.onResult(suggestion, places.first { it.id == suggestion.id }.toResult(), ResponseInfo())
        }

    fun search(options: ReverseGeoOptions, callback: SearchCallback): AsyncOperationTask =
        post(callback::onError) { places ->
            val results = places
                .map { it to TurfMeasurement.distance(options.center, it.point, TurfConstants.UNIT_KILOMETERS) }
                .filter { it.second <= MAX_REVERSE_KM }
                .sortedBy { it.second }
                .take(options.limit ?: DEFAULT_LIMIT)
                .map { it.first.toResult() }
            callback.onResults(results, ResponseInfo())
        }

    private fun post(onError: (Exception) -> Unit, answer: (List<Place>) -> Unit): AsyncOperationTask {
        val work = Runnable {
            val places = try {
                loadPlaces()
            } catch (e: IOException) {
                onError(e)
                return@Runnable
            }
            answer(places)
        }
        handler.post(work)
        return AsyncOperationTask { handler.removeCallbacks(work) }
    }

    companion object {
        private const val DEFAULT_LIMIT = 10
        // Farther than this from every known place, a point has no address.
        private const val MAX_REVERSE_KM = 50.0
        private var places: List<Place>? = null

        // There is no service to sign in to, so the settings and API type change nothing.
        @JvmStatic
        fun createSearchEngineWithBuiltInDataProviders(settings: SearchEngineSettings) = SearchEngine()

        @JvmStatic
        fun createSearchEngineWithBuiltInDataProviders(apiType: ApiType, settings: SearchEngineSettings) =
            SearchEngine()

        // Lines of name, full address, country, longitude and latitude, split by tabs
        @Synchronized
        private fun loadPlaces(): List<Place> = places ?: run {
            val stream = SearchEngine::class.java.getResourceAsStream("places.tsv")
                ?: throw IOException("places.tsv not found")
            stream.bufferedReader().use { reader ->
                reader.readLines().filter { it.isNotBlank() && !it.startsWith("#") }.mapIndexed { i, line ->
                    val f = line.split('\t')
                    Place(i.toString(), f[0], f[1], f[2], Point.fromLngLat(f[3].toDouble(), f[4].toDouble()))
                }
            }.also { places = it }
        }
    }
}
