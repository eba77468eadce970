package com.draratra.tao.jobs;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.TextView;

import com.draratra.tao.AppTestCase;
import com.draratra.tao.R;
import com.draratra.tao.api.controllers.TripApiController;
import com.draratra.tao.handlers.TripEventsHandler;
import com.draratra.tao.modules.activities.RateServiceActivity;
import com.draratra.tao.modules.activities.ServiceStatusActivity;
import com.draratra.tao.modules.fragments.user.UserServiceAtCourseFragment;
import com.draratra.tao.modules.fragments.user.WaitingDriverFragment;
import com.draratra.tao.modules.fragments.user.WaitingDriverOnOriginFragment;
import com.draratra.tao.utilities.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PassengerFollowTest extends AppTestCase {

    private String tripId;

    private void createTrip() {
        final boolean[] created = {false};
        TripApiController controller = new TripApiController();
        controller.setTripEvents(new TripEventsHandler() {
            @Override
            public void onSuccess() {
                created[0] = true;
            }
        });
        controller.createTrip("Cl. 85 #15-20", "Parque de la 93", new com.google.android.gms.maps.model.LatLng(4.67, -74.05),
                new com.google.android.gms.maps.model.LatLng(4.6766, -74.0483));
        waitUntil(() -> created[0]);
        tripId = PreferenceUtils.get().getTripId().get();
    }

    /** Lets five seconds pass, so the status screen polls the server again. */
    private void nextPoll(Activity activity) {
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        waitUntil(() -> true);
        ShadowLooper.idleMainLooper();
        try { Thread.sleep(300); } catch (InterruptedException e) { }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void followsTripToTheEnd() throws Exception {
        signIn(PASSENGER);
        createTrip();
        ActivityController<ServiceStatusActivity> controller = Robolectric.buildActivity(ServiceStatusActivity.class).setup();
        ServiceStatusActivity status = controller.get();
        waitUntil(() -> status.getFragmentManager().findFragmentById(R.id.activity_service_status) instanceof WaitingDriverFragment);
        screenshot(status, "j8-waiting");

        backend("driver/separate_trip", "driverIdentifier", "2", "tripIdentifier", tripId, "Coor_origen_conductor", "{\"lat\": 4.66,\"long\": -74.06}");
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        waitUntil(() -> status.getSupportFragmentManager().findFragmentById(R.id.activity_service_status) instanceof WaitingDriverOnOriginFragment
                && "Carlos Conductor".equals(((TextView) status.findViewById(R.id.textView_driver_name)).getText().toString()));
        screenshot(status, "j8-assigned");
        System.out.println(texts(status.getWindow().getDecorView()));
        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        System.out.println("notifications " + shadowOf(notifications).getAllNotifications().size());

        backend("driver/change_status", "driverIdentifier", "2", "tripIdentifier", tripId, "status", "Conductor en Origen");
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        waitUntil(() -> shadowOf(notifications).getAllNotifications().size() >= 2);

        backend("user/validate_code", "userIdentifier", "1", "tripIdentifier", tripId, "code", "67");
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        waitUntil(() -> status.getFragmentManager().findFragmentById(R.id.activity_service_status) instanceof UserServiceAtCourseFragment);
        assertTrue(backend("trip/status", "tripIdentifier", tripId).contains("Servicio En Curso"));
        screenshot(status, "j8-course");

        backend("trip/end", "userIdentifier", "1", "driverIdentifier", "2", "tripIdentifier", tripId, "Coordenadas_viaje", "[]",
                "Coor_destino_conductor", "{\"lat\": 4.6766,\"long\": -74.0483}", "Duracion_viaje", "12", "Costo", "9000", "Distancia", "3.2");
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        waitUntil(() -> status.isFinishing());
        assertEquals(RateServiceActivity.class.getName(), shadowOf(status).getNextStartedActivity().getComponent().getClassName());
    }
}
