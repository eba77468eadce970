/*
 * Drives the driver's side of the menu through Robolectric. The main looper's clock is advanced to
 * trigger the periodic offer check. Each offer arrives as an alert dialog that the test skips,
 * cancels or accepts. The outcome is then read back from preferences, started intents, toasts and
 * the test backend's trip records. offerAfter and offered read the newest dialog, so a test can
 * tell a fresh offer from the one it has just answered.
 */
package com.draratra.tao.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.ListView;

import com.draratra.tao.AppTestCase;
import com.draratra.tao.R;
import com.draratra.tao.modules.activities.DriverServiceStatusActivity;
import com.draratra.tao.modules.activities.MenuActivity;
import com.draratra.tao.modules.fragments.driver.DriverGetServiceFragment;
import com.draratra.tao.modules.fragments.driver.DriverHistoryFragment;
import com.draratra.tao.utilities.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DriverJobsTest extends AppTestCase {

    /**
     * Waits for a showing dialog other than previous. With null, the first condition only demands
     * that some dialog exists, and the short-circuit keeps isShowing from being called on null.
     */
    private static AlertDialog offerAfter(AlertDialog previous) {
        waitUntil(() -> latestDialog() != previous && latestDialog().isShowing());
        return (AlertDialog) latestDialog();
    }

    private static String offered(AlertDialog offer) {
        return shadowOf(offer).getMessage().toString();
    }

    /**
     * Two waiting trips, 1 and 2 in that order, expose the schedule: 14 s of looper time bring no
     * offer, and the fifteenth second brings the first. Skipping it raises the skipped count to 1
     * and offers the next trip. Accepting that one opens the status screen and books trip 2 for
     * driver 2, while trip 1 stays waiting.
     */
    @Test
    public void pollsEveryFifteenSecondsThenSkipsAndAcceptsOffers() throws Exception {
        signIn(DRIVER);
        Activity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        settle();
        passengerOrders("Cl. 85 #15-20", "0", 0);
        passengerOrders("Cra. 7 #11-10", "0", 0);
        ShadowLooper.idleMainLooper(14, TimeUnit.SECONDS);
        settle();
        assertNull(latestDialog());

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AlertDialog first = offerAfter(null);
        assertTrue(offered(first).contains("Pasajero: Ana Pasajera\nDesde: Cl. 85 #15-20"));
        // The negative button is the skip, and the next offer must be a new dialog, hence
        // offerAfter(first).
        first.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AlertDialog second = offerAfter(first);
        assertEquals("1", PreferenceUtils.get().getSkippedTrips().get());
        assertTrue(offered(second).contains("Desde: Cra. 7 #11-10"));

        second.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The accept answer arrives asynchronously, so the started activity is polled for rather
        // than read at once.
        waitUntil(() -> shadowOf(menu).peekNextStartedActivity() != null);
        assertEquals(DriverServiceStatusActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Servicio Separado", tripOnServer("2").get("Estado_servicio").getAsString());
        assertEquals("2", tripOnServer("2").get("Conductor").getAsString());
        assertEquals("Servicio En Espera", tripOnServer("1").get("Estado_servicio").getAsString());
    }

    /**
     * The menu opens with the driver available, so its available button is disabled and busy is
     * enabled; each click swaps the pair. While busy, 30 s of looper time, twice the check
     * interval, bring no offer. Going available again brings the waiting trip.
     */
    @Test
    public void busyStopsPollingAndAvailableResumesIt() throws Exception {
        signIn(DRIVER);
        Activity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        settle();
        View available = menu.findViewById(R.id.button_available);
        View busy = menu.findViewById(R.id.button_disabled);
        assertFalse(available.isEnabled());
        assertTrue(busy.isEnabled());

        busy.performClick();
        assertTrue(available.isEnabled());
        assertFalse(busy.isEnabled());
        passengerOrders("Cl. 85 #15-20", "0", 0);
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        settle();
        assertNull(latestDialog());

        available.performClick();
        assertFalse(available.isEnabled());
        assertTrue(busy.isEnabled());
        assertTrue(offered(offerAfter(null)).contains("Desde: Cl. 85 #15-20"));
    }

    /** An offer closed without an answer is offered again; with a trip stored, refresh says the driver is busy. */
    @Test
    public void closedOfferComesAgainAndRefreshWithATripStoredSaysBusy() throws Exception {
        signIn(DRIVER);
        Robolectric.buildActivity(MenuActivity.class).setup();
        passengerOrders("Cl. 85 #15-20", "0", 0);
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        AlertDialog first = offerAfter(null);
        // cancel closes the dialog with neither button, and that is what must bring the same trip
        // back.
        first.cancel();
        assertTrue(offered(offerAfter(first)).contains("Desde: Cl. 85 #15-20"));

        // With a trip stored, a newly built menu at once starts the status screen, and its refresh
        // button gives the busy toast.
        PreferenceUtils.get().getTripData().set("{\"Id\":\"1\"}");
        Activity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        assertEquals(DriverServiceStatusActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.button_refresh).performClick();
        assertEquals(app().getString(R.string.toast_driver_state_description), latestToast());
    }

    /** Goes to the menu item's screen at once, before any answer due is handled. */
    private static void leaveFor(Activity menu, int item) {
        ((NavigationView) menu.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(item, 0);
        // Runs the fragment swap now, because the looper is not idled and the pending answer must
        // still be unhandled when the screen changes.
        menu.getFragmentManager().executePendingTransactions();
    }

    /** An offer check or a history answered after the driver left its screen draws nothing there. */
    @Test
    public void answersAfterTheDriverLeftAScreenAreDropped() throws Exception {
        signIn(DRIVER);
        Activity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        settle();
        passengerOrders("Cl. 85 #15-20", "0", 0);
        // Refresh sends an offer check whose answer stays pending until settle, by which time the
        // history screen is showing.
        menu.findViewById(R.id.button_refresh).performClick();
        leaveFor(menu, R.id.navHistory);
        settle();
        assertNull(latestDialog());

        // With the backend stopped, history is opened again and left at once for get-service, so
        // its failed answer lands after the driver moved on. The latest toast must be
        // get-service's own, and get-service must stay on screen.
        stopBackend();
        leaveFor(menu, R.id.navHistory);
        leaveFor(menu, R.id.navGetService);
        settle();
        assertEquals(app().getString(R.string.toast_driver_get_service_driver_enable), latestToast());
        assertTrue(menu.getFragmentManager().findFragmentById(R.id.frameLayoutContainer) instanceof DriverGetServiceFragment);
    }

    /**
     * Trip mine is separated for driver 2 directly on the backend before sign-in. The history
     * shows it as its only row, so the other waiting trip is not listed.
     */
    @Test
    public void historyListsTheDriversTrips() throws Exception {
        String mine = passengerOrders("Cl. 85 #15-20", "0", 0);
        passengerOrders("Cra. 7 #11-10", "0", 0);
        backend("driver/separate_trip", "driverIdentifier", "2", "tripIdentifier", mine, "Coor_origen_conductor", "{\"lat\": 4.66,\"long\": -74.06}");
        signIn(DRIVER);
        Activity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        ((NavigationView) menu.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.navHistory, 0);
        ShadowLooper.idleMainLooper();
        assertTrue(menu.getFragmentManager().findFragmentById(R.id.frameLayoutContainer) instanceof DriverHistoryFragment);
        ListView list = menu.findViewById(R.id.listViewUserHistory);
        // The adapter is set only once the history answer has arrived.
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(texts(list.getAdapter().getView(0, null, list)).contains("Cl. 85 #15-20"));
    }
}
