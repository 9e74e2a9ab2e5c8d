// Stand-in for the Mapbox Maps SDK v10 (a plain stand-in that draws no map): the sky and fog
// settings of a style (kept, not drawn).
package com.mapbox.maps.extension.style.atmosphere.generated

import com.mapbox.maps.Style

typealias AtmosphereDslReceiver = Atmosphere

class Atmosphere {
    private val properties = LinkedHashMap<String, Any>()
    fun color(value: String) = set("color", value)
    fun highColor(value: String) = set("high-color", value)
    fun spaceColor(value: String) = set("space-color", value)
    fun horizonBlend(value: Double) = set("horizon-blend", value)
    fun range(value: List<Double>) = set("range", value)
    fun starIntensity(value: Double) = set("star-intensity", value)
    private fun set(name: String, value: Any) = apply { properties[name] = value }
}

fun atmosphere(block: AtmosphereDslReceiver.() -> Unit): Atmosphere = Atmosphere().apply(block)

fun Style.setAtmosphere(atmosphere: Atmosphere) = setStyleAtmosphere(atmosphere)

fun Style.removeAtmosphere() = setStyleAtmosphere(null)
