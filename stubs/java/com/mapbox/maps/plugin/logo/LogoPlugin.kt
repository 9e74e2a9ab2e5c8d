// Stand-in for the Mapbox Maps SDK v10 (a plain stand-in that draws no map): the map's logo
// setting (kept; the stand-in draws no logo).
package com.mapbox.maps.plugin.logo

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.Plugin

class LogoPlugin {
    var enabled = true
}

fun MapView.getLogo(): LogoPlugin = getPlugin(Plugin.MAPBOX_LOGO_PLUGIN_ID) { LogoPlugin() }
