/*
 * Stand-in for the Google Maps Android SDK: no map renderer or Play services here; keeps camera and markers in memory and draws a plain placeholder.
 */
package com.google.android.gms.maps;

import android.content.Context;

/**
 * Nothing to set up: the placeholder map needs no Play services.
 */
public final class MapsInitializer {

    private MapsInitializer() {
    }

    public static void initialize(Context context) {
    }
}
