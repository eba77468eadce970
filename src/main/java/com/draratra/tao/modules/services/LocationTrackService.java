package com.draratra.tao.modules.services;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.IBinder;

import com.google.gson.Gson;
import com.draratra.tao.api.controllers.TripApiController;
import com.draratra.tao.domain.response.trip.TripHistory;
import com.draratra.tao.handlers.TripEventsHandler;
import com.draratra.tao.utilities.LocationUtil;
import com.draratra.tao.utilities.PreferenceUtils;
import com.draratra.tao.utilities.StringUtils;

import java.util.List;

/**
 * Runs while a driver's trip is in course. Each location fix is added to the stored trip route
 * (first point, last point and last location text included) and the route is sent to the server.
 */
public class LocationTrackService extends Service implements LocationUtil.Listener {

    private LocationUtil locationUtil;
    private TripApiController tripApiController = new TripApiController();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before location updates start: getLocation may deliver the last known fix at once,
        // and that ends in saveTripLocation.
        tripApiController.setTripEvents(new TripEventsHandler());
        // With a last known fix, onLocationObtained runs here, before onCreate returns.
        locationUtil = LocationUtil.getInstance(getApplicationContext()).getLocation(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onLocationObtained(Location location) {
        // The new point reads the previous last point for its speed, so it is created first.
        TripHistory point = new TripHistory().createTripHistory(location);

        // The whole route is read, appended to and written back as one JSON list on every fix.
        List<TripHistory> route = TripHistory.getTripHistoryListByJson(PreferenceUtils.get().getTripHistory().get());
        route.add(point);
        PreferenceUtils.get().getTripHistory().set(new Gson().toJson(route));

        // Only the first fix of a trip becomes the first point, until that preference is cleared.
        if (!PreferenceUtils.get().getFirstLocation().isSet())
            PreferenceUtils.get().getFirstLocation().set(point);
        PreferenceUtils.get().getLastLocationTrip().set(point);
        PreferenceUtils.get().getLastLocation().set(StringUtils.locationText(location.getLatitude(), location.getLongitude()));

        // Called after every preference is written, so the controller, which takes no arguments,
        // can read the updated route.
        tripApiController.saveTripLocation();
    }

    @Override
    public void onDestroy() {
        // Removes only this listener; updates stop when it was the last one.
        locationUtil.removeLocationUpdates(this);
        super.onDestroy();
    }
}
