/*
 * Feeds trip statuses straight into the status screen's handler, without waiting for a poll, and
 * checks the fragment, notification and navigation each status causes. The statuses are reported
 * in trip order on one screen, then a fresh screen takes the cancelled status. Fragments are
 * checked in both the platform and the support fragment managers, because different statuses use
 * different managers.
 */
package com.draratra.tao.modules.activities;

import android.app.Fragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.draratra.tao.AppTestCase;
import com.draratra.tao.R;
import com.draratra.tao.modules.fragments.user.UserServiceAtCourseFragment;
import com.draratra.tao.modules.fragments.user.WaitingDriverFragment;
import com.draratra.tao.modules.fragments.user.WaitingDriverOnOriginFragment;
import com.draratra.tao.utilities.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What each trip status the poll reports does on the passenger's status screen. */
public class ServiceStatusActivityTest extends AppTestCase {

    private ServiceStatusActivity status;

    private String lastNotice() {
        // Text of the most recent notification, or the empty string when none has been posted.
        List<Notification> all = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        return all.isEmpty() ? "" : all.get(all.size() - 1).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    private Fragment shown() {
        return status.getFragmentManager().findFragmentById(R.id.activity_service_status);
    }

    /**
     * Calls the screen's trip handler the way a poll answer would. It then idles the main looper
     * so the posted fragment changes and notices run before the asserts.
     */
    private void report(String tripStatus) {
        status.tripHandlerEvent.UpdateTripStatus(tripStatus);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void eachStatusLeadsToItsScreen() throws Exception {
String tripId = orderTrip();
        status = Robolectric.buildActivity(ServiceStatusActivity.class).setup().get();
        // Waits for the screen's first poll to record the waiting status in its private
        // currentStatus field.
        waitUntil(() -> "Servicio En Espera".equals(ReflectionHelpers.getField(status, "currentStatus")));
        assertTrue(shown() instanceof WaitingDriverFragment);

        // The server assigns the driver before the separated status is reported.
        backend("driver/separate_trip", "driverIdentifier", "2", "tripIdentifier", tripId, "Coor_origen_conductor", "{\"lat\": 4.66,\"long\": -74.06}");
        report("Servicio Separado");
        // The driver-at-origin fragment sits in the support fragment manager while the platform
        // one is emptied, so both are checked.
        assertTrue(status.getSupportFragmentManager().findFragmentById(R.id.activity_service_status) instanceof WaitingDriverOnOriginFragment);
        assertNull(shown());
        assertEquals(app().getString(R.string.ln_service_separate_content_text), lastNotice());
        report("Conductor en Origen");
        assertEquals(app().getString(R.string.ln_driver_arrive_content_text), lastNotice());

        backend("user/validate_code", "tripIdentifier", tripId, "code", "67");
        report("Codigo Confirmado");
        // Confirming the code swaps in the in-course fragment in the platform manager and empties
        // the support one.
        waitUntil(() -> shown() instanceof UserServiceAtCourseFragment);
        assertNull(status.getSupportFragmentManager().findFragmentById(R.id.activity_service_status));
        assertTrue(backend("trip/status", "tripIdentifier", tripId).contains("Servicio En Curso"));
        Fragment confirmed = shown();
        report("Servicio En Curso");
        assertTrue(shown() instanceof UserServiceAtCourseFragment);
        // Reporting in-course again puts a new fragment instance in place of the one shown after
        // confirmation.
        assertNotSame(confirmed, shown());

        report("Servicio Finalizado");
        assertTrue(status.isFinishing());
        assertEquals(RateServiceActivity.class.getName(), shadowOf(status).getNextStartedActivity().getComponent().getClassName());

        // A new screen is built for the cancel case. Cancelling finishes it, clears the stored
        // trip id and posts the cancel notice.
        status = Robolectric.buildActivity(ServiceStatusActivity.class).setup().get();
        report("Servicio Cancelado");
        assertTrue(status.isFinishing());
        assertFalse(PreferenceUtils.get().getTripId().isSet());
        assertEquals(app().getString(R.string.ln_service_canceled_content_text), lastNotice());
    }
}
