/*
 * Sets the starting terrain exaggeration to 1.0, true scale, until MapToolListener writes a new
 * value.
 */
package com.torderia.android.xmap.ui.activity

import com.mapbox.maps.extension.style.terrain.generated.TerrainDslReceiver

internal object TerrainExaggerationConfig : (TerrainDslReceiver) -> Unit {
    override fun invoke(terrain: TerrainDslReceiver) {
        terrain.exaggeration(1.0)
    }
}
