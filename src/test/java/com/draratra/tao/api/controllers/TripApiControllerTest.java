/*
 * Tests TripApiController's duration helper and how its calls report back. Driver polling reports
 * through DriverTripEvents, while trip creation, driver position and status report through
 * TripEventsHandler. One Outcome class serves as both kinds of listener. It records "ok", "offer"
 * or the error text, and await() waits for a report and then clears it. Signing in switches the
 * role between the driver part and the passenger part.
 */
package com.draratra.tao.api.controllers;

import com.draratra.tao.AppTestCase;
import com.draratra.tao.R;
import com.draratra.tao.api.services.GenericError;
import com.draratra.tao.domain.response.trip.TripData;
import com.draratra.tao.domain.response.trip.TripHistory;
import com.draratra.tao.handlers.TripEventsHandler;
import com.draratra.tao.utilities.AppUtils;
import com.draratra.tao.utilities.PreferenceUtils;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class TripApiControllerTest extends AppTestCase {

    /** What a trip call reported: "ok", "offer" or the error text. */
    private static class Outcome extends TripEventsHandler implements TripApiController.DriverTripEvents {
        private String reported;

        @Override
        public void onSuccess() {
            reported = "ok";
        }

        @Override
        public void onError(GenericError error) {
            reported = AppUtils.getGenericError(app(), error);
        }

        @Override
        public void onServiceRequest(TripData tripData) {
            reported = "offer";
        }

        /**
         * Clearing the report before returning lets the same Outcome be awaited again. Without it,
         * a second await would return the previous report at once.
         */
        String await() {
            waitUntil(() -> reported != null);
            String answer = reported;
            reported = null;
            return answer;
        }
    }

    @Test
    public void durationCountsWholeMinutesSinceTheFirstFix() {
        // With no first location stored the duration is "1". A first fix 150 seconds ago is 2.5
        // minutes, reported as "2" whole minutes.
        assertEquals("1", TripApiController.getDuration());
        TripHistory first = new TripHistory();
        first.setTimeStamp(String.valueOf(System.currentTimeMillis() / 1000 - 150));
        PreferenceUtils.get().getFirstLocation().set(first);
        assertEquals("2", TripApiController.getDuration());
    }

    @Test
    public void answersReachTheListenerByReasonAndResult() {
        String defaultError = app().getString(R.string.defaultErrorMessage);
        signIn(DRIVER);
        Outcome driver = new Outcome();
        TripApiController polling = new TripApiController();
        polling.setDriverTripEventsListener(driver);
        polling.getAvailableService(new LatLng(4.66, -74.06));
        // Polling here ends in the default error message, not in onServiceRequest.
        assertEquals(defaultError, driver.await());

        signIn(PASSENGER);
        Outcome trip = new Outcome();
        TripApiController controller = new TripApiController();
        controller.setTripEvents(trip);
        controller.createTrip("Cl. 85 #15-20", "Parque de la 93", new LatLng(4.67, -74.05), new LatLng(4.6766, -74.0483));
        assertEquals("ok", trip.await());
        // createTrip stores the trip id from the answer, and getDriverPosition and checkTripStatus
        // then work from the stored id.
        assertEquals("1", PreferenceUtils.get().getTripId().get());

        controller.getDriverPosition();
        assertEquals(defaultError, trip.await());
        // An id the server does not know makes checkTripStatus report the server's own message.
        PreferenceUtils.get().getTripId().set("99");
        controller.checkTripStatus();
        assertEquals("El servicio no existe", trip.await());
    }
}
