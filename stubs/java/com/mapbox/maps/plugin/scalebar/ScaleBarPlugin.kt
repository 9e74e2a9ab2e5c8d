// Stand-in for the Mapbox Maps SDK v10 (a plain stand-in that draws no map): the map's scale bar
// setting (kept; the stand-in draws no scale bar).
package com.mapbox.maps.plugin.scalebar

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.Plugin

class ScaleBarPlugin {
    var enabled = true
}

fun MapView.getScaleBar(): ScaleBarPlugin = getPlugin(Plugin.MAPBOX_SCALEBAR_PLUGIN_ID) { ScaleBarPlugin() }
