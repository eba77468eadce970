/*
 * Exercises the passenger's account screens in a MenuActivity against the test backend. start
 * signs in and builds the menu into the shared menu field, which open, tap, type, text and choose
 * all use, so start must run first in each test. A test that builds a new menu reassigns the
 * field. Helpers that trigger asynchronous work wait on a visible change, a new toast or new
 * result text, rather than a fixed delay. Results are checked on screen and through direct backend
 * calls or stored records.
 */
package com.draratra.tao.jobs;

import android.app.Fragment;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.draratra.tao.AppTestCase;
import com.draratra.tao.R;
import com.draratra.tao.modules.activities.MenuActivity;
import com.draratra.tao.modules.fragments.user.CreditCardInfoFragment;
import com.draratra.tao.modules.fragments.user.ProfileFragment;
import com.draratra.tao.modules.fragments.user.RegisterCreditCardFragment;
import com.draratra.tao.modules.fragments.user.UserClaimFragment;
import com.draratra.tao.utilities.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The passenger's menu screens: fare, coupon, history, profile and its editor, card, claim. */
public class PassengerAccountJobsTest extends AppTestCase {

    /**
     * Set by start and replaced when a test builds another menu; until then it is null, and every
     * helper that reads it would throw.
     */
    private MenuActivity menu;

    private void start() {
        signIn(PASSENGER);
        menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
    }

    /**
     * Taps the drawer item and idles the looper so the fragment swap has run before shown is read.
     */
    private void open(int item) {
        ((NavigationView) menu.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(item, 0);
        ShadowLooper.idleMainLooper();
    }

    private Fragment shown() {
        return menu.getFragmentManager().findFragmentById(R.id.frameLayoutContainer);
    }

    /**
     * Idles after the click so that work the click posts to the main thread runs before the test
     * goes on.
     */
    private void tap(int id) {
        menu.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps and returns the toast the tap leads to. */
    private String tapForToast(int id) {
        // Counting toasts first makes the wait look for a toast from this tap, not one already
        // shown.
        int before = ShadowToast.shownToastCount();
        tap(id);
        waitUntil(() -> ShadowToast.shownToastCount() > before);
        return latestToast();
    }

    /**
     * Sets the text without idling the looper; the length warning in sendsAClaim is checked
     * straight after.
     */
    private void type(int id, String text) {
        ((TextView) menu.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) menu.findViewById(id)).getText().toString();
    }

    private void choose(int spinner, int position) {
        ((Spinner) menu.findViewById(spinner)).setSelection(position);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Registers a card of type 1 for user 1 directly on the backend, bypassing the screens.
     */
    private static void cardOnServer() throws IOException {
        backend("payment/register_card", "userIdentifier", "1", "documentNumber", "1020304050", "cardNumber", "4111111111111111", "cardType", "1");
    }

    /**
     * True only when the backend's login answer for the passenger reports success with the given
     * password.
     */
    private static boolean logsIn(String password) throws IOException {
        return backend("user/login", "username", PASSENGER, "password", password).contains("\"reason\":\"success\"");
    }

    /**
     * Waits for the result text to differ from its previous value, so two charges in a row must
     * give different prices or the wait is never met.
     */
    private String charge() {
        String before = text(R.id.textView_results);
        tap(R.id.button_calculate);
        waitUntil(() -> !text(R.id.textView_results).equals(before));
        return text(R.id.textView_results);
    }

    /**
     * Missing distance and missing time are refused one at a time. 3.2 km and 12 min give 4000 +
     * 3.2 x 1200 + 12 x 250 = 4000 + 3840 + 3000 = 10840. The hourly option with 90 min, and then
     * a fixed destination, give their own prices.
     */
    @Test
    public void calculatesTheFare() {
        start();
        open(R.id.navCalculator);
        assertEquals("Necesitas una distancia para calcular el precio de la carrera.", tapForToast(R.id.button_calculate));
        type(R.id.editText_kilometers, "3.2");
        assertEquals("Necesitas un tiempo para calcular el precio de la carrera.", tapForToast(R.id.button_calculate));
        type(R.id.editText_time, "12");
        assertEquals("Precio estimado: $ 10840", charge());
        choose(R.id.spinner_per_hours, 1);
        type(R.id.editText_time, "90");
        assertEquals("Precio estimado: $ 60000", charge());
        choose(R.id.spinner_fixed_destinations, 1);
        assertEquals("Precio estimado: $ 35000", charge());
    }

    @Test
    public void addsACoupon() {
        // Fixes the default zone so the expiry date is formatted the same on any host; the finally
        // block restores it for later tests.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/Bogota"));
        try {
            start();
            open(R.id.navCoupon);
            // Pairs of input and expected toast: empty, five characters, expired and unknown. None
            // of them may store a coupon.
            String[][] refused = {{"", "Debes ingresar un cupón"}, {"TAO12", "Los cupones esta compuestos de 6 letras o numeros."},
                    {"OLD999", "El cupón ha expirado"}, {"XYZ789", "El cupón no existe"}};
            for (String[] coupon : refused) {
                type(R.id.editText_coupon, coupon[0]);
                assertEquals(coupon[1], tapForToast(R.id.button_send_coupon));
            }
            assertFalse(PreferenceUtils.get().getCoupon().isSet());
            type(R.id.editText_coupon, "TAO123");
            assertEquals("El Cupón agregado exitosamente.", tapForToast(R.id.button_send_coupon));
            assertEquals("El cupón TAO123 es valido y vence el 31-12-2099", text(R.id.textView_coupon_message));
            // After a valid coupon the send button hides, and reopening the screen must show the
            // stored coupon's message again.
            assertEquals(View.INVISIBLE, menu.findViewById(R.id.button_send_coupon).getVisibility());
            open(R.id.navCoupon);
            waitUntil(() -> text(R.id.textView_coupon_message).equals("El cupón TAO123 es valido y vence el 31-12-2099"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void listsTheTripHistory() throws Exception {
        start();
        open(R.id.navHistory);
        // With no trips, the empty-history message shows first.
        waitUntil(() -> menu.findViewById(R.id.textViewEmptyHistory).getVisibility() == View.VISIBLE);
        // Each row holds a user, an origin and a request time in epoch seconds. The second row
        // belongs to user 2, and the third row's origin holds an escaped ampersand.
        String[][] trips = {{"1", "Cl. 85 #15-20", "1700000000"}, {"2", "Cl. 100 #20-10", "1700050000"}, {"1", "Cra. 7 &amp; Cl. 11", "1700100000"}};
        for (String[] trip : trips)
            backend("trip/create", "Usuario", trip[0], "Direccion_origen", trip[1], "Direccion_destino", "Parque de la 93", "Fecha_solicitud", trip[2]);
        open(R.id.navHistory);
        ListView list = menu.findViewById(R.id.listViewUserHistory);
        // Only user 1's two trips are listed, the later request first, and the escaped ampersand
        // is shown as a plain one.
        waitUntil(() -> list.getChildCount() == 2);
        assertEquals("15/11/2023 21:00 | Cra. 7 & Cl. 11 | Parque de la 93", row(list.getChildAt(0)));
        assertEquals("14/11/2023 17:13 | Cl. 85 #15-20 | Parque de la 93", row(list.getChildAt(1)));
    }

    /**
     * Joins a row's date, origin and destination with " | " so a whole row is compared in one
     * assertion.
     */
    private static String row(View row) {
        return ((TextView) row.findViewById(R.id.textViewDateValue)).getText() + " | "
                + ((TextView) row.findViewById(R.id.textViewOriginValue)).getText() + " | "
                + ((TextView) row.findViewById(R.id.textViewDestinationValue)).getText();
    }

    /**
     * With no card on file, turning on use-my-card gives an error toast, moves to the card screen
     * and leaves the preference off. After a card is registered and the card screen has shown it,
     * the same toggle turns the preference on and stays on the profile.
     */
    @Test
    public void profileShowsTheUserAndUseMyCardNeedsACard() throws Exception {
        start();
        open(R.id.navProfile);
        waitUntil(() -> text(R.id.user_profile_name_value).equals("Ana Pasajera"));
        assertEquals(PASSENGER + " 3001234567 1020304050", text(R.id.user_profile_email_value) + " "
                + text(R.id.user_profile_mobile_value) + " " + text(R.id.user_profile_document_value));
        assertEquals(app().getString(R.string.copy_profile_cc_error), tapForToast(R.id.toggleButton_use_cc));
        assertTrue(shown() instanceof CreditCardInfoFragment);
        assertFalse(PreferenceUtils.get().useMyCreditCard().get());

        cardOnServer();
        // Going back, then through the editor to the card settings, reloads the card until it
        // shows the registered number.
        tap(R.id.btn_back_to_profile);
        tap(R.id.btEditProfile);
        tap(R.id.frame_creditc_card_btn_settings);
        waitUntil(() -> text(R.id.user_card_number_value).endsWith("1111"));
        tap(R.id.btn_back_to_profile);
        waitUntil(() -> text(R.id.user_profile_name_value).equals("Ana Pasajera"));
        tap(R.id.toggleButton_use_cc);
        assertTrue(PreferenceUtils.get().useMyCreditCard().get());
        assertTrue(shown() instanceof ProfileFragment);
    }

    @Test
    public void editsTheProfileWithAndWithoutANewPassword() throws Exception {
        start();
        open(R.id.navProfile);
        tap(R.id.btEditProfile);
        waitUntil(() -> text(R.id.et_name).equals("Ana Pasajera"));
        type(R.id.et_name, "Ana María Pasajera");
        assertEquals(app().getString(R.string.profile_information_updated), tapForToast(R.id.btn_sign_up));
        assertTrue(backend("user/get_by_id", "userIdentifier", "1").contains("Ana María Pasajera"));
        assertTrue(logsIn(PASSWORD));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(shown() instanceof ProfileFragment);

        tap(R.id.btEditProfile);
        waitUntil(() -> text(R.id.et_name).equals("Ana María Pasajera"));
        type(R.id.et_password, "nueva456");
        type(R.id.et_confirm_password, "nueva456");
        assertEquals(app().getString(R.string.profile_information_updated), tapForToast(R.id.btn_sign_up));
        assertTrue(logsIn("nueva456"));
        assertFalse(logsIn(PASSWORD));
    }

    /** Leaving the editor before its answer, or before its return to the profile, keeps the passenger where they went. */
    @Test
    public void leavesTheProfileEditorBeforeItsAnswerOrItsReturn() throws Exception {
        start();
        open(R.id.navProfile);
        tap(R.id.btEditProfile);
        waitUntil(() -> text(R.id.et_name).equals("Ana Pasajera"));
        assertEquals(app().getString(R.string.profile_information_updated), tapForToast(R.id.btn_sign_up));
        // Claims are opened before the editor's timed return, and the two seconds then pass
        // without pulling the passenger back to the profile.
        open(R.id.navClaim);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(shown() instanceof UserClaimFragment);

        ActivityController<MenuActivity> screen = Robolectric.buildActivity(MenuActivity.class).setup();
        menu = screen.get();
        open(R.id.navProfile);
        tap(R.id.btEditProfile);
        waitUntil(() -> text(R.id.et_name).equals("Ana Pasajera"));
        type(R.id.et_name, "Ana María Pasajera");
        menu.findViewById(R.id.btn_sign_up).performClick();
        // The activity is destroyed before the answer is handled; settle lets the request finish,
        // and the server must still hold the new name.
        screen.pause().stop().destroy();
        settle();
        assertTrue(backend("user/get_by_id", "userIdentifier", "1").contains("Ana María Pasajera"));
    }

    @Test
    public void removesAndRegistersTheCreditCard() throws Exception {
        cardOnServer();
        start();
        open(R.id.navProfile);
        tap(R.id.btEditProfile);
        tap(R.id.frame_creditc_card_btn_settings);
        waitUntil(() -> text(R.id.user_card_number_value).equals("Tarjeta No. **** **** **** 1111"));
        assertEquals("1020304050", text(R.id.user_document_value));
        assertEquals("Tarjeta eliminada", tapForToast(R.id.btn_remove_credit_card));
        waitUntil(() -> text(R.id.user_card_number_value).equals("N/A"));
        assertTrue(backend("payment/has_card", "documento", "1020304050").contains("\"has_cc\":false"));

        tap(R.id.btn_add_credit_card);
        assertTrue(shown() instanceof RegisterCreditCardFragment);
        int[] fields = {R.id.et_document_id, R.id.et_address, R.id.et_phone, R.id.et_movil, R.id.et_email,
                R.id.et_card_number, R.id.et_cvc_number, R.id.et_card_name, R.id.et_card_expiration_date};
        String[] wrong = {"CC 1020", "", "601-2345", "300 123", "ana@", "4111", "12", "", "13/30"};
        String[] right = {"1020304050", "Cl. 85 #15-20", "6012345678", "3001234567", PASSENGER, "5105105105105100", "123", "ANA PASAJERA", "12/30"};
        int[] messages = {R.string.su_validation_document, R.string.su_validation_address, R.string.su_validation_phone,
                R.string.su_validation_mobile, R.string.su_validation_email, R.string.su_validation_credit_card,
                R.string.su_validation_cvc, R.string.su_validation_card_name, R.string.su_validation_date_expiration};
        // All fields start wrong. Each tap must report the first field still wrong, which is then
        // corrected, so the messages must follow the field order exactly.
        for (int i = 0; i < fields.length; i++)
            type(fields[i], wrong[i]);
        for (int i = 0; i < fields.length; i++) {
            assertEquals(app().getString(messages[i]), tapForToast(R.id.buttonCreateCard));
            type(fields[i], right[i]);
        }
        assertEquals("Tarjeta registrada", tapForToast(R.id.buttonCreateCard));
        waitUntil(() -> shown() instanceof CreditCardInfoFragment && text(R.id.user_card_number_value).endsWith("5100"));
        // The new card is stored under its document number with type 2, unlike the type 1 sent for
        // the first card.
        Map<String, Map<String, String>> cards = stored("cards");
        assertEquals("2", cards.get("1020304050").get("cardType"));
    }

    @Test
    public void sendsAClaim() {
        start();
        open(R.id.navClaim);
        assertEquals(app().getString(R.string.user_claim_empty_message), tapForToast(R.id.button_send_claim));
        View warning = menu.findViewById(R.id.textView_length_error);
        // Builds 500 copies of 'a' by replacing the NUL characters of a fresh char array.
        type(R.id.editText_claim_text, new String(new char[500]).replace('\0', 'a'));
        assertEquals(View.VISIBLE, warning.getVisibility());
        type(R.id.editText_claim_text, new String(new char[499]).replace('\0', 'a'));
        assertEquals(View.GONE, warning.getVisibility());
        type(R.id.editText_claim_text, "El conductor no respetó la ruta.");
        assertEquals(app().getString(R.string.user_claim_send_message), tapForToast(R.id.button_send_claim));
        assertEquals("", text(R.id.editText_claim_text));
        List<Map<String, String>> claims = stored("claims");
        assertEquals("El conductor no respetó la ruta.", claims.get(0).get("claimText"));
        assertEquals("1", claims.get(0).get("userIdentifier"));
    }
}
