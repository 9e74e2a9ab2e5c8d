// Stand-in for the Mapbox Maps SDK v10 (a plain stand-in that draws no map): a loaded style, i.e.
// its sources and layers by id with their properties, the custom layers it renders each frame, and
// terrain, atmosphere and projection. A mapbox:// style starts with the layer list of its copy in
// styles/ beside this class (none: an empty style).
package com.mapbox.maps;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mapbox.geojson.Point;
import com.mapbox.maps.extension.style.atmosphere.generated.Atmosphere;
import com.mapbox.maps.extension.style.layers.Layer;
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility;
import com.mapbox.maps.extension.style.projection.generated.Projection;
import com.mapbox.maps.extension.style.sources.Source;
import com.mapbox.maps.extension.style.terrain.generated.Terrain;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

public class Style {
    public interface OnStyleLoaded {
        void onStyleLoaded(@NonNull Style style);
    }

    private final MapboxMap map;
    private final Map<String, Source> sources = new LinkedHashMap<>();
    private final List<String> layerOrder = new ArrayList<>(); // bottom to top
    private final Map<String, Layer> layers = new HashMap<>();
    private final Map<String, CustomLayerHost> customLayers = new HashMap<>();
    private Terrain terrain;
    private Atmosphere atmosphere;
    private Projection projection;

    Style(MapboxMap map, String styleUri) {
        this.map = map;
        InputStream in = Style.class.getResourceAsStream(
                "styles/" + styleUri.substring(styleUri.lastIndexOf('/') + 1) + ".json");
        if (in == null) {
            return;
        }
        try (Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            JSONObject json = new JSONObject(scanner.next());
            JSONObject jsonSources = json.optJSONObject("sources");
            if (jsonSources != null) {
                for (Iterator<String> ids = jsonSources.keys(); ids.hasNext(); ) {
                    String id = ids.next();
                    sources.put(id, new Source(jsonSources.getJSONObject(id).getString("type"), id));
                }
            }
            JSONArray jsonLayers = json.optJSONArray("layers");
            for (int i = 0; jsonLayers != null && i < jsonLayers.length(); i++) {
                JSONObject item = jsonLayers.getJSONObject(i);
                // Only the type, id, source and visibility of each layer are read here, while the
                // SDK keeps every paint and layout property of the style's layers.
                Layer layer = new Layer(item.getString("type"), item.getString("id"), item.optString("source", null));
                JSONObject layout = item.optJSONObject("layout");
                layer.visibility(layout != null && "none".equals(layout.optString("visibility"))
                        ? Visibility.NONE : Visibility.VISIBLE);
                layerOrder.add(layer.getLayerId());
                layers.put(layer.getLayerId(), layer);
            }
        } catch (JSONException e) {
            throw new IllegalStateException("Bad style " + styleUri, e);
        }
    }

    @NonNull
    public List<StyleObjectInfo> getStyleLayers() {
        List<StyleObjectInfo> list = new ArrayList<>();
        for (String id : layerOrder) {
            list.add(new StyleObjectInfo(id, layers.containsKey(id) ? layers.get(id).getType() : "custom"));
        }
        return list;
    }

    @NonNull
    public List<StyleObjectInfo> getStyleSources() {
        List<StyleObjectInfo> list = new ArrayList<>();
        for (Source source : sources.values()) {
            list.add(new StyleObjectInfo(source.getSourceId(), source.getType()));
        }
        return list;
    }

    public boolean styleLayerExists(@NonNull String layerId) {
        return layerOrder.contains(layerId);
    }

    public boolean styleSourceExists(@NonNull String sourceId) {
        return sources.containsKey(sourceId);
    }

    public void removeStyleLayer(@NonNull String layerId) {
        layerOrder.remove(layerId);
        layers.remove(layerId);
        CustomLayerHost host = customLayers.remove(layerId);
        if (host != null) {
            host.deinitialize();
        }
        map.triggerRepaint();
    }

    /** A source that a layer still uses stays. */
    public void removeStyleSource(@NonNull String sourceId) {
        // The SDK also refuses to remove a source that is still in use, but it reports this as an
        // error in its Expected result. Here the call just returns, so the caller cannot tell that
        // the source stayed.
        for (Layer layer : layers.values()) {
            if (sourceId.equals(layer.getSourceId())) {
                return;
            }
        }
        sources.remove(sourceId);
        map.triggerRepaint();
    }

    public void addStyleCustomLayer(@NonNull String layerId, @NonNull CustomLayerHost host,
                                    @Nullable LayerPosition position) {
        insertLayer(layerId, position);
        customLayers.put(layerId, host);
        host.initialize();
        map.triggerRepaint();
    }

    /** Adds a layer; its id must be new and the layer named in position must exist. */
    public void addStyleLayer(@NonNull Layer layer, @Nullable LayerPosition position) {
        // A duplicate id or an unknown anchor layer throws IllegalStateException from insertLayer
        // here. The SDK's addStyleLayer instead returns such failures as an error in its Expected
        // result.
        insertLayer(layer.getLayerId(), position);
        layers.put(layer.getLayerId(), layer);
        map.triggerRepaint();
    }

    @Nullable
    public Layer getStyleLayer(@NonNull String layerId) {
        return layers.get(layerId);
    }

    /** Adds a source; its id must be new. */
    public void addStyleSource(@NonNull Source source) {
        if (sources.containsKey(source.getSourceId())) {
            throw new IllegalStateException("Source " + source.getSourceId() + " already exists");
        }
        sources.put(source.getSourceId(), source);
        map.triggerRepaint();
    }

    @Nullable
    public Source getStyleSource(@NonNull String sourceId) {
        return sources.get(sourceId);
    }

    /** Null removes the terrain. */
    public void setStyleTerrain(@Nullable Terrain terrain) {
        this.terrain = terrain;
        map.triggerRepaint();
    }

    /** The terrain set on sourceId, or null (not annotated: Kotlin callers may take it as either). */
    public Terrain getStyleTerrain(@NonNull String sourceId) {
        return terrain != null && terrain.getSourceId().equals(sourceId) ? terrain : null;
    }

    /** Null removes the atmosphere. */
    public void setStyleAtmosphere(@Nullable Atmosphere atmosphere) {
        this.atmosphere = atmosphere;
        map.triggerRepaint();
    }

    public void setStyleProjection(@NonNull Projection projection) {
        this.projection = projection;
        map.triggerRepaint();
    }

    /** Heights exist only while a terrain is set on a source of this style. */
    @Nullable
    Double elevationAt(@NonNull Point point) {
        if (terrain == null || !sources.containsKey(terrain.getSourceId())) {
            return null;
        }
        Double metres = ElevationGrid.at(point.longitude(), point.latitude());
        return metres == null ? null : metres * terrain.getExaggeration();
    }

    /** One frame: each custom layer, bottom to top, is prerendered and rendered. */
    void render() {
        // This runs from MapboxMap's handler on the main thread, so each host's prerender and
        // render run there too, whereas the SDK calls custom layer hosts on its render thread.
        ElevationData elevation = terrain == null ? null : this::elevationAt;
        CustomLayerRenderParameters parameters = new CustomLayerRenderParameters(elevation);
        for (String id : new ArrayList<>(layerOrder)) {
            CustomLayerHost host = customLayers.get(id);
            if (host != null) {
                host.prerender(parameters);
                host.render(parameters);
            }
        }
    }

    private void insertLayer(String layerId, LayerPosition position) {
        if (layerOrder.contains(layerId)) {
            throw new IllegalStateException("Layer " + layerId + " already exists");
        }
        int index = layerOrder.size();
        if (position != null && position.above != null) {
            index = indexOfLayer(position.above) + 1;
        } else if (position != null && position.below != null) {
            index = indexOfLayer(position.below);
        } else if (position != null && position.at != null) {
            index = Math.max(0, Math.min(position.at, layerOrder.size()));
        }
        layerOrder.add(index, layerId);
    }

    private int indexOfLayer(String layerId) {
        int index = layerOrder.indexOf(layerId);
        if (index < 0) {
            throw new IllegalStateException("Layer " + layerId + " is not in the style");
        }
        return index;
    }
}
