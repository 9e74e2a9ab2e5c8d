// Stand-in for the Mapbox Maps SDK v10 (a plain stand-in that draws no map): how easeTo animates.
package com.mapbox.maps.plugin.animation

class MapAnimationOptions private constructor(val duration: Long?) {
    class Builder {
        private var duration: Long? = null

        fun duration(duration: Long) = apply { this.duration = duration }

        fun build() = MapAnimationOptions(duration)
    }

    companion object {
        fun mapAnimationOptions(block: Builder.() -> Unit): MapAnimationOptions = Builder().apply(block).build()
    }
}
