/*
 * Stand-in for Google Maps' GoogleMap (com.google.android.gms.maps; Play services maps needs Play services on the
 * device). Nothing is drawn: the map keeps its markers, circles and polygons, the camera position (zoom kept within
 * the min/max zoom preferences), the map type, UiSettings and listeners, and answers what the app reads back.
 * animateCamera moves the camera at once and calls the callback's onFinish after the duration, on the main thread.
 * Camera changes call the OnCameraMoveListener. Made by SupportMapFragment.getMapAsync.
 */
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    private static final float DEFAULT_MIN_ZOOM = 2f;
    private static final float DEFAULT_MAX_ZOOM = 21f;
    private static final int DEFAULT_ANIMATION_MS = 1000;

    private final SupportMapFragment fragment;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), DEFAULT_MIN_ZOOM, 0f, 0f);
    private int mapType = MAP_TYPE_NORMAL;
    private float minZoom = DEFAULT_MIN_ZOOM;
    private float maxZoom = DEFAULT_MAX_ZOOM;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapLongClickListener onMapLongClickListener;
    private OnCameraMoveListener onCameraMoveListener;
    private OnCameraIdleListener onCameraIdleListener;
    private CancelableCallback pendingCallback;
    private Runnable pendingFinish;

    GoogleMap(SupportMapFragment fragment) {
        this.fragment = fragment;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.removeIf(Marker::isRemoved);
        markers.add(marker);
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options);
        circles.removeIf(Circle::isRemoved);
        circles.add(circle);
        return circle;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options);
        polygons.add(polygon);
        return polygon;
    }

    /** Removes every marker, circle and polygon. */
    public void clear() {
        for (Marker m : markers) m.remove();
        for (Circle c : circles) c.remove();
        markers.clear();
        circles.clear();
        polygons.clear();
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        cancelPendingAnimation();
        apply(update);
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, DEFAULT_ANIMATION_MS, null);
    }

    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        if (durationMs <= 0) throw new IllegalArgumentException("durationMs must be positive");
        cancelPendingAnimation();
        apply(update);
        if (callback != null) {
            pendingCallback = callback;
            pendingFinish = () -> {
                pendingCallback = null;
                pendingFinish = null;
                callback.onFinish();
            };
            mainHandler.postDelayed(pendingFinish, durationMs);
        }
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Also read back by the app as the Kotlin property maxZoomPreference. */
    public float getMaxZoomPreference() {
        return maxZoom;
    }

    public void setMaxZoomPreference(float maxZoomPreference) {
        maxZoom = Math.max(DEFAULT_MIN_ZOOM, Math.min(DEFAULT_MAX_ZOOM, maxZoomPreference));
        if (minZoom > maxZoom) minZoom = maxZoom;
        clampZoom();
    }

    /** Also read back by the app as the Kotlin property minZoomPreference. */
    public float getMinZoomPreference() {
        return minZoom;
    }

    public void setMinZoomPreference(float minZoomPreference) {
        minZoom = Math.max(DEFAULT_MIN_ZOOM, Math.min(DEFAULT_MAX_ZOOM, minZoomPreference));
        if (maxZoom < minZoom) maxZoom = minZoom;
        clampZoom();
    }

    /**
     * These four listeners are only stored. Nothing in this stub reacts to touches, so the
     * marker-click and long-click listeners are never called here, unlike the library.
     */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        onMapLongClickListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        onCameraMoveListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    private void cancelPendingAnimation() {
        if (pendingFinish != null) {
            mainHandler.removeCallbacks(pendingFinish);
            CancelableCallback callback = pendingCallback;
            pendingFinish = null;
            pendingCallback = null;
            callback.onCancel();
        }
    }

    private void apply(CameraUpdate update) {
        int width = 0;
        int height = 0;
        View view = fragment.getView();
        if (view != null) {
            width = view.getWidth();
            height = view.getHeight();
        }
        if (width <= 0 || height <= 0) {
            // Not laid out yet: the screen size stands for the map view's.
            // (the map outlives its fragment's detach, as the real one does: then the system's screen)
            DisplayMetrics dm = fragment.getContext() != null ? fragment.getResources().getDisplayMetrics()
                    : android.content.res.Resources.getSystem().getDisplayMetrics();
            width = dm.widthPixels;
            height = dm.heightPixels;
        }
        CameraPosition next = update.change.apply(cameraPosition, width, height);
        setCamera(next);
    }

    private void clampZoom() {
        setCamera(cameraPosition);
    }

    private void setCamera(CameraPosition position) {
        float zoom = Math.max(minZoom, Math.min(maxZoom, position.zoom));
        CameraPosition clamped = new CameraPosition(position.target, zoom, position.tilt, position.bearing);
        // A change of tilt or bearing alone does not count as a move here, so no move or idle
        // listener is called for it, unlike the library.
        boolean changed = !clamped.target.equals(cameraPosition.target) || clamped.zoom != cameraPosition.zoom;
        cameraPosition = clamped;
        if (changed && onCameraMoveListener != null) {
            onCameraMoveListener.onCameraMove();
        }
        // Idle is reported at once after every camera change, even one started by animateCamera,
        // whereas the library reports it on the main thread when the movement has ended.
        if (changed && onCameraIdleListener != null) {
            onCameraIdleListener.onCameraIdle();
        }
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }
}
