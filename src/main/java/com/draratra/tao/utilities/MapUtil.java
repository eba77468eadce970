package com.draratra.tao.utilities;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;

import java.util.Collection;

/**
 * Map helpers.
 */
public class MapUtil {

    /**
     * The bounds holding the positions of all the markers; the collection must not be empty.
     */
    public static LatLngBounds getMarkersBounds(Collection<Marker> markers) {
        // build() throws IllegalStateException when no position was included, which is why the
        // collection must not be empty.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (Marker marker : markers) {
            builder.include(marker.getPosition());
        }
        return builder.build();
    }
}
