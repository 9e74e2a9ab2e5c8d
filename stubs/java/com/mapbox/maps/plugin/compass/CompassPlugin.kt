// Stand-in for the Mapbox Maps SDK v10 (a plain stand-in that draws no map): the map's compass
// setting (kept; the stand-in draws no compass).
package com.mapbox.maps.plugin.compass

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.Plugin

class CompassPlugin {
    var enabled = true
}

fun MapView.getCompass(): CompassPlugin = getPlugin(Plugin.MAPBOX_COMPASS_PLUGIN_ID) { CompassPlugin() }
