/*
 * Calls public API controller and service methods directly, with no screen, and checks their
 * results against the backend. Listener results are written into one-element arrays seeded with
 * -1, and waitUntil polls until the value becomes non-negative. Trips are set up with
 * passengerOrders and the backend helper instead of through the screens.
 */
package com.draratra.tao.jobs;

import com.draratra.tao.AppTestCase;
import com.draratra.tao.R;
import com.draratra.tao.api.controllers.MapApiController;
import com.draratra.tao.api.controllers.PaymentApiController;
import com.draratra.tao.api.controllers.TripApiController;
import com.draratra.tao.api.services.GenericError;
import com.draratra.tao.domain.response.trip.TripHistory;
import com.draratra.tao.domain.response.trip.TripStatus;
import com.draratra.tao.handlers.PaymentEventsHandler;
import com.draratra.tao.modules.services.LocationTrackService;
import com.draratra.tao.utilities.PreferenceUtils;
import com.draratra.tao.utilities.StringUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/** The public calls no screen makes, each called as a caller would. */
public class PublicCallsTest extends AppTestCase {

    @Test
    public void mapDistanceServiceGivesTheMatrixDistance() {
        // A one-element array serves as a holder the anonymous listener can write to. The -1 marks
        // that no answer has come yet.
        float[] metres = {-1};
        MapApiController controller = new MapApiController();
        controller.setTripDataListener(new MapApiController.TripDataListener() {
            @Override
            public void DataTrip(float distance, float duration) {
                metres[0] = distance;
            }

            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(GenericError error) {
                // An error answer fails the test.
                fail("distance refused");
            }
        });
        controller.mapDistanceService(StringUtils.textToLocation("{\"lat\": 4.67,\"long\": -74.05}"),
                StringUtils.textToLocation("{\"lat\": 4.6766,\"long\": -74.0483}"));
        waitUntil(() -> metres[0] >= 0);
        // The distance must match exactly, with zero tolerance, the value the matrix service
        // gives.
        assertEquals(985f, metres[0], 0);
    }

    @Test
    public void chargesByBusinessAddsItsFinishedTrips() throws Exception {
        // Two trips for business 7 are ordered and ended, with costs 9000 and 6500. The next line
        // orders a third trip for the same business but never ends it.
        for (String cost : new String[]{"9000", "6500"})
            backend("trip/end", "tripIdentifier", passengerOrders("Cl. 85 #15-20", "7", 0), "Costo", cost);
        passengerOrders("Cra. 7 #11-10", "7", 0);
        int[] sum = {-1};
        PaymentApiController controller = new PaymentApiController();
        controller.setServiceCallback(new PaymentEventsHandler() {
            @Override
            public void chargesByBusinessId(int charges) {
                sum[0] = charges;
            }
        });
        controller.getAllChargesByBusiness("7");
        waitUntil(() -> sum[0] >= 0);
        // 9000 + 6500 = 15500: the two ended trips count, and the open third trip adds nothing.
        assertEquals(15500, sum[0]);
    }

    @Test
    public void trackingStoresEachFixAndSavesTheRoute() throws Exception {
        String trip = passengerOrders("Cl. 85 #15-20", "0", 0);
        signIn(DRIVER);
        // The trip id is set in preferences before the tracking service is created.
        PreferenceUtils.get().getTripId().set(trip);
        Robolectric.buildService(LocationTrackService.class).create();
        driveTo(4.67, -74.05);
        driveTo(4.68, -74.05);
        // Each fix is appended to the stored route, so two fixes give two entries. The first fix
        // is kept as the first location and the latest as the last-location text.
        String route = PreferenceUtils.get().getTripHistory().get();
        assertEquals(2, TripHistory.getTripHistoryListByJson(route).size());
        assertEquals(4.67, PreferenceUtils.get().getFirstLocation().get(TripHistory.class).getLatitude(), 0);
        assertEquals(StringUtils.locationText(4.68, -74.05), PreferenceUtils.get().getLastLocation().get());
        // The route reaches the server asynchronously. The wait compares the server's
        // Coordenadas_viaje with the route text stored locally.
        waitUntil(() -> tripOnServer(trip).has("Coordenadas_viaje") && route.equals(tripOnServer(trip).get("Coordenadas_viaje").getAsString()));
    }

    @Test
    public void tripStatusIsReadFromARawResponse() throws Exception {
        String trip = passengerOrders("Cl. 85 #15-20", "0", 0);
        // A raw OkHttp POST to trip/status is parsed by the static getTripStatus, without going
        // through the controller's own call.
        TripStatus status = TripApiController.getTripStatus(new OkHttpClient().newCall(new Request.Builder()
                .url(app().getString(R.string.api_base_url) + "trip/status")
                .post(new FormBody.Builder().add("tripIdentifier", trip).build()).build()).execute());
        assertEquals("success", status.getReason());
        assertEquals("Servicio En Espera", status.getTripStatus());
        // The server gives the trip id as a number, and the string from passengerOrders parses to
        // the same integer.
        assertEquals(Integer.parseInt(trip), status.getTripIdentifier());
    }
}
