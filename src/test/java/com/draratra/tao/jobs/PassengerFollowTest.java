/*
 * Drives one ordered trip from waiting to finished while backend calls play the driver's part, and
 * checks what the passenger's status screen shows at each step. After each backend call the main
 * looper is idled for five seconds so the screen's timed work can run. waitUntil then polls for
 * the expected fragment, marker position, notification count or finishing state. Notifications are
 * read in posting order, so notice(0) is the separation notice and notice(1) the arrival notice.
 */
package com.draratra.tao.jobs;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.TextView;

import com.draratra.tao.AppTestCase;
import com.draratra.tao.R;
import com.draratra.tao.modules.activities.RateServiceActivity;
import com.draratra.tao.modules.activities.ServiceStatusActivity;
import com.draratra.tao.modules.fragments.user.UserServiceAtCourseFragment;
import com.draratra.tao.modules.fragments.user.WaitingDriverFragment;
import com.draratra.tao.modules.fragments.user.WaitingDriverOnOriginFragment;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The passenger follows the ordered trip while the driver's phone moves it along. */
public class PassengerFollowTest extends AppTestCase {

    /**
     * Reads the notifications posted so far, in posting order, through Robolectric's shadow of the
     * system notification manager. The list grows across the steps, which the size check on the
     * arrival step relies on.
     */
    private static List<Notification> notifications() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /**
     * Text of the notification at this index. It throws if fewer than index + 1 notifications
     * exist, so each caller first waits for a step that posts one.
     */
    private static String notice(int index) {
        return notifications().get(index).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void followsTripToTheEnd() throws Exception {
String tripId = orderTrip();
        ServiceStatusActivity status = Robolectric.buildActivity(ServiceStatusActivity.class).setup().get();
        // The waiting fragment is found through the platform fragment manager, while the
        // driver-at-origin fragment below is found through the support one. Each check must use
        // the manager that holds its fragment.
        waitUntil(() -> status.getFragmentManager().findFragmentById(R.id.activity_service_status) instanceof WaitingDriverFragment);

        backend("driver/separate_trip", "driverIdentifier", "2", "tripIdentifier", tripId, "Coor_origen_conductor", "{\"lat\": 4.66,\"long\": -74.06}");
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        waitUntil(() -> status.getSupportFragmentManager().findFragmentById(R.id.activity_service_status) instanceof WaitingDriverOnOriginFragment
                && "Carlos Conductor".equals(((TextView) status.findViewById(R.id.textView_driver_name)).getText().toString()));
        assertEquals("ABC123", ((TextView) status.findViewById(R.id.textView_vehicle_id)).getText().toString());
        assertEquals(app().getString(R.string.ln_service_separate_content_text), notice(0));
        // The fragment is captured once here so the later lambda can read its private driverMarker
        // field by reflection. The position update must move this same instance's marker.
        Object waiting = status.getSupportFragmentManager().findFragmentById(R.id.activity_service_status);
        backend("driver/position", "tripIdentifier", tripId, "Coor_destino_conductor", "{\"lat\": 4.665,\"long\": -74.055}");
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        waitUntil(() -> {
            Marker driver = ReflectionHelpers.getField(waiting, "driverMarker");
            // The exact double comparison works because the expected values, lat 4.665 and long
            // -74.055, are the ones just sent in the position text.
            return driver != null && driver.getPosition().latitude == 4.665 && driver.getPosition().longitude == -74.055;
        });

        backend("driver/change_status", "driverIdentifier", "2", "tripIdentifier", tripId, "status", "Conductor en Origen");
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // The count is two: the separation notice from before plus the arrival notice this status
        // adds.
        waitUntil(() -> notifications().size() == 2);
        assertEquals(app().getString(R.string.ln_driver_arrive_content_text), notice(1));

        backend("user/validate_code", "userIdentifier", "1", "tripIdentifier", tripId, "code", "67");
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        waitUntil(() -> status.getFragmentManager().findFragmentById(R.id.activity_service_status) instanceof UserServiceAtCourseFragment);
        assertTrue(backend("trip/status", "tripIdentifier", tripId).contains("Servicio En Curso"));

        backend("trip/end", "userIdentifier", "1", "driverIdentifier", "2", "tripIdentifier", tripId, "Coordenadas_viaje", "[]",
                "Coor_destino_conductor", "{\"lat\": 4.6766,\"long\": -74.0483}", "Duracion_viaje", "12", "Costo", "9000", "Distancia", "3.2");
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // Ending the trip finishes the status screen and starts the rating screen, which is
        // checked through the shadow's record of started activities.
        waitUntil(status::isFinishing);
        assertEquals(RateServiceActivity.class.getName(), shadowOf(status).getNextStartedActivity().getComponent().getClassName());
    }
}
