/*
 * Stand-in for the Google Maps Android SDK: no map renderer or Play services here; keeps camera and markers in memory and draws a plain placeholder.
 */
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The map of a MapFragment, SupportMapFragment or MapView: camera and markers kept in memory and
 * drawn by a {@link PlaceholderMapView}.
 */
public final class GoogleMap {

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final List<OnMapReadyCallback> readyCallbacks = new ArrayList<>();
    private final Runnable redraw = new Runnable() {
        @Override
        public void run() {
            if (view != null) {
                view.invalidate();
            }
        }
    };
    private final Runnable reportCamera = new Runnable() {
        @Override
        public void run() {
            if (view != null && cameraChangeListener != null) {
                cameraChangeListener.onCameraChange(camera);
            }
        }
    };
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2);
    private PlaceholderMapView view;
    private OnMarkerDragListener markerDragListener;
    private OnCameraChangeListener cameraChangeListener;
    private OnMapLoadedCallback mapLoadedCallback;

    GoogleMap() {
    }

    public void moveCamera(CameraUpdate update) {
        if (update.position != null) {
            camera = update.position;
        } else {
            LatLngBounds bounds = update.bounds;
            float zoom = camera.zoom;
            // Before the view has a size the zoom is kept, where the real map throws
            // IllegalStateException for a bounds update.
            if (view != null && view.getWidth() > 0 && view.getHeight() > 0) {
                zoom = view.zoomToFit(bounds, update.padding);
            }
            camera = new CameraPosition(bounds.getCenter(), zoom);
        }
        cameraMoved();
    }

    /**
     * Moves at once; there is no animation on the placeholder.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Marker addMarker(MarkerOptions options) {
        // Only position and icon reach the marker; the real map also applies title, anchor,
        // draggable and the other options.
        Marker marker = new Marker(options.getPosition(), options.getIcon(), redraw);
        markers.add(marker);
        redraw.run();
        return marker;
    }

    public void clear() {
        markers.clear();
        redraw.run();
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        markerDragListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    /**
     * The callback runs once the map view has been laid out; a later call replaces an earlier
     * callback that has not run yet.
     */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mapLoadedCallback = callback;
        if (view != null && view.isLaidOut()) {
            postMapLoaded();
        }
    }

    /**
     * Answers the callback on the main looper once the map has a view.
     */
    void getMapAsync(final OnMapReadyCallback callback) {
        if (view != null) {
            postMapReady(callback);
        } else {
            readyCallbacks.add(callback);
        }
    }

    /**
     * Called by the host when the map view is created, or dropped (with null): as with the real
     * map, no callback runs after that, so pending ones are dropped.
     */
    void setView(PlaceholderMapView view) {
        this.view = view;
        if (view != null) {
            for (OnMapReadyCallback callback : readyCallbacks) {
                postMapReady(callback);
            }
            readyCallbacks.clear();
        } else {
            mainHandler.removeCallbacksAndMessages(null);
            mapLoadedCallback = null;
        }
    }

    void onLaidOut() {
        if (mapLoadedCallback != null) {
            postMapLoaded();
        }
    }

    List<Marker> getMarkers() {
        return markers;
    }

    /**
     * Sets the camera while the user pans; listeners hear of it through {@link #cameraMoved()}.
     */
    void setCameraTarget(LatLng target) {
        camera = new CameraPosition(target, camera.zoom);
        redraw.run();
    }

    /**
     * Redraws, and tells the camera-change listener on the main looper, as the real map does after
     * it renders; moves in a row give one report with the last position.
     */
    void cameraMoved() {
        redraw.run();
        mainHandler.removeCallbacks(reportCamera);
        mainHandler.post(reportCamera);
    }

    OnMarkerDragListener getMarkerDragListener() {
        return markerDragListener;
    }

    private void postMapReady(final OnMapReadyCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    callback.onMapReady(GoogleMap.this);
                }
            }
        });
    }

    private void postMapLoaded() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnMapLoadedCallback callback = mapLoadedCallback;
                mapLoadedCallback = null;
                if (view != null && callback != null) {
                    callback.onMapLoaded();
                }
            }
        });
    }
}
