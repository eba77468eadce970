/*
 * Checks trip planning and ordering on the passenger's map screen. setOrigin gives the geocoder a
 * fixed address and sends a location fix, so the origin field fills from the map centre.
 * searchDestination opens the address search dialog and runs a search. planTrip(menu) then picks
 * the first result and waits for the estimated price. Ordering opens card registration when no
 * card is known; otherwise it asks for confirmation and starts the status screen. One test checks
 * that answers arriving after the passenger left a screen change nothing.
 */
package com.draratra.tao.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.draratra.tao.AppTestCase;
import com.draratra.tao.R;
import com.draratra.tao.modules.activities.MenuActivity;
import com.draratra.tao.modules.activities.ServiceStatusActivity;
import com.draratra.tao.modules.fragments.user.RegisterCreditCardFragment;
import com.draratra.tao.modules.fragments.user.UserClaimFragment;
import com.draratra.tao.utilities.LocationUtil;
import com.draratra.tao.utilities.PreferenceUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Plan a trip on the map, order it (a card registered first, as the app asks). */
public class PassengerTripTest extends AppTestCase {

    /** Origin from the map centre (address looked up from the position), destination from the search dialog. */
    private Activity planTrip() {
        // Builds a fresh map screen and plans a trip on it. The other overload plans again on a
        // screen that is already open.
        return planTrip(Robolectric.buildActivity(MenuActivity.class).setup().get());
    }

    /** Origin from the map centre, its address looked up from the position, flag tapped. */
    private static void setOrigin(Activity menu) {
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, "Cl. 85 #15-20, Bogotá");
        // The geocoder is read from the location utility's private field, and its shadow gets the
        // answer before the fix is sent. The lookup that the fix triggers then returns this
        // address.
        Geocoder geocoder = ReflectionHelpers.getField(LocationUtil.getInstance(app()), "geocoder");
        shadowOf(geocoder).setFromLocation(Collections.singletonList(address));
        giveLocation(4.67, -74.05);
        EditText departure = menu.findViewById(R.id.editTextDeparture);
        // The departure field fills once the lookup answers, so the flag is tapped only after the
        // text is non-empty.
        waitUntil(() -> departure.getText().length() > 0);
        menu.findViewById(R.id.imageViewFlagPosition).performClick();
    }

    /** Opens the destination's address search and asks for "parque 93". */
    private static DialogFragment searchDestination(Activity menu) {
        menu.findViewById(R.id.buttonDestination).performClick();
        String tag = "com.draratra.tao.modules.fragments.map.ServiceMapFragment";
        // The dialog is registered under this tag and added asynchronously, hence the wait before
        // the cast below.
        waitUntil(() -> menu.getFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment search = (DialogFragment) menu.getFragmentManager().findFragmentByTag(tag);
        ((EditText) search.getDialog().findViewById(R.id.editText_address_search)).setText("parque 93");
        search.getDialog().findViewById(R.id.button_search_address).performClick();
        return search;
    }

    private Activity planTrip(Activity menu) {
        setOrigin(menu);
        DialogFragment search = searchDestination(menu);
        RecyclerView list = search.getDialog().findViewById(R.id.recyclerView_);
        // Results arrive asynchronously, so the wait needs both an adapter and at least one
        // laid-out row before row 0 is read.
        waitUntil(() -> list.getAdapter() != null && list.getChildCount() > 0);
        // Each result row spans the full width of the list.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, list.getChildAt(0).getLayoutParams().width);
        list.getChildAt(0).findViewById(R.id.textView_address_name).performClick();
        TextView price = menu.findViewById(R.id.buttonEstimatedPrice);
        // Planning counts as done once the estimated price button shows.
        waitUntil(() -> price.getVisibility() == View.VISIBLE);
        return menu;
    }

    @Test
    public void plansTrip() throws Exception {
        signIn(PASSENGER);
        Activity menu = planTrip();
        assertEquals("Cl. 85 #15-20, Bogotá", ((TextView) menu.findViewById(R.id.editTextDeparture)).getText().toString());
        // The destination text only needs to contain the place name picked from the results.
        assertTrue(((TextView) menu.findViewById(R.id.editTextDestination)).getText().toString().contains("Parque de la 93"));
        assertEquals("$ 5.938", ((TextView) menu.findViewById(R.id.buttonEstimatedPrice)).getText().toString());
    }

    @Test
    public void ordersTripAfterRegisteringACard() throws Exception {
        signIn(PASSENGER);
        Activity menu = planTrip();
        menu.findViewById(R.id.buttonOrderService).performClick();
        // The card screen appears after a delay, so the looper runs two seconds before the check.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // With no card registered, ordering opens card registration in the menu's container
        // instead of the confirmation dialog.
        assertTrue(menu.getFragmentManager().findFragmentById(R.id.frameLayoutContainer) instanceof RegisterCreditCardFragment);
        ((EditText) menu.findViewById(R.id.et_document_id)).setText("1020304050");
        ((EditText) menu.findViewById(R.id.et_address)).setText("Cl. 85 #15-20");
        ((EditText) menu.findViewById(R.id.et_phone)).setText("6012345678");
        ((EditText) menu.findViewById(R.id.et_movil)).setText("3001234567");
        ((EditText) menu.findViewById(R.id.et_email)).setText(PASSENGER);
        ((EditText) menu.findViewById(R.id.et_card_number)).setText("4111111111111111");
        ((EditText) menu.findViewById(R.id.et_cvc_number)).setText("123");
        ((EditText) menu.findViewById(R.id.et_card_name)).setText("ANA PASAJERA");
        ((EditText) menu.findViewById(R.id.et_card_expiration_date)).setText("12/30");
        menu.findViewById(R.id.buttonCreateCard).performClick();
        // Registration is done when the container no longer holds the card fragment.
        waitUntil(() -> !(menu.getFragmentManager().findFragmentById(R.id.frameLayoutContainer) instanceof RegisterCreditCardFragment));
        assertEquals("Tarjeta registrada", latestToast());
        // The trip is planned again on the same screen before ordering.
        planTrip(menu);
        menu.findViewById(R.id.buttonOrderService).performClick();
        ((AlertDialog) latestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Accepting the confirmation starts the status screen. peekNextStartedActivity waits
        // without consuming the intent, which getNextStartedActivity then takes.
        waitUntil(() -> shadowOf(menu).peekNextStartedActivity() != null);
        Intent status = shadowOf(menu).getNextStartedActivity();
        assertEquals(ServiceStatusActivity.class.getName(), status.getComponent().getClassName());
        // The new trip's id is read from preferences, and the server reports that trip waiting for
        // a driver.
        assertTrue(backend("trip/status", "tripIdentifier", PreferenceUtils.get().getTripId().get()).contains("Servicio En Espera"));
    }

    /** A search answered after its dialog closed, and the card screen due after the passenger moved on, change nothing. */
    @Test
    public void answersDueAfterThePassengerLeftAreDropped() {
        signIn(PASSENGER);
        Activity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        setOrigin(menu);
        // The search dialog is closed before its results come in. executePendingTransactions
        // removes it now, and settle lets the outstanding search answer, which must leave the
        // destination empty.
        searchDestination(menu).getDialog().findViewById(R.id.imageButton_close).performClick();
        menu.getFragmentManager().executePendingTransactions();
        settle();
        assertEquals("", ((TextView) menu.findViewById(R.id.editTextDestination)).getText().toString());

        // With no card, this first order only shows a toast. The claim screen is opened before the
        // delayed card screen is due, and after two seconds the container must still hold the
        // claim fragment.
        menu.findViewById(R.id.buttonOrderService).performClick();
        assertEquals(app().getString(R.string.message_register_credit_card), latestToast());
        ((NavigationView) menu.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.navClaim, 0);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(menu.getFragmentManager().findFragmentById(R.id.frameLayoutContainer) instanceof UserClaimFragment);
    }

    /** The order needs only the origin: the trip is created with no destination point. */
    @Test
    public void ordersTripWithOnlyTheOrigin() throws Exception {
        // The card is registered straight on the server, so ordering goes to the confirmation
        // dialog without the card screen.
        backend("payment/register_card", "cardNumber", "4111111111111111", "documentNumber", "1020304050", "userIdentifier", "1");
        signIn(PASSENGER);
        Activity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        setOrigin(menu);
        menu.findViewById(R.id.buttonOrderService).performClick();
        ((AlertDialog) latestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> shadowOf(menu).peekNextStartedActivity() != null);
        assertEquals(ServiceStatusActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        JsonObject trip = tripOnServer(PreferenceUtils.get().getTripId().get());
        assertEquals("Servicio En Espera", trip.get("Estado_servicio").getAsString());
        assertEquals("Cl. 85 #15-20, Bogotá", trip.get("Direccion_origen").getAsString());
        // With no destination chosen, the trip's destination point is stored as lat 0.0, long 0.0.
        assertEquals("{\"lat\": 0.0,\"long\": 0.0}", trip.get("Coor_destino_usuario").getAsString());
    }
}
