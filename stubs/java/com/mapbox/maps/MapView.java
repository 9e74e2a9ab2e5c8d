// Stand-in for the Mapbox Maps SDK v10 (a plain stand-in that draws no map): the map view. It draws
// no tiles; it holds the MapboxMap, takes taps and long presses to the map's click listeners,
// pans with a drag, zooms with a pinch and rotates with a two-finger turn (each while the gesture
// settings allow it), places view annotations as its children and snapshots itself into a Bitmap.
package com.mapbox.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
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
    private final ScaleGestureDetector scaleDetector;
    private double lastTwoFingerAngle = Double.NaN;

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

            @Override
            public boolean onScroll(MotionEvent e1, @NonNull MotionEvent e2, float dx, float dy) {
                // The map moves with the fingers: the new center is where the view center moved from.
                mapboxMap.setCamera(new CameraOptions.Builder().center(mapboxMap.coordinateForPixel(
                        new ScreenCoordinate(getWidth() / 2.0 + dx, getHeight() / 2.0 + dy))).build());
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(@NonNull ScaleGestureDetector detector) {
                if (!mapboxMap.getGestures().getPinchToZoomEnabled()) return false;
                double zoom = mapboxMap.getCameraState().getZoom() + Math.log(detector.getScaleFactor()) / Math.log(2);
                mapboxMap.setCamera(new CameraOptions.Builder().zoom(zoom).build());
                return true;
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
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        rotate(event);
        return true;
    }

    /** Two fingers turning on screen turn the map with them. */
    private void rotate(MotionEvent event) {
        if (event.getPointerCount() < 2 || event.getActionMasked() == MotionEvent.ACTION_POINTER_UP
                || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            lastTwoFingerAngle = Double.NaN;
            return;
        }
        double angle = Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
        if (!Double.isNaN(lastTwoFingerAngle) && mapboxMap.getGestures().getRotateEnabled()) {
            double bearing = mapboxMap.getCameraState().getBearing() - (angle - lastTwoFingerAngle);
            mapboxMap.setCamera(new CameraOptions.Builder().bearing((bearing % 360 + 360) % 360).build());
        }
        lastTwoFingerAngle = angle;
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
