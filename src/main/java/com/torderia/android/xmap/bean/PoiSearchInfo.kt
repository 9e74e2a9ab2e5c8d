/*
 * Holds one coordinate pair, latitude and longitude, as plain doubles.
 */
package com.torderia.android.xmap.bean

data class PoiSearchInfo(
    val lat: Double,
    val lng: Double
)
