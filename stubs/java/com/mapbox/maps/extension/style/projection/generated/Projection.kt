// Stand-in for the Mapbox Maps SDK v10 (a plain stand-in that draws no map): the style's projection
// (kept; the stand-in always converts by Web Mercator).
package com.mapbox.maps.extension.style.projection.generated

import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.properties.generated.ProjectionName

class Projection(val name: ProjectionName)

fun projection(name: ProjectionName): Projection = Projection(name)

fun Style.setProjection(projection: Projection) = setStyleProjection(projection)
