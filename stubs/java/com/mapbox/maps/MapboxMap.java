// Stand-in for the Mapbox Maps SDK v10 (a plain stand-in that draws no map): the map of a MapView.
// It keeps the camera and tells its listeners of each change, converts between coordinates and
// view pixels by Web Mercator (512-pixel world tiles, top-down: the pitch is kept but not drawn),
// loads styles, answers elevation from the style's terrain and renders custom layers frame by frame.
package com.mapbox.maps;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mapbox.geojson.Point;
import com.mapbox.maps.extension.observable.eventdata.CameraChangedEventData;
import com.mapbox.maps.extension.style.StyleContract;
import com.mapbox.maps.plugin.delegates.listeners.OnCameraChangeListener;
import com.mapbox.maps.plugin.gestures.GesturesPlugin;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MapboxMap {
    private static final double TILE_SIZE = 512;
    private static final double MAX_LATITUDE = 85.051128779806604;
    private static final double EARTH_CIRCUMFERENCE = 2 * Math.PI * 6378137.0;

    final Handler handler = new Handler(Looper.getMainLooper());
    private final MapView mapView;
    private final GesturesPlugin gestures = new GesturesPlugin();
    private final List<OnCameraChangeListener> cameraListeners = new CopyOnWriteArrayList<>();
    private Point center = Point.fromLngLat(0.0, 0.0);
    private double zoom;
    private double bearing;
    private double pitch;
    private double maxZoom = 22.0;
    private Style style;
    private boolean framePending;

    MapboxMap(MapView mapView, @Nullable CameraOptions initialCamera) {
        this.mapView = mapView;
        if (initialCamera != null) {
            setCamera(initialCamera);
        }
    }

    @NonNull
    public CameraState getCameraState() {
        return new CameraState(center, zoom, bearing, pitch);
    }

    /** Applies the options' non-null parts; listeners hear of any change. */
    public void setCamera(@NonNull CameraOptions options) {
        Point newCenter = options.getCenter() != null ? options.getCenter() : center;
        double newZoom = options.getZoom() != null ? clampZoom(options.getZoom()) : zoom;
        double newBearing = options.getBearing() != null ? options.getBearing() : bearing;
        double newPitch = options.getPitch() != null ? Math.max(0.0, Math.min(85.0, options.getPitch())) : pitch;
        if (newCenter.equals(center) && newZoom == zoom && newBearing == bearing && newPitch == pitch) {
            return;
        }
        center = Point.fromLngLat(newCenter.longitude(),
                Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, newCenter.latitude())));
        zoom = newZoom;
        bearing = newBearing;
        pitch = newPitch;
        CameraChangedEventData eventData = new CameraChangedEventData();
        for (OnCameraChangeListener listener : cameraListeners) {
            listener.onCameraChanged(eventData);
        }
        triggerRepaint();
    }

    /** Caps the zoom from now on, the current camera included. */
    public void setBounds(@NonNull CameraBoundsOptions options) {
        if (options.getMaxZoom() != null) {
            maxZoom = options.getMaxZoom();
            setCamera(new CameraOptions.Builder().zoom(zoom).build());
        }
    }

    public void addOnCameraChangeListener(@NonNull OnCameraChangeListener listener) {
        cameraListeners.add(listener);
    }

    public void removeOnCameraChangeListener(@NonNull OnCameraChangeListener listener) {
        cameraListeners.remove(listener);
    }

    /** Click, long-click and gesture settings of this map's view. */
    @NonNull
    public GesturesPlugin getGestures() {
        return gestures;
    }

    /** The loaded style, or null until the first loadStyle has called back. */
    @Nullable
    public Style getStyle() {
        return style;
    }

    /** Loads the style (on the main thread, after the caller returns) and then calls back with it. */
    public void loadStyle(@NonNull StyleContract.StyleExtension styleExtension,
                          @Nullable Style.OnStyleLoaded onStyleLoaded) {
        handler.post(() -> {
            style = new Style(this, styleExtension.getStyleUri());
            if (onStyleLoaded != null) {
                onStyleLoaded.onStyleLoaded(style);
            }
            triggerRepaint();
        });
    }

    /** Metres above sea level at the point, or null without a terrain in the style. */
    @Nullable
    public Double getElevation(@NonNull Point coordinate) {
        return style == null ? null : style.elevationAt(coordinate);
    }

    @NonNull
    public ScreenCoordinate pixelForCoordinate(@NonNull Point coordinate) {
        double worldSize = TILE_SIZE * Math.pow(2, zoom);
        double dx = projectX(coordinate.longitude(), worldSize) - projectX(center.longitude(), worldSize);
        double dy = projectY(coordinate.latitude(), worldSize) - projectY(center.latitude(), worldSize);
        double angle = Math.toRadians(bearing);
        return new ScreenCoordinate(
                mapView.getWidth() / 2.0 + dx * Math.cos(angle) + dy * Math.sin(angle),
                mapView.getHeight() / 2.0 - dx * Math.sin(angle) + dy * Math.cos(angle));
    }

    @NonNull
    public List<ScreenCoordinate> pixelsForCoordinates(@NonNull List<Point> coordinates) {
        List<ScreenCoordinate> pixels = new ArrayList<>();
        for (Point coordinate : coordinates) {
            pixels.add(pixelForCoordinate(coordinate));
        }
        return pixels;
    }

    @NonNull
    public Point coordinateForPixel(@NonNull ScreenCoordinate pixel) {
        return coordinateForPixel(pixel, center, zoom, bearing);
    }

    /** The lng/lat box that the view shows with the given camera (the current one where unset). */
    @NonNull
    public CoordinateBounds coordinateBoundsForCamera(@NonNull CameraOptions camera) {
        Point c = camera.getCenter() != null ? camera.getCenter() : center;
        double z = camera.getZoom() != null ? clampZoom(camera.getZoom()) : zoom;
        double b = camera.getBearing() != null ? camera.getBearing() : bearing;
        double west = 180, south = 90, east = -180, north = -90;
        for (int corner = 0; corner < 4; corner++) {
            Point p = coordinateForPixel(new ScreenCoordinate(
                    corner % 2 == 0 ? 0 : mapView.getWidth(), corner < 2 ? 0 : mapView.getHeight()), c, z, b);
            west = Math.min(west, p.longitude());
            east = Math.max(east, p.longitude());
            south = Math.min(south, p.latitude());
            north = Math.max(north, p.latitude());
        }
        return new CoordinateBounds(Point.fromLngLat(west, south), Point.fromLngLat(east, north));
    }

    public double getMetersPerPixelAtLatitude(double latitude) {
        return Math.cos(Math.toRadians(latitude)) * EARTH_CIRCUMFERENCE / (TILE_SIZE * Math.pow(2, zoom));
    }

    /** Asks for a frame; it is rendered on the main thread once the current work is done. */
    public void triggerRepaint() {
        if (!framePending) {
            framePending = true;
            handler.post(this::renderFrame);
        }
    }

    private void renderFrame() {
        framePending = false;
        if (style != null) {
            style.render();
        }
    }

    private Point coordinateForPixel(ScreenCoordinate pixel, Point c, double z, double b) {
        double worldSize = TILE_SIZE * Math.pow(2, z);
        double ux = pixel.getX() - mapView.getWidth() / 2.0;
        double uy = pixel.getY() - mapView.getHeight() / 2.0;
        double angle = Math.toRadians(b);
        double x = projectX(c.longitude(), worldSize) + ux * Math.cos(angle) - uy * Math.sin(angle);
        double y = projectY(c.latitude(), worldSize) + ux * Math.sin(angle) + uy * Math.cos(angle);
        double lng = x / worldSize * 360.0 - 180.0;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / worldSize))));
        return Point.fromLngLat(lng, Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, lat)));
    }

    private double clampZoom(double value) {
        return Math.max(0.0, Math.min(maxZoom, value));
    }

    private static double projectX(double longitude, double worldSize) {
        return (longitude + 180.0) / 360.0 * worldSize;
    }

    private static double projectY(double latitude, double worldSize) {
        double sin = Math.sin(Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
    }
}
