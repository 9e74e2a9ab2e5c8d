// Stand-in for the Mapbox Maps SDK v10 (a plain stand-in that draws no map): which point of a view
// annotation sits on its geometry.
package com.mapbox.maps;

public enum ViewAnnotationAnchor {
    CENTER,
    BOTTOM
}
