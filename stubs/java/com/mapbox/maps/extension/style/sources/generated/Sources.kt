// Stand-in for the Mapbox Maps SDK v10 (a plain stand-in that draws no map): raster, raster-dem,
// vector, image and GeoJSON sources with the properties the app sets, and their DSL. No tiles are
// fetched.
package com.mapbox.maps.extension.style.sources.generated

import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.extension.style.sources.Source

class RasterSource(sourceId: String) : Source("raster", sourceId) {
    fun tiles(value: List<String>) = apply { properties["tiles"] = value }
    fun maxzoom(value: Long) = apply { properties["maxzoom"] = value }

    /**
     * This builder wraps one source object, so each call to build returns that same instance, and
     * a setter called after build still changes it. The SDK's build creates a new source from the
     * builder on each call.
     */
    class Builder(sourceId: String) {
        private val source = RasterSource(sourceId)
        fun tiles(value: List<String>) = apply { source.tiles(value) }
        fun maxzoom(value: Long) = apply { source.maxzoom(value) }
        fun tileSize(value: Long) = apply { source.properties["tileSize"] = value }
        fun url(value: String) = apply { source.properties["url"] = value }
        fun build() = source
    }
}

class RasterDemSource(sourceId: String) : Source("raster-dem", sourceId) {
    class Builder(sourceId: String) {
        private val source = RasterDemSource(sourceId)
        fun url(value: String) = apply { source.properties["url"] = value }
        fun tileSize(value: Long) = apply { source.properties["tileSize"] = value }
        fun build() = source
    }
}

class VectorSource(sourceId: String) : Source("vector", sourceId) {
    class Builder(sourceId: String) {
        private val source = VectorSource(sourceId)
        fun url(value: String) = apply { source.properties["url"] = value }
        fun build() = source
    }
}

/** Corners as [lng, lat], clockwise from the top left. */
class ImageSource(sourceId: String) : Source("image", sourceId) {
    fun coordinates(value: List<List<Double>>) = apply { properties["coordinates"] = value }

    class Builder(sourceId: String) {
        private val source = ImageSource(sourceId)
        fun coordinates(value: List<List<Double>>) = apply { source.coordinates(value) }
        fun build() = source
    }
}

class GeoJsonSource(sourceId: String) : Source("geojson", sourceId) {
    class Builder(sourceId: String) {
        private val source = GeoJsonSource(sourceId)
        fun cluster(value: Boolean) = apply { source.properties["cluster"] = value }
        fun clusterRadius(value: Long) = apply { source.properties["clusterRadius"] = value }
        fun featureCollection(value: FeatureCollection) = apply { source.properties["data"] = value }
        fun build() = source
    }
}

fun rasterSource(sourceId: String, block: RasterSource.Builder.() -> Unit): RasterSource =
    RasterSource.Builder(sourceId).apply(block).build()

fun rasterDemSource(sourceId: String, block: RasterDemSource.Builder.() -> Unit): RasterDemSource =
    RasterDemSource.Builder(sourceId).apply(block).build()

fun vectorSource(sourceId: String, block: VectorSource.Builder.() -> Unit): VectorSource =
    VectorSource.Builder(sourceId).apply(block).build()

fun imageSource(sourceId: String, block: ImageSource.Builder.() -> Unit): ImageSource =
    ImageSource.Builder(sourceId).apply(block).build()

fun geoJsonSource(sourceId: String, block: GeoJsonSource.Builder.() -> Unit): GeoJsonSource =
    GeoJsonSource.Builder(sourceId).apply(block).build()
