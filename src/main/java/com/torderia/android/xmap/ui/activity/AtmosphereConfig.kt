/*
 * Sets a Mapbox style's atmosphere: three fixed sky colours, a light horizon blend of 0.15, a fog
 * range of 5 to 20, and no stars.
 */
package com.torderia.android.xmap.ui.activity

import com.mapbox.maps.extension.style.atmosphere.generated.AtmosphereDslReceiver

internal object AtmosphereConfig : (AtmosphereDslReceiver) -> Unit {
    override fun invoke(atmosphere: AtmosphereDslReceiver) {
        atmosphere.color("#EAF2F7")
        atmosphere.highColor("#CFE3F2")
        atmosphere.spaceColor("#BDD9EB")
        atmosphere.horizonBlend(0.15)
        atmosphere.range(listOf(5.0, 20.0))
        atmosphere.starIntensity(0.0)
    }
}
