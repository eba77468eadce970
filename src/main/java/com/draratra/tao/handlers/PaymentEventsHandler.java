/*
 * Gives the payment controller a listener whose success callbacks do nothing and whose errors go
 * to the log. A screen subclasses it and overrides only the events it uses.
 */
package com.draratra.tao.handlers;

import android.util.Log;

import com.draratra.tao.api.controllers.PaymentApiController;
import com.draratra.tao.api.services.GenericError;
import com.draratra.tao.app.App;
import com.draratra.tao.domain.response.payment.CreditCardResult;
import com.draratra.tao.utilities.AppUtils;

/**
 * PaymentEvents with empty bodies, so a screen overrides only the events it needs. Errors are
 * logged.
 */
public class PaymentEventsHandler implements PaymentApiController.PaymentEvents {

    /**
     * Built from this class, so subclasses still log under this name.
     */
    private static final String TAG = PaymentEventsHandler.class.getName();

    @Override
    public void CreditCardInfo(CreditCardResult creditCardResult) {
    }

    @Override
    public void HasCreditCard(int hasCard) {
    }

    @Override
    public void ChargeCalculated(int charge) {
    }

    @Override
    public void signUpCreditCard(int signUp) {
    }

    @Override
    public void chargesByBusinessId(int chargex) {
    }

    @Override
    public void onSuccess(String message) {
    }

    @Override
    public void removedCreditCard(int removecard) {
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(GenericError error) {
        // Logs the server's message when there is one, else the error's string resource, read
        // through the application context.
        Log.e(TAG, AppUtils.getGenericError(App.getContext(), error));
    }
}
