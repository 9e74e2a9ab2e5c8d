/*
 * Image source builder block that sets the source's four corner coordinates, each to longitude 0.0
 * and latitude 0.0.
 */
package com.torderia.android.xmap.ui.activity

import com.mapbox.maps.extension.style.sources.generated.ImageSource

internal val ImageSourceCoordinates: ImageSource.Builder.() -> Unit = {
    coordinates(
        listOf(
            listOf(0.0, 0.0),
            listOf(0.0, 0.0),
            listOf(0.0, 0.0),
            listOf(0.0, 0.0)
        )
    )
}
