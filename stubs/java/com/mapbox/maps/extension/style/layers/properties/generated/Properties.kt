// Stand-in for the Mapbox Maps SDK v10 (a plain stand-in that draws no map): values of layer and
// annotation properties.
package com.mapbox.maps.extension.style.layers.properties.generated

enum class Visibility { VISIBLE, NONE }

enum class RasterResampling { NEAREST }

enum class TextAnchor { TOP, BOTTOM_LEFT }

enum class IconAnchor { BOTTOM }

enum class LineJoin { ROUND }

enum class LineCap { ROUND }

enum class SymbolPlacement { LINE }

enum class ProjectionName { MERCATOR, GLOBE }
