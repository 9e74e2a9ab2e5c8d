// Stand-in for the Mapbox Maps SDK v10 (a plain stand-in that draws no map): hears camera changes.
package com.mapbox.maps.plugin.delegates.listeners;

import androidx.annotation.NonNull;

import com.mapbox.maps.extension.observable.eventdata.CameraChangedEventData;

public interface OnCameraChangeListener {
    void onCameraChanged(@NonNull CameraChangedEventData eventData);
}
