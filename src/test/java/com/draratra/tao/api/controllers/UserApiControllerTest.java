/*
 * Checks how UserApiController turns the server's reason and result into ServiceCallback calls,
 * for code validation, trip cancelling, registration, claims and login. It also checks the card
 * flag that login stores. controller() clears the shared outcome and builds a new controller, and
 * outcome() waits until a callback sets the outcome. As a result, each call is asserted before the
 * next call starts. Error text comes from AppUtils.getGenericError and is compared with the
 * server's messages or the default error message.
 */
package com.draratra.tao.api.controllers;

import com.draratra.tao.AppTestCase;
import com.draratra.tao.R;
import com.draratra.tao.api.services.GenericError;
import com.draratra.tao.api.services.ServiceCallback;
import com.draratra.tao.utilities.AppUtils;
import com.draratra.tao.utilities.PreferenceUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The reason/result branches, each answered by the stand-in backend as it really behaves. */
public class UserApiControllerTest extends AppTestCase {

    private String outcome;

    private UserApiController controller() {
        // Resetting before the call keeps the previous result from satisfying the wait in
        // outcome().
        outcome = null;
        UserApiController controller = new UserApiController();
        controller.setServiceCallback(new ServiceCallback() {
            @Override
            public void onSuccess() {
                outcome = "ok";
            }

            @Override
            public void onError(GenericError error) {
                outcome = AppUtils.getGenericError(app(), error);
            }
        });
        return controller;
    }

    private String outcome() {
        waitUntil(() -> outcome != null);
        return outcome;
    }

    /** success+true passes, success+false and error both show the server's message. */
    @Test
    public void validateCodeBranches() throws Exception {
        // The trip is created first so the stored trip data with Id "1" points at an existing
        // trip. There, "00" is refused and "67" is accepted, while Id "99" gives the not-found
        // message.
        backend("trip/create", "Usuario", "1");
        PreferenceUtils.get().getTripData().set("{\"Id\":\"1\",\"Usuario\":\"1\"}");
        controller().validateUserCode("00");
        assertEquals("El código no es correcto", outcome());
        controller().validateUserCode("67");
        assertEquals("ok", outcome());
        PreferenceUtils.get().getTripData().set("{\"Id\":\"99\",\"Usuario\":\"1\"}");
        controller().validateUserCode("67");
        assertEquals("El servicio no existe", outcome());
    }

    @Test
    public void cancelTripBranches() throws Exception {
        signIn(PASSENGER);
        backend("trip/create", "Usuario", "1");
        PreferenceUtils.get().getTripId().set("1");
        controller().cancelTrip();
        assertEquals("ok", outcome());
        // The trip status is queried directly at the backend, showing that the cancel reached the
        // server and did not only reach the callback.
        assertTrue(backend("trip/status", "tripIdentifier", "1").contains("Servicio Cancelado"));
        PreferenceUtils.get().getTripId().set("99");
        controller().cancelTrip();
        assertEquals("El servicio no existe", outcome());
    }

    /** Login asks for the card with no listener set; the flag found is stored all the same. */
    @Test
    public void loginStoresTheCardFlagFoundOnTheServer() throws Exception {
        backend("payment/register_card", "cardNumber", "4111111111111111", "documentNumber", "1020304050", "userIdentifier", "1");
        signIn(PASSENGER);
        // settle() lets the card lookup started by login finish before the stored flag is read.
        settle();
        assertTrue(PreferenceUtils.get().hasCreditCard().get());
    }

    @Test
    public void registerOfATakenEmailShowsTheServerMessage() {
        controller().registerUser("1", "Otra Persona", "3000000000", PASSENGER, "123", "x1", "x1");
        assertEquals("El usuario pasajero@tao.co ya está registrado", outcome());
    }

    /** Without an answer (server down) login and claim give the default message. */
    @Test
    public void transportFailureGivesTheDefaultMessage() {
        signIn(PASSENGER);
        controller().sendClaim(false, "El conductor fue muy amable");
        assertEquals("ok", outcome());
        // Once the backend is down, the same claim that just succeeded fails with no answer, and
        // login does too.
        stopBackend();
        String fallback = app().getString(R.string.defaultErrorMessage);
        controller().sendClaim(false, "El conductor fue muy amable");
        assertEquals(fallback, outcome());
        controller().loginUser(PASSENGER, PASSWORD);
        assertEquals(fallback, outcome());
    }
}
