/*
 * Shows a list of real-space points on a Mapbox map as a clustered GeoJSON source with a symbol
 * layer that draws a marker and a name label for each point. Every method finds the source and
 * layer in the map's current style by the two fixed ids. The add method builds whichever of the
 * two is missing, adding the source before the layer that reads from it. Reset and radius changes
 * remove both and build them again, while show and hide only switch the layer's visibility.
 */
package com.torderia.android.xmap.util

import com.torderia.android.xmap.bean.RealSpaceBean
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.style.expressions.dsl.generated.has
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.TextAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.getSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource

class GeoLayerUtil {
    /**
     * These ids are shared by all methods, so only one such source and layer can exist in a style
     * at a time.
     */
    val GEOJSON_SOURCE_ID = "RealPointSource"
    val GEOJSON_LAYER_ID = "RealPointLayer"

    fun addRealPointGeoLayer(
        mapBox: MapboxMap,
        list: List<RealSpaceBean>,
        zoom: Long
    ) {

        // An existing source is kept as it is, so a new list or radius passed here has no effect;
        // resetLayer removes the source first so the new values are applied.
        if (mapBox.style?.getSource(GEOJSON_SOURCE_ID) == null) {
            mapBox.style?.addSource(
                geoJsonSource(GEOJSON_SOURCE_ID) {
                    cluster(true)
                    // The zoom argument is used as the cluster radius, not as a zoom level.
                    clusterRadius(zoom)
                    featureCollection(
                        FeatureCollection.fromFeatures(
                            list.map { entity ->
                                val feature =
                                    Feature.fromGeometry(Point.fromLngLat(entity.lon, entity.lat))
                                feature.addStringProperty("name", entity.name)
                                feature.addStringProperty(
                                    "remark",
                                    if (entity.remark.isNullOrEmpty()) "实景点" else entity.remark
                                )
                                feature.addStringProperty("viewUrl", entity.viewUrl)
                                feature.addStringProperty(
                                    "type",
                                    Constans.MARKER_TYPE_REAL_SPACE_POINT
                                )
                                feature.addStringProperty("tableName", Constans.MARKER_REAL)
                                feature

                            }
                        )
                    )

                }
            )
        }
        if (mapBox.style?.getLayer(GEOJSON_LAYER_ID) == null) {
            mapBox.style?.addLayer(
                symbolLayer(GEOJSON_LAYER_ID, GEOJSON_SOURCE_ID) {
                    iconImage("LY_REAL_MARKER")
                    //icon-size
                    iconSize(1.0)
                    //icon-anchor
                    iconAnchor(IconAnchor.BOTTOM)
                    // icon-allow-overlap
                    iconAllowOverlap(true)
                    // icon-ignore-placement
                    iconIgnorePlacement(true)
                    //text-anchor
                    textAnchor(TextAnchor.TOP)
                    // The label text comes from each feature's "name" property.
                    textField("{name}")
                    //text-color
                    textColor(android.graphics.Color.parseColor("#ffffff"))

                    //text-size
                    textSize(12.0)

                    //text-halo-width
                    textHaloWidth(1.0)
                    //text-halo-color
                    textHaloColor("rgba(43,43,43,1)")

                    //text-allow-overlap
                    textAllowOverlap(true)
                    // text-ignore-placement
                    textIgnorePlacement(true)

                    // Cluster features made by the source do not carry a "name" property, so this
                    // filter draws only unclustered points and the layer renders no cluster
                    // markers.
                    filter(has("name"))

                }
            )
        }
    }

    fun resetLayer(mapBox: MapboxMap, list: List<RealSpaceBean>, zoom: Long) {
        // The layer is removed before its source because the style does not remove a source while
        // a layer still uses it.
        mapBox.style?.removeStyleLayer(GEOJSON_LAYER_ID)
        mapBox.style?.removeStyleSource(GEOJSON_SOURCE_ID)
        addRealPointGeoLayer(mapBox, list, zoom)
    }


    fun showLayer(mapBox: MapboxMap, list: List<RealSpaceBean>, zoom: Long) {
        val layer = mapBox.style?.getLayer(GEOJSON_LAYER_ID)
        // An existing layer keeps its old data, and the list and zoom are only used when the layer
        // has to be built.
        if (layer != null) {
            layer.visibility(Visibility.VISIBLE)
        } else {
            addRealPointGeoLayer(mapBox, list, zoom)
        }
    }


    fun hideLayer(mapBox: MapboxMap) {

        val layer = mapBox.style?.getLayer(GEOJSON_LAYER_ID)
        if (layer != null) {
            // Hiding leaves the source and layer in the style, so showLayer can make them visible
            // again without rebuilding.
            layer.visibility(Visibility.NONE)
        }
    }


    fun setRadius(mapBox: MapboxMap, list: List<RealSpaceBean>, zoom: Long) {

        val layer = mapBox.style?.getLayer(GEOJSON_LAYER_ID)
        val source = mapBox.style?.getSource(GEOJSON_SOURCE_ID)
        // The cluster radius is fixed when the source is built, so an existing source is built
        // again; when the layer or the source is missing, both are built from the list.
        if (layer != null && source != null) {
            resetLayer(mapBox, list, zoom)

        } else {
            addRealPointGeoLayer(mapBox, list, zoom)
        }
    }

}
