/*
 * Takes the driver through a trip end to end against the test backend: accepting an offer,
 * reporting position, arriving, confirming the passenger's code, recording the route in
 * LocationTrackService and ending with a fare summary. Robolectric only records started activities
 * and services. Each test therefore builds the status screen and the tracking service itself from
 * the recorded intents before driving them. Points are fed with driveTo and giveLocation. Results
 * are checked on the server's trip record, in preferences and in the views.
 */
package com.draratra.tao.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.draratra.tao.AppTestCase;
import com.draratra.tao.R;
import com.draratra.tao.domain.response.trip.TripHistory;
import com.draratra.tao.modules.activities.DriverServiceStatusActivity;
import com.draratra.tao.modules.activities.MenuActivity;
import com.draratra.tao.modules.fragments.driver.DriverCodeConfirmationFragment;
import com.draratra.tao.modules.fragments.driver.DriverResumeServiceFragment;
import com.draratra.tao.modules.fragments.driver.DriverServiceAtCourseFragment;
import com.draratra.tao.modules.services.LocationTrackService;
import com.draratra.tao.utilities.PreferenceUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DriverTripTest extends AppTestCase {

    /**
     * Reads a view's text as a String; the id must name a TextView in that activity, or the cast
     * or the call throws.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void drivesTheTripToItsSummary() throws Exception {
        // Requested 605 s ago: the measured duration rounds up to 11 minutes for the next 55 s.
        String trip = passengerOrders("Cl. 85 #15-20", "0", 605);
        signIn(DRIVER);
        Activity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        driveTo(4.66, -74.06);
        waitUntil(() -> latestDialog() instanceof AlertDialog && latestDialog().isShowing());
        ((AlertDialog) latestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> shadowOf(menu).peekNextStartedActivity() != null);
        // The intent the menu started is replayed into a new status activity, since Robolectric
        // does not launch it itself.
        Activity status = Robolectric.buildActivity(DriverServiceStatusActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        waitUntil(() -> "Ana Pasajera".equals(text(status, R.id.textView_passenger_name)));

        driveTo(4.668, -74.051);
        settle();
        // Five seconds of looper time let the position report fire; the wait then checks that the
        // server holds the new latitude.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        waitUntil(() -> json(backend("trip/driver_position", "tripIdentifier", trip)).get("driverPosition").getAsString().contains("4.668"));
        status.findViewById(R.id.button_arrive).performClick();
        waitUntil(() -> status.getFragmentManager().findFragmentById(R.id.driver_service_status_container) instanceof DriverCodeConfirmationFragment);
        assertEquals("Conductor en Origen", tripOnServer(trip).get("Estado_servicio").getAsString());

        ((EditText) status.findViewById(R.id.editText_code)).setText("12");
        status.findViewById(R.id.button_verify_code).performClick();
        waitUntil(() -> "El código no es correcto".equals(latestToast()));
        ((EditText) status.findViewById(R.id.editText_code)).setText("67");
        status.findViewById(R.id.button_verify_code).performClick();
        waitUntil(() -> status.getFragmentManager().findFragmentById(R.id.driver_service_status_container) instanceof DriverServiceAtCourseFragment);
        assertEquals("Codigo Confirmado", tripOnServer(trip).get("Estado_servicio").getAsString());

        ComponentName trackService = new ComponentName(app(), LocationTrackService.class);
        // Finds the tracking service's start among all recorded service starts; null here means
        // confirming the code never started tracking.
        Intent tracking = shadowOf(app()).getAllStartedServices().stream()
                .filter(intent -> trackService.equals(intent.getComponent())).findFirst().orElse(null);
        assertNotNull(tracking);
        // Created with the recorded intent so it receives the positions that follow. It is
        // destroyed after the end, once the app has asked for it to stop.
        ServiceController<LocationTrackService> service = Robolectric.buildService(LocationTrackService.class, tracking).create();
        driveTo(4.670, -74.050);
        driveTo(4.680, -74.050);
        driveTo(4.690, -74.050);
        settle();
        status.findViewById(R.id.button_end_service).performClick();
        waitUntil(() -> status.getFragmentManager().findFragmentById(R.id.driver_service_status_container) instanceof DriverResumeServiceFragment);
        assertEquals(trackService, shadowOf(app()).getNextStoppedService().getComponent());
        service.destroy();

        JsonObject ended = tripOnServer(trip);
        assertEquals("Servicio Finalizado", ended.get("Estado_servicio").getAsString());
        // The route string must list the arrival point and then the three tracked points in order.
        // The \b requires each latitude to end there, so 4.67 cannot match the first digits of a
        // longer number.
        assertTrue(ended.get("Coordenadas_viaje").getAsString().matches(".*4\\.668.*4\\.67\\b.*4\\.68\\b.*4\\.69\\b.*"));
        // 2.47 km along the route; 4000 + 2.47 km x 1200 + 11 min x 250 by the seed's tariffs.
        assertEquals("2.47", ended.get("Distancia").getAsString());
        assertEquals("9714", ended.get("Costo").getAsString());
        // The screen shows whole kilometres (2.47 as 2), whole minutes, and the price with a dot
        // grouping thousands (9714 as 9.714).
        assertEquals("2 kilómetros", text(status, R.id.textView_distance_value));
        assertEquals("11 minutos", text(status, R.id.textView_duration_value));
        assertEquals("$ 9.714", text(status, R.id.textView_price));

        // Closing the summary starts the menu again and finishes the status screen.
        status.findViewById(R.id.button_resume_service).performClick();
        assertEquals(MenuActivity.class.getName(), shadowOf(status).getNextStartedActivity().getComponent().getClassName());
        assertTrue(status.isFinishing());
    }

    /** Each recorded point's speed is in metres per second from the point before it. */
    @Test
    public void recordsEachPointsSpeedInMetresPerSecond() {
        signIn(DRIVER);
        // The previous point is stored 100 s in the past at latitude 4.670, so the next point has
        // a known distance and interval.
        PreferenceUtils.get().getLastLocationTrip().set("{\"lat\":\"4.670\",\"long\":\"-74.050\",\"speed\":\"0\",\"time\":\""
                + (System.currentTimeMillis() / 1000 - 100) + "\"}");
        Robolectric.buildService(LocationTrackService.class).create();
        giveLocation(4.680, -74.050);
        // The speed is read from the route saved in preferences; its last entry is the point just
        // given.
        List<TripHistory> route = TripHistory.getTripHistoryListByJson(PreferenceUtils.get().getTripHistory().get());
        double speed = Double.parseDouble(route.get(route.size() - 1).getSpeed());
        // 0.01 degrees of latitude, about 1106 m, in 100 s (101 if a second turned meanwhile).
        assertTrue(speed + " m/s", speed > 10.8 && speed < 11.2);
    }

    /**
     * A trip ordered with only the origin goes on to the in-course screen, with no destination;
     * the driver who leaves that screen while the end is sent still ends the trip.
     */
    @Test
    public void takesATripOrderedWithOnlyTheOrigin() throws Exception {
        String trip = orderTrip("", null);
        signIn(DRIVER);
        Activity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        driveTo(4.66, -74.06);
        waitUntil(() -> latestDialog() instanceof AlertDialog && latestDialog().isShowing());
        ((AlertDialog) latestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> shadowOf(menu).peekNextStartedActivity() != null);
        ActivityController<DriverServiceStatusActivity> screen = Robolectric.buildActivity(DriverServiceStatusActivity.class, shadowOf(menu).getNextStartedActivity()).setup();
        DriverServiceStatusActivity status = screen.get();
        // Accepting must have stored this trip's id in preferences.
        assertEquals(trip, PreferenceUtils.get().getTripId().get());
        // Skips the arrival and code steps by applying the in-course state directly.
        status.validateServiceStatus("Servicio En Curso");
        settle();
        assertTrue(status.getFragmentManager().findFragmentById(R.id.driver_service_status_container) instanceof DriverServiceAtCourseFragment);
        waitUntil(() -> "Ana Pasajera".equals(text(status, R.id.textView_passenger_name)));
        // With no destination ordered, the destination field stays empty.
        assertEquals("", text(status, R.id.textView_destination_address));

        status.findViewById(R.id.button_end_service).performClick();
        // The screen is torn down right after the end is tapped, so the end request has to finish
        // without it.
        screen.pause().stop().destroy();
        waitUntil(() -> "Servicio Finalizado".equals(tripOnServer(trip).get("Estado_servicio").getAsString()));
        settle();
    }
}
