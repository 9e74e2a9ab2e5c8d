// Stand-in for the Mapbox Maps SDK v10 (a plain stand-in that draws no map): a camera change event
// (its listeners read the camera from the map).
package com.mapbox.maps.extension.observable.eventdata;

public final class CameraChangedEventData {
}
