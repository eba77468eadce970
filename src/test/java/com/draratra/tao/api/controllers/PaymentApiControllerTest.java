/*
 * Drives PaymentApiController through charge calculation, coupon validation and card registration.
 * For each, it checks what a PaymentEventsHandler is told for a successful answer, an error
 * answer, and no answer once the backend is stopped. Each callback turns its event into one string
 * in the heard list, and next() waits for the oldest string and removes it, so every call is
 * followed by its own assertion. The card and success callbacks also read preferences, which shows
 * whether the controller stored the card flag or coupon before it notified.
 */
package com.draratra.tao.api.controllers;

import com.draratra.tao.AppTestCase;
import com.draratra.tao.api.services.GenericError;
import com.draratra.tao.domain.response.payment.Coupon;
import com.draratra.tao.domain.response.payment.CreditCardResult;
import com.draratra.tao.handlers.PaymentEventsHandler;
import com.draratra.tao.utilities.AppUtils;
import com.draratra.tao.utilities.PreferenceUtils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** What the payment calls report for each answer of the server: success, error, or no answer. */
public class PaymentApiControllerTest extends AppTestCase {

    private final List<String> heard = new ArrayList<>();

    private PaymentApiController controller() {
        PaymentApiController controller = new PaymentApiController();
        controller.setServiceCallback(new PaymentEventsHandler() {
            @Override
            public void ChargeCalculated(int charge) {
                heard.add("charge " + charge);
            }

            @Override
            public void CreditCardInfo(CreditCardResult result) {
                // Reports both the flag from the answer and the stored preference, so "card true
                // stored true" means the preference was written before the callback.
                heard.add("card " + result.hasCC() + " stored " + PreferenceUtils.get().hasCreditCard().get());
            }

            @Override
            public void onSuccess(String message) {
                Coupon coupon = PreferenceUtils.get().getCoupon().get(Coupon.class);
                // Adds the stored coupon's reference only when a coupon is stored, so a bare
                // message means nothing was stored.
                heard.add(message + (coupon == null ? "" : " stored " + coupon.getCouponData().getReference()));
            }

            @Override
            public void onError(GenericError error) {
                heard.add("error " + AppUtils.getGenericError(app(), error));
            }
        });
        return controller;
    }

    private String next() {
        waitUntil(() -> !heard.isEmpty());
        return heard.remove(0);
    }

    @Test
    public void chargeIsReportedOrItsErrorIs() {
        // The same call yields a charge or an error depending on the server's answer for each
        // destination; the controller passes through the amount or the server's text.
        controller().calculateCharge("none", "3.2", "false", "12", null);
        assertEquals("charge 10840", next());
        controller().calculateCharge("Aeropuerto El Dorado", "0", "false", "0", null);
        assertEquals("charge 35000", next());
        controller().calculateCharge("Luna", "0", "false", "0", null);
        assertEquals("error El destino Luna no tiene tarifa fija", next());
        // With the backend stopped, no answer arrives and the error callback carries the generic
        // server-error text. This step comes last in each test because the backend stays down.
        stopBackend();
        controller().calculateCharge("none", "3.2", "false", "12", null);
        assertEquals("error Hubo un error en nuestros servidores, inténtalo de nuevo más tarde.", next());
    }

    @Test
    public void couponIsStoredBeforeTheListenerIsTold() {
        signIn(PASSENGER);
        controller().validateCoupon("OLD999");
        assertEquals("error El cupón ha expirado", next());
        controller().validateCoupon("TAO123");
        assertEquals("Cupón válido stored TAO123", next());
        stopBackend();
        controller().validateCoupon("TAO123");
        assertEquals("error Hubo un error en nuestros servidores, inténtalo de nuevo más tarde.", next());
    }

    @Test
    public void cardIsRegisteredFoundAndRemoved() {
        signIn(PASSENGER);
        // Each step changes server state, so the order matters. The card is first absent, and a
        // short number is refused. The full number then registers and is found with the flag
        // stored. A second removal fails because no card is left.
        controller().hasCreditCardRegistered("1020304050");
        assertEquals("card false stored false", next());
        controller().sigUpCard("1", "149", "1", "1020304050", "ANA PASAJERA", PASSENGER, "3001234567",
                "Cl. 85 #15-20", "6012345678", "41111", "1", "123", "12/30");
        assertEquals("error El número de tarjeta no es válido", next());
        controller().sigUpCard("1", "149", "1", "1020304050", "ANA PASAJERA", PASSENGER, "3001234567",
                "Cl. 85 #15-20", "6012345678", "4111111111111111", "1", "123", "12/30");
        assertEquals("Tarjeta registrada", next());
        controller().hasCreditCardRegistered("1020304050");
        assertEquals("card true stored true", next());
        controller().removeCard();
        assertEquals("Tarjeta eliminada", next());
        controller().removeCard();
        assertEquals("error No tiene una tarjeta registrada", next());
        stopBackend();
        controller().hasCreditCardRegistered("1020304050");
        assertEquals("error Hubo un error en nuestros servidores, inténtalo de nuevo más tarde.", next());
    }
}
