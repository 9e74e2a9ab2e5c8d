// Stand-in for the Mapbox Maps SDK v10 (a plain stand-in that draws no map): 3D terrain on a
// raster-dem source; while it is set the map answers elevations.
package com.mapbox.maps.extension.style.terrain.generated

import com.mapbox.maps.Style

typealias TerrainDslReceiver = Terrain

class Terrain(val sourceId: String) {
    var exaggeration = 1.0
        private set

    fun exaggeration(exaggeration: Double) = apply { this.exaggeration = exaggeration }
}

fun terrain(sourceId: String, block: TerrainDslReceiver.() -> Unit = {}): Terrain = Terrain(sourceId).apply(block)

fun Style.setTerrain(terrain: Terrain) = setStyleTerrain(terrain)

fun Style.removeTerrain() = setStyleTerrain(null)

/** The terrain set on sourceId, or null; a platform type, as callers use it both ways. */
fun Style.getTerrain(sourceId: String) = getStyleTerrain(sourceId)
