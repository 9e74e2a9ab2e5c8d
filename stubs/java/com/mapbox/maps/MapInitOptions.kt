// Stand-in for the Mapbox Maps SDK v10 (a plain stand-in that draws no map): what a MapView is made
// with, and the parsers that read it from the attributes of R.styleable.mapbox_MapView.
package com.mapbox.maps

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import com.mapbox.maps.plugin.Plugin

class MapInitOptions(
    val context: Context,
    val resourceOptions: ResourceOptions,
    val mapOptions: MapOptions,
    val plugins: List<Plugin>,
    val cameraOptions: CameraOptions?,
    val textureView: Boolean,
    val styleUri: String?,
    val attrs: AttributeSet?,
    val antialiasingSampleCount: Int,
) {
    companion object {
        val defaultPluginList: List<Plugin.Mapbox> = listOf(
            Plugin.MAPBOX_CAMERA_PLUGIN_ID,
            Plugin.MAPBOX_GESTURES_PLUGIN_ID,
            Plugin.MAPBOX_COMPASS_PLUGIN_ID,
            Plugin.MAPBOX_LOGO_PLUGIN_ID,
            Plugin.MAPBOX_ATTRIBUTION_PLUGIN_ID,
            Plugin.MAPBOX_LOCATION_COMPONENT_PLUGIN_ID,
            Plugin.MAPBOX_SCALEBAR_PLUGIN_ID,
            Plugin.MAPBOX_ANNOTATION_PLUGIN_ID,
        ).map { Plugin.Mapbox(it) }
    }
}

class ResourceOptions(val accessToken: String)

class MapOptions(val pixelRatio: Float)

object ResourcesAttributeParser {
    /** The token attribute, else the app's string resource mapbox_access_token, else "". */
    fun parseResourcesOptions(context: Context, typedArray: TypedArray): ResourceOptions {
        val tokenId = context.resources.getIdentifier("mapbox_access_token", "string", context.packageName)
        val token = typedArray.getString(R.styleable.mapbox_MapView_mapbox_resourcesAccessToken)
            ?: if (tokenId != 0) context.getString(tokenId) else ""
        return ResourceOptions(token)
    }
}

object MapAttributeParser {
    fun parseMapOptions(typedArray: TypedArray, pixelRatio: Float): MapOptions =
        MapOptions(typedArray.getFloat(R.styleable.mapbox_MapView_mapbox_mapPixelRatio, pixelRatio))
}

object CameraAttributeParser {
    /** Camera attributes that are absent stay unset; pixelRatio would scale pixel ones (none here). */
    @Suppress("UNUSED_PARAMETER")
    fun parseCameraOptions(typedArray: TypedArray, pixelRatio: Float): CameraOptions {
        fun value(index: Int): Double? =
            if (typedArray.hasValue(index)) typedArray.getFloat(index, 0f).toDouble() else null
        val lat = value(R.styleable.mapbox_MapView_mapbox_cameraTargetLat)
        val lng = value(R.styleable.mapbox_MapView_mapbox_cameraTargetLng)
        return CameraOptions.Builder()
            .center(if (lat != null && lng != null) com.mapbox.geojson.Point.fromLngLat(lng, lat) else null)
            .zoom(value(R.styleable.mapbox_MapView_mapbox_cameraZoom))
            .bearing(value(R.styleable.mapbox_MapView_mapbox_cameraBearing))
            .pitch(value(R.styleable.mapbox_MapView_mapbox_cameraPitch))
            .build()
    }
}
