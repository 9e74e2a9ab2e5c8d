// Stand-in for the Mapbox Maps SDK v10 (a plain stand-in that draws no map): RGBA pixels.
package com.mapbox.maps;

import androidx.annotation.NonNull;

public final class Image {
    final int width;
    final int height;
    final byte[] data;

    public Image(int width, int height, @NonNull byte[] data) {
        this.width = width;
        this.height = height;
        this.data = data;
    }
}
