/*
 * Stand-in for the Fabric SDK: it only accepts the kits the app starts with; nothing is sent anywhere.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    private Fabric() {
    }

    /**
     * Nothing to start: the kits here need no setup.
     */
    public static Fabric with(Context context, Kit... kits) {
        return new Fabric();
    }
}
