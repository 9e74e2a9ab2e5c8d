// Stand-in for the Mapbox Maps SDK v10 (a plain stand-in that draws no map): the values a camera
// animator runs through, from the camera's value at its start.
package com.mapbox.maps.plugin.animation

class CameraAnimatorOptions<T> private constructor(val targets: List<T>) {
    companion object {
        fun <T> cameraAnimatorOptions(vararg targets: T): CameraAnimatorOptions<T> =
            CameraAnimatorOptions(targets.toList())
    }
}
