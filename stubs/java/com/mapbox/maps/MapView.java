// Stand-in for the Mapbox Maps SDK v10 (a plain stand-in that draws no map): the map view. It draws
// no tiles; it holds the MapboxMap, takes taps and long presses to the map's click listeners,
// places view annotations as its children and snapshots itself into a Bitmap.
package com.mapbox.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mapbox.maps.viewannotation.ViewAnnotationManager;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class MapView extends FrameLayout {
    public interface OnSnapshotReady {
        void onSnapshotReady(@Nullable Bitmap bitmap);
    }

    private final MapboxMap mapboxMap;
    private final ViewAnnotationManager viewAnnotationManager;
    private final Map<String, Object> plugins = new HashMap<>();
    private final GestureDetector gestureDetector;

    public MapView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes,
                   @NonNull MapInitOptions mapInitOptions) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mapboxMap = new MapboxMap(this, mapInitOptions.getCameraOptions());
        viewAnnotationManager = new ViewAnnotationManager(this);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(@NonNull MotionEvent e) {
                mapboxMap.getGestures().onMapClick(
                        mapboxMap.coordinateForPixel(new ScreenCoordinate(e.getX(), e.getY())));
                mapboxMap.triggerRepaint();
                return true;
            }

            @Override
            public void onLongPress(@NonNull MotionEvent e) {
                mapboxMap.getGestures().onMapLongClick(
                        mapboxMap.coordinateForPixel(new ScreenCoordinate(e.getX(), e.getY())));
                mapboxMap.triggerRepaint();
            }
        });
    }

    @NonNull
    public MapboxMap getMapboxMap() {
        return mapboxMap;
    }

    @NonNull
    public ViewAnnotationManager getViewAnnotationManager() {
        return viewAnnotationManager;
    }

    /** The plugin kept under id, made by create on first use. */
    @SuppressWarnings("unchecked")
    @NonNull
    public <T> T getPlugin(@NonNull String id, @NonNull Supplier<T> create) {
        return (T) plugins.computeIfAbsent(id, key -> create.get());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /** Draws the view (its children: nothing of a map) into a Bitmap; null while it has no size. */
    public void snapshot(@NonNull OnSnapshotReady listener) {
        mapboxMap.handler.post(() -> {
            Bitmap bitmap = null;
            if (getWidth() > 0 && getHeight() > 0) {
                bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                draw(new Canvas(bitmap));
            }
            listener.onSnapshotReady(bitmap);
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mapboxMap.triggerRepaint();
    }
}
