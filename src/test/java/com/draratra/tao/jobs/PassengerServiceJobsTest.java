/*
 * Exercises the passenger's screens after a trip is ordered: cancelling from the waiting screen
 * and giving a reason, rating the finished trip, and sending panic alerts from the in-course
 * screen. Each test orders its own trip and keeps its id in tripId. What the screens send is
 * checked through the backend's stored lists (cancelReasons, ratings, panicAlerts), read in
 * submission order. The helpers sendReason, inCourse and panic hold the screen actions that the
 * tests repeat.
 */
package com.draratra.tao.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.draratra.tao.AppTestCase;
import com.draratra.tao.R;
import com.draratra.tao.modules.activities.RateServiceActivity;
import com.draratra.tao.modules.activities.ServiceCanceledActivity;
import com.draratra.tao.modules.activities.ServiceStatusActivity;
import com.draratra.tao.modules.fragments.user.UserServiceAtCourseFragment;
import com.draratra.tao.modules.fragments.user.WaitingDriverFragment;
import com.draratra.tao.utilities.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The passenger's trip once ordered: cancel and say why, rate it, panic alert. */
public class PassengerServiceJobsTest extends AppTestCase {

    /**
     * Id of the trip each test orders first. JUnit makes a new instance for each test, so the
     * value is not carried from one test to the next.
     */
    private String tripId;

    /**
     * Picks a cancel reason by spinner position and sends it. A null text leaves the free-text
     * field untouched, while an empty string sets it empty.
     */
    private static void sendReason(Activity screen, int option, String text) {
        ((Spinner) screen.findViewById(R.id.spinner_canceled_answer)).setSelection(option);
        // Idles the main looper so the spinner's selection reaches its listener before the field
        // is filled and the button is clicked.
        ShadowLooper.idleMainLooper();
        if (text != null)
            ((EditText) screen.findViewById(R.id.editText_other_option)).setText(text);
        screen.findViewById(R.id.button_send_answer).performClick();
    }

    @Test
    public void cancelsWhileWaitingAndGivesTheReason() throws Exception {
        tripId = orderTrip();
        Activity status = Robolectric.buildActivity(ServiceStatusActivity.class).setup().get();
        waitUntil(() -> status.getFragmentManager().findFragmentById(R.id.activity_service_status) instanceof WaitingDriverFragment);
        // Lets pending work on the waiting screen finish before the cancel button is clicked.
        settle();
        status.findViewById(R.id.button_waiting_service_cancel).performClick();
        waitUntil(status::isFinishing);
        Intent next = shadowOf(status).getNextStartedActivity();
        assertEquals(ServiceCanceledActivity.class.getName(), next.getComponent().getClassName());
        // The server already reports the trip cancelled before any reason is given.
        assertTrue(backend("trip/status", "tripIdentifier", tripId).contains("Servicio Cancelado"));

        // The reason screen is built from the same intent the status screen started.
        Activity reason = Robolectric.buildActivity(ServiceCanceledActivity.class, next).setup().get();
        sendReason(reason, 1, null);
        waitUntil(reason::isFinishing);
        assertEquals("Gracias por la información suministrada", latestToast());
        // Option 1 is stored as this reason text, with the trip id beside it in the same entry.
        assertEquals("Cambié de planes", this.<List<Map<String, String>>>stored("cancelReasons").get(0).get("reason"));
        assertEquals(tripId, this.<List<Map<String, String>>>stored("cancelReasons").get(0).get("tripIdentifier"));

        // A second reason screen opened from the same intent adds to the same list, so its entry
        // is read at index 1.
        Activity other = Robolectric.buildActivity(ServiceCanceledActivity.class, next).setup().get();
        // Option 3 with empty text is refused with a toast and the screen stays open, so the same
        // screen can send again with text.
        sendReason(other, 3, "");
        assertEquals("Los campos del formulario no pueden ser vacios", latestToast());
        sendReason(other, 3, "El carro no era el indicado");
        waitUntil(other::isFinishing);
        assertEquals("El carro no era el indicado", this.<List<Map<String, String>>>stored("cancelReasons").get(1).get("reason"));
    }

    @Test
    public void ratesTheFinishedTrip() {
        tripId = orderTrip();
        PreferenceUtils.get().getDriverId().set("2"); // as the status screen stores it when the driver is assigned
        Activity rate = Robolectric.buildActivity(RateServiceActivity.class).setup().get();
        int[] bars = {R.id.ratingBar_vehicle, R.id.ratingBar_driver, R.id.ratingBar_service};
        // Each pass sets one bar to 0 and the other two to 4, and every pass must show exactly one
        // new refusal toast. For example, pass 0 sets vehicle 0, driver 4, service 4.
        for (int unrated = 0; unrated < bars.length; unrated++) {
            for (int i = 0; i < bars.length; i++)
                ((RatingBar) rate.findViewById(bars[i])).setRating(i == unrated ? 0 : 4);
            int toasts = ShadowToast.shownToastCount();
            rate.findViewById(R.id.button_rate_service).performClick();
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertEquals("El Rate minimo es 1", latestToast());
        }
        ((RatingBar) rate.findViewById(R.id.ratingBar_service)).setRating(5);
        rate.findViewById(R.id.button_rate_service).performClick();
        waitUntil(rate::isFinishing);
        Map<String, String> rating = this.<List<Map<String, String>>>stored("ratings").get(0);
        assertEquals("4 4 5", rating.get("howLooks") + " " + rating.get("howDriverLooks") + " " + rating.get("serviceToCustomer"));
        assertEquals(tripId, rating.get("tripIdentifier"));
        // A sent rating clears the stored trip id.
        assertFalse(PreferenceUtils.get().getTripId().isSet());
    }

    /** The in-course screen, once the driver is shown. */
    private static ActivityController<ServiceStatusActivity> inCourse() {
        // The controller is returned rather than the activity, so the caller can drive the screen
        // through pause, stop and destroy.
        ActivityController<ServiceStatusActivity> controller = Robolectric.buildActivity(ServiceStatusActivity.class).setup();
        Activity status = controller.get();
        waitUntil(() -> status.getFragmentManager().findFragmentById(R.id.activity_service_status) instanceof UserServiceAtCourseFragment
                && "Carlos Conductor".equals(((TextView) status.findViewById(R.id.textView_driver_name)).getText().toString()));
        return controller;
    }

    /**
     * Taps the panic button, checks the confirmation dialog's message, and accepts the dialog so
     * the alert is sent.
     */
    private static void panic(Activity status) {
        status.findViewById(R.id.imageView_panic_button).performClick();
        AlertDialog confirm = (AlertDialog) latestDialog();
        assertEquals(app().getString(R.string.copy_panic_alert_message), shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** Sent, it is confirmed; sent as the passenger leaves, it still goes; failed, the passenger is told so. */
    @Test
    public void sendsAPanicAlertWhileInCourse() throws Exception {
        tripId = orderTrip();
        // The driver is assigned and the code validated on the server before the screen opens, so
        // inCourse can wait for the in-course fragment and the driver's name.
        backend("driver/separate_trip", "driverIdentifier", "2", "tripIdentifier", tripId, "Coor_origen_conductor", "{\"lat\": 4.66,\"long\": -74.06}");
        backend("user/validate_code", "tripIdentifier", tripId, "code", "67");
        PreferenceUtils.get().getDriverId().set("2"); // as the status screen stores it when the driver is assigned
        ActivityController<ServiceStatusActivity> screen = inCourse();
        // This fix is the location the alert carries, as the stored location text shows.
        giveLocation(4.672, -74.049);
        panic(screen.get());
        waitUntil(() -> app().getString(R.string.copy_panic_alert_sended).equals(latestToast()));
        List<Map<String, String>> alerts = stored("panicAlerts");
        assertEquals(tripId, alerts.get(0).get("tripIdentifier"));
        assertEquals("2", alerts.get(0).get("driverIdentifier"));
        assertEquals("{\"lat\": 4.672,\"long\": -74.049}", alerts.get(0).get("location"));

        // A second alert is sent and the screen is torn down straight away. After settle two
        // alerts are stored, so the alert sent while leaving still arrives.
        panic(screen.get());
        screen.pause().stop().destroy();
        settle();
        assertEquals(2, alerts.size());

        Activity status = inCourse().get();
        // With the backend stopped the call fails, and the screen shows the default error message.
        stopBackend();
        panic(status);
        waitUntil(() -> app().getString(R.string.defaultErrorMessage).equals(latestToast()));
    }
}
