/*
 * A MapView that is inflated from layout XML like the stock view but starts without the location
 * component plugin. The companion parses the layout attributes before the superclass constructor
 * runs. It turns them into MapInitOptions, using the default plugin list minus location, and
 * passes those up with null attributes. The init block then restores the view id, which the
 * superclass never saw.
 */
package com.torderia.android.xmap.ui.map

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.mapbox.maps.CameraAttributeParser
import com.mapbox.maps.MapAttributeParser
import com.mapbox.maps.MapInitOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.R
import com.mapbox.maps.ResourcesAttributeParser
import com.mapbox.maps.plugin.Plugin

/**
 * attrs go only to optionsFromXml while null goes to MapView, so the superclass does not parse the
 * XML a second time.
 */
class NoLocationMapView(context: Context, attrs: AttributeSet?, defStyle: Int) : MapView(
    context, null, defStyle, 0, optionsFromXml(context, attrs)
) {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)

    init {
        val androidNamespace = "http://schemas.android.com/apk/res/android"
        if (attrs != null) {
            // Without this the view would lose its layout id, since the superclass got no
            // attributes; a missing android:id reads as 0 and is skipped.
            attrs.getAttributeResourceValue(androidNamespace, "id", 0).takeIf { it != 0 }?.let {
                id = it
            }
        }

    }

    companion object {
        @SuppressLint("ResourceType")
        private fun optionsFromXml(context: Context, attrs: AttributeSet?): MapInitOptions {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.mapbox_MapView,
                0,
                0
            )
            try {
                val resourceOptions =
                    ResourcesAttributeParser.parseResourcesOptions(context, typedArray)
                val mapOptions = MapAttributeParser.parseMapOptions(
                    typedArray, context.resources.displayMetrics.density
                )
                val cameraOptions = CameraAttributeParser.parseCameraOptions(typedArray, 0f)
                // The attribute is read as an integer, so any nonzero value turns texture view on.
                val textureView = typedArray.getInt(
                    R.styleable.mapbox_MapView_mapbox_textureView, 0
                ) != 0
                var styleUri =
                    typedArray.getString(R.styleable.mapbox_MapView_mapbox_styleUri)
                // A missing or empty mapbox_styleUri falls back to the Streets style.
                if (styleUri == null || styleUri.isEmpty()) {
                    styleUri = "mapbox://styles/mapbox/streets-v11"
                }
                // This defaults to 1 sample, meaning no multisampling, when the attribute is
                // absent.
                val antialiasingSampleCount = typedArray.getInteger(
                    R.styleable.mapbox_MapView_mapbox_antialiasingSampleCount,
                    1
                )

                // Default plugin list read reflectively, without the location component
                val defaultPluginList = MapInitOptions::class.java.getField("Companion")
                    .get(null)
                    .javaClass.getMethod("getDefaultPluginList")
                    .invoke(MapInitOptions::class.java.getField("Companion").get(null)) as List<Plugin.Mapbox>
                // Keeps the default order of the remaining plugins and drops only entries whose id
                // equals the location component id.
                val defaultPlugins = ArrayList<Plugin.Mapbox>()
                defaultPluginList.forEach{
                    if (it.id != Plugin.MAPBOX_LOCATION_COMPONENT_PLUGIN_ID){
                        defaultPlugins.add(it)
                    }
                }

                // The raw attrs travel with the options even though the superclass constructor
                // received null.
                return MapInitOptions(
                    context,
                    resourceOptions,
                    mapOptions,
                    defaultPlugins,
                    cameraOptions,
                    textureView,
                    styleUri,
                    attrs,
                    antialiasingSampleCount
                )
            } finally {
                // This runs in finally, so the TypedArray is recycled even when a parser or the
                // reflective plugin lookup throws.
                typedArray.recycle()
            }
        }
    }
}
