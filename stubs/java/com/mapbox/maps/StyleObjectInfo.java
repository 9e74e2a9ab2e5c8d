// Stand-in for the Mapbox Maps SDK v10 (a plain stand-in that draws no map): id and type of a
// style layer or source.
package com.mapbox.maps;

import androidx.annotation.NonNull;

public final class StyleObjectInfo {
    private final String id;
    private final String type;

    public StyleObjectInfo(@NonNull String id, @NonNull String type) {
        this.id = id;
        this.type = type;
    }

    @NonNull
    public String getId() {
        return id;
    }

    @NonNull
    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "StyleObjectInfo{id=" + id + ", type=" + type + "}";
    }
}
