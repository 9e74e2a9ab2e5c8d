// Stand-in for the Mapbox Maps SDK v10 (a plain stand-in that draws no map): the map's attribution
// setting (kept; the stand-in draws no attribution).
package com.mapbox.maps.plugin.attribution

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.Plugin

class AttributionPlugin {
    var enabled = true
}

fun MapView.getAttribution(): AttributionPlugin = getPlugin(Plugin.MAPBOX_ATTRIBUTION_PLUGIN_ID) { AttributionPlugin() }
