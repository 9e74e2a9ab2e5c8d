// Stand-in for the Mapbox Maps SDK v10 (a plain stand-in that draws no map): where a new layer goes
// (above or below a layer id, or at an index; all null puts it on top).
package com.mapbox.maps;

import androidx.annotation.Nullable;

public final class LayerPosition {
    final String above;
    final String below;
    final Integer at;

    public LayerPosition(@Nullable String above, @Nullable String below, @Nullable Integer at) {
        this.above = above;
        this.below = below;
        this.at = at;
    }
}
