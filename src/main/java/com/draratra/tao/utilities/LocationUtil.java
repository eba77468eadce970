package com.draratra.tao.utilities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Location fixes from the framework's LocationManager (GPS and network providers) shared by the
 * screens that register a Listener, and addresses from the Geocoder.
 */
public class LocationUtil {

    /**
     * Request code of the permission request, checked by MenuActivity.onRequestPermissionsResult.
     */
    public static final int LOCATION_PERMISSION_REQUEST = 1;

    /**
     * Result code and key of an address delivered by startAddressIntentService.
     */
    public static final int SUCCESS_RESULT = 0;
    public static final int FAILURE_RESULT = 1;
    public static final String RESULT_DATA_KEY =
            "com.google.android.gms.location.sample.locationaddress.RESULT_DATA_KEY";

    /**
     * A provider reports at most every 5000 ms, and only once the device has moved 5 m.
     */
    private static final long UPDATE_INTERVAL_MS = 5000;
    private static final float UPDATE_DISTANCE_M = 5;
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    /**
     * One shared instance holds the listeners of every screen and is reached only through
     * getInstance.
     */
    private static LocationUtil instance;

    private final Context context;
    private final LocationManager locationManager;
    private final Geocoder geocoder;
    /**
     * Copy-on-write so a listener can unregister itself while a fix is being delivered, without a
     * ConcurrentModificationException.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private Location lastLocation;

    /**
     * Receives every fix and hands it to the registered listeners.
     */
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Stored before delivery so a listener calling getLastKnownLocation sees this fix.
            lastLocation = location;
            for (Listener listener : listeners) {
                listener.onLocationObtained(location);
            }
        }

        // Declared for devices older than API 30, where these are not default methods.
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public interface Listener {
        void onLocationObtained(Location location);
    }

    private LocationUtil(Context context) {
        // Always the application context (see getInstance), so no activity is held.
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        geocoder = new Geocoder(context, Locale.getDefault());
    }

    /**
     * Synchronized so two threads cannot build two instances.
     */
    public static synchronized LocationUtil getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // Rebuilt when the application changes (a new process or test), as the manager belongs to it.
        if (instance == null || instance.context != appContext) {
            instance = new LocationUtil(appContext);
        }
        return instance;
    }

    public boolean isLocationPermissionGranted() {
        // Only fine location is checked, so a grant of coarse alone counts as missing.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for fine and coarse location; the answer reaches the activity's
     * onRequestPermissionsResult with request code 1. The view is not used.
     */
    public void getPermissionsToUseLocation(Activity activity, View view) {
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                LOCATION_PERMISSION_REQUEST);
    }

    /**
     * Registers the listener for location fixes and gives it the last known fix at once when
     * there is one.
     */
    public LocationUtil getLocation(Listener listener) {
        // A listener registered twice still gets each fix once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        // Asked again on every call; the same framework listener registered again replaces its
        // earlier request.
        requestLocationUpdates();
        Location location = getLastKnownLocation();
        // This fix is delivered on the caller's thread, before the method returns.
        if (location != null) {
            listener.onLocationObtained(location);
        }
        return this;
    }

    /**
     * Called by the screens after getLocation. The framework's LocationManager needs no activity,
     * so nothing is kept.
     */
    public void setActivity(Activity activity) {
    }

    /**
     * Unregisters the listener; the manager updates stop when no listener is left.
     */
    public void removeLocationUpdates(Listener listener) {
        listeners.remove(listener);
        // One framework listener serves every screen, so it is removed only with the last one.
        if (listeners.isEmpty()) {
            locationManager.removeUpdates(locationListener);
        }
    }

    /**
     * The last fix received, else the newest fix the providers know; null when there is none or
     * the permission is missing.
     */
    public Location getLastKnownLocation() {
        // Once a fix has arrived it is returned even without permission; otherwise the newest
        // known fix wins.
        if (lastLocation != null || !isLocationPermissionGranted()) {
            return lastLocation;
        }
        Location best = null;
        for (String provider : getProviders()) {
            Location location = locationManager.getLastKnownLocation(provider);
            // Newest by getTime, e.g. a network fix from a minute ago beats an older GPS fix.
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    /**
     * Requests updates again for the registered listeners, e.g. after the permission or the
     * location settings changed.
     */
    public void reconnectClient() {
        // Nothing to resume while no screen listens.
        if (!listeners.isEmpty()) {
            requestLocationUpdates();
        }
    }

    /**
     * Same as reconnectClient.
     */
    public void checkGoogleApiClient() {
        reconnectClient();
    }

    /**
     * Looks up the address of the point on a background thread and sends it to the receiver from
     * the main thread:
     * code 0 with the address line under RESULT_DATA_KEY, or code 1 when there is none.
     */
    public void startAddressIntentService(final ResultReceiver resultReceiver, final LatLng latLng) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String addressLine = null;
                try {
                    // Geocoder may do network I/O, hence the thread; at most one address is asked
                    // for.
                    List<Address> addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        // Only the first line is sent; a null line is reported as failure.
                        addressLine = addresses.get(0).getAddressLine(0);
                    }
                } catch (IOException e) {
                    // An I/O failure, such as no network, is reported as FAILURE_RESULT.
                    addressLine = null;
                }
                final String address = addressLine;
                // The answer goes out from the main thread, where the map screen handles it.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (address != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString(RESULT_DATA_KEY, address);
                            resultReceiver.send(SUCCESS_RESULT, bundle);
                        } else {
                            // No bundle on failure, so receivers must not read RESULT_DATA_KEY
                            // then.
                            resultReceiver.send(FAILURE_RESULT, null);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Asks the GPS and network providers that exist for updates on the main looper. A disabled
     * provider is asked too: its updates start when the user turns it on.
     */
    private void requestLocationUpdates() {
        if (!isLocationPermissionGranted()) {
            // Without permission nothing is requested; requestLocationUpdates would throw
            // SecurityException.
            return;
        }
        for (String provider : getProviders()) {
            // Both providers feed the same listener, so their fixes arrive interleaved.
            locationManager.requestLocationUpdates(provider, UPDATE_INTERVAL_MS, UPDATE_DISTANCE_M,
                    locationListener, Looper.getMainLooper());
        }
    }

    private List<String> getProviders() {
        List<String> providers = new ArrayList<>();
        for (String provider : PROVIDERS) {
            // A device may lack a provider, and asking for a missing one throws
            // IllegalArgumentException.
            if (locationManager.getAllProviders().contains(provider)) {
                providers.add(provider);
            }
        }
        return providers;
    }
}
