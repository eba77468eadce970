/*
 * Runs DriverApiController against the running backend: fetching a driver by id, separating a trip
 * already taken, and measuring a trip's distance and duration from its saved locations. Answers
 * arrive asynchronously, so each test hands a one-element array to a callback and waits until the
 * callback fills it. On success the callback reads preferences instead of any argument, which
 * shows the controller stored its data before reporting.
 */
package com.draratra.tao.api.controllers;

import com.draratra.tao.AppTestCase;
import com.draratra.tao.api.services.GenericError;
import com.draratra.tao.api.services.ServiceCallback;
import com.draratra.tao.domain.response.user.UserData;
import com.draratra.tao.utilities.AppUtils;
import com.draratra.tao.utilities.PreferenceUtils;
import com.draratra.tao.utilities.StringUtils;
import com.google.gson.Gson;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

public class DriverApiControllerTest extends AppTestCase {

    /** Calls back with what was stored as the driver on success, or with the error text. */
    private static ServiceCallback reportTo(String[] outcome) {
        return new ServiceCallback() {
            @Override
            public void onSuccess() {
                outcome[0] = PreferenceUtils.get().getDriver().get();
            }

            @Override
            public void onError(GenericError error) {
                outcome[0] = AppUtils.getGenericError(app(), error);
            }
        };
    }

    @Test
    public void driverByIdIsStoredBeforeSuccess() {
        signIn(PASSENGER);
        String[] stored = {null};
        DriverApiController controller = new DriverApiController();
        controller.setServiceCallback(reportTo(stored));
        controller.getDriverById("2");
        waitUntil(() -> stored[0] != null);
        UserData driver = new Gson().fromJson(stored[0], UserData.class);
        assertEquals("Carlos Conductor", driver.getNombre());
        assertEquals("ABC123", driver.getPlaca());
    }

    @Test
    public void separatingATakenTripGivesTheServerMessage() throws Exception {
        String trip = passengerOrders("Cl. 85 #15-20", "0", 0);
        // The backend is asked beforehand to separate this trip for driver "3". When the signed-in
        // driver then tries to separate it, the server refuses, and its own text reaches onError.
        backend("driver/separate_trip", "driverIdentifier", "3", "tripIdentifier", trip, "Coor_origen_conductor", "{\"lat\": 4.6,\"long\": -74.1}");
        signIn(DRIVER);
        PreferenceUtils.get().getTripId().set(trip);
        String[] error = {null};
        DriverApiController controller = new DriverApiController();
        controller.setServiceCallback(reportTo(error));
        controller.separateDriverTrip(StringUtils.locationText(4.66, -74.06));
        waitUntil(() -> error[0] != null);
        assertEquals("El servicio ya fue tomado por otro conductor", error[0]);
    }

    @Test
    public void measuredDistanceAndDurationReachTheListener() throws Exception {
        String trip = passengerOrders("Cl. 85 #15-20", "0", 600);
        // Saves two fixes 0.01 degree of latitude apart for the trip that the stored trip id
        // names.
        backend("trip/save_locations", "tripIdentifier", trip,
                "tripLocations", "[{\"lat\":\"4.67\",\"long\":\"-74.05\"},{\"lat\":\"4.68\",\"long\":\"-74.05\"}]");
        PreferenceUtils.get().getTripId().set(trip);
        float[][] result = {null};
        // measureTripDistance takes its listener as an argument rather than through a setter. Only
        // DataTrip fills the result, and an error calls fail.
        new DriverApiController().measureTripDistance(new MapApiController.TripDataListener() {
            @Override
            public void DataTrip(float distance, float duration) {
                result[0] = new float[]{distance, duration};
            }

            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(GenericError error) {
                fail("distance refused");
            }
        });
        waitUntil(() -> result[0] != null);
        // 0.01 degree of latitude is about 1.11 km, which is the distance the listener receives
        // exactly.
        assertEquals(1.11f, result[0][0], 0);
        assertEquals(10f, result[0][1], 0.1f);
    }
}
