/*
 * Gives the trip controller a listener that ignores status, trip data and driver position events
 * and only logs errors. The tracking service uses it as is.
 */
package com.draratra.tao.handlers;

import android.util.Log;

import com.draratra.tao.api.controllers.TripApiController;
import com.draratra.tao.api.services.GenericError;
import com.draratra.tao.app.App;
import com.draratra.tao.domain.response.trip.TripData;
import com.draratra.tao.domain.response.user.LocationJson;
import com.draratra.tao.utilities.AppUtils;

/**
 * TripEvents with empty bodies, so a screen overrides only the events it needs. Errors are
 * logged.
 */
public class TripEventsHandler implements TripApiController.TripEvents {

    /**
     * Fixed to this class, so subclasses log under the same tag.
     */
    private static final String TAG = TripEventsHandler.class.getName();

    @Override
    public void UpdateTripStatus(String status) {
    }

    @Override
    public void OnGetTripData(TripData tripData) {
    }

    @Override
    public void UpdateDriverPosition(LocationJson driverLocation) {
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(GenericError error) {
        // The text is the server's message, or else the error's string resource.
        Log.e(TAG, AppUtils.getGenericError(App.getContext(), error));
    }
}
