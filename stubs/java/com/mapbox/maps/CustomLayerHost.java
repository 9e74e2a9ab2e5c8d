// Stand-in for the Mapbox Maps SDK v10 (a plain stand-in that draws no map): a layer drawn by the
// app; the stand-in calls prerender and render on each frame it renders.
package com.mapbox.maps;

import androidx.annotation.NonNull;

public interface CustomLayerHost {
    void initialize();

    @NonNull
    CustomLayerRenderConfiguration prerender(@NonNull CustomLayerRenderParameters parameters);

    void render(@NonNull CustomLayerRenderParameters parameters);

    void contextLost();

    void deinitialize();
}
