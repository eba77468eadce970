/*
 * Stand-in for the Google Maps Android SDK: no map renderer or Play services here; keeps camera and markers in memory and draws a plain placeholder.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A layout view holding the placeholder map. As with the real one, its host forwards the
 * lifecycle; the map view is made in {@link #onCreate(Bundle)}.
 */
public class MapView extends FrameLayout {

    private final GoogleMap map = new GoogleMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
        PlaceholderMapView view = new PlaceholderMapView(getContext(), map);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        map.setView(view);
    }

    /** Nothing runs in the background on the placeholder. */
    public void onResume() {
    }

    /** Nothing runs in the background on the placeholder. */
    public void onPause() {
    }

    public void onDestroy() {
        map.setView(null);
        removeAllViews();
    }

    /** The placeholder holds no caches to free. */
    public void onLowMemory() {
    }

    /**
     * Answers on the main looper once {@link #onCreate(Bundle)} has made the map view.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        map.getMapAsync(callback);
    }
}
