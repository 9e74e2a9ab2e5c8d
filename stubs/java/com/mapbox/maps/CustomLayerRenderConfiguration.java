// Stand-in for the Mapbox Maps SDK v10 (a plain stand-in that draws no map): how a custom layer
// wants to be rendered (kept, not acted on: the stand-in renders no tiles).
package com.mapbox.maps;

public final class CustomLayerRenderConfiguration {
    final boolean renderToTileSupported;
    final boolean rerenderTiles;

    private CustomLayerRenderConfiguration(Builder builder) {
        renderToTileSupported = builder.renderToTileSupported;
        rerenderTiles = builder.rerenderTiles;
    }

    public static final class Builder {
        private boolean renderToTileSupported;
        private boolean rerenderTiles;

        public Builder isRenderToTileSupported(boolean supported) {
            renderToTileSupported = supported;
            return this;
        }

        public Builder shouldRerenderTiles(boolean rerender) {
            rerenderTiles = rerender;
            return this;
        }

        public CustomLayerRenderConfiguration build() {
            return new CustomLayerRenderConfiguration(this);
        }
    }
}
