/*
 * Sends payment and coupon requests to a remote service and reports each outcome to one registered
 * listener. Each public method builds a form body with PaymentRequestFactory, gets a Retrofit call
 * from RESTClient and enqueues it, so it returns at once. A reply whose reason is SUCCESS goes to
 * a private handler that unwraps it into a PaymentEvents callback. An ERROR reason is sent to
 * onError with the server's generic message; a missing body, any other reason, or a transport
 * failure is sent to onError with a default string resource. Card presence and validated coupons
 * are also written into PreferenceUtils. The listener is read when a response arrives, not when
 * the request is sent.
 */
package com.draratra.tao.api.controllers;

import android.location.Location;

import com.draratra.tao.R;
import com.draratra.tao.api.PaymentRequestFactory;
import com.draratra.tao.api.RESTClient;
import com.draratra.tao.api.services.GenericError;
import com.draratra.tao.api.services.ServiceCallback;
import com.draratra.tao.domain.response.payment.Charge;
import com.draratra.tao.domain.response.payment.Coupon;
import com.draratra.tao.domain.response.payment.CreditCardResult;
import com.draratra.tao.domain.response.payment.SignUpCreditCardResult;
import com.draratra.tao.utilities.PreferenceUtils;

import okhttp3.FormBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentApiController {
    /**
     * Each callback compares this with the reason field of the response body, with exact and
     * case-sensitive matching.
     */
    public static final String SUCCESS = "success";
    public static final String ERROR = "error";
    /**
     * Sent as the fixed-location value by the distance and time overloads when there is no fixed
     * destination.
     */
    public static final String FIXED_DESTINATION_NONE = "none";
    private static final String TAG = PaymentApiController.class.getName();
    /**
     * One receiver is shared by every request. Replacing it while calls are pending sends their
     * results to the new listener.
     */
    public PaymentApiController.PaymentEvents listener;

    public void setServiceCallback(PaymentApiController.PaymentEvents listener) {
        this.listener = listener;
    }

    /**
     * onError, used on every failure path here, comes from ServiceCallback. The other methods each
     * carry the result of one kind of request.
     */
    public interface PaymentEvents extends ServiceCallback {

        void CreditCardInfo(CreditCardResult creditCardResult);

        void HasCreditCard(int hasCard);

        void ChargeCalculated(int charge);


        void signUpCreditCard(int signUp);

        void chargesByBusinessId(int chargex);

        void onSuccess(String message);

        void removedCreditCard(int removecard);
    }

    /**
     * Converts the numbers to strings and reads the per-hour pricing flag from preferences at call
     * time. For example, km=3.5 and mins=12 send "3.5" and "12" with the fixed location "none".
     */
    public void calculateCharge(float km, int mins, Location location) {
        calculateCharge(FIXED_DESTINATION_NONE,
                String.valueOf(km),
                String.valueOf(PreferenceUtils.get().isPricePerHours().get()),
                String.valueOf(mins), location);
    }

    /**
     * Same as the location overload, but it passes a null location to the general form.
     */
    public void calculateCharge(float km, int mins) {

        calculateCharge(FIXED_DESTINATION_NONE,
                String.valueOf(km),
                String.valueOf(PreferenceUtils.get().isPricePerHours().get()),
                String.valueOf(mins), null);



    }


    /**
     * Asynchronous: it returns before the server answers, and the result arrives later through
     * ChargeCalculated or onError.
     */
    public void calculateCharge(String fixedLocation, String km, String hasHours, String mins, Location location) {
        FormBody formBody = PaymentRequestFactory.calculateCharge(fixedLocation, km, hasHours, mins, location);

        Call<Charge> call = RESTClient.getPaymentService().calculateCharge(formBody);

        call.enqueue(new Callback<Charge>() {
            @Override
            public void onResponse(Call<Charge> call, Response<Charge> response) {
                // Retrofit gives a null body for non-2xx statuses, which is why body() is checked
                // before its reason is read.
                if (response.body() != null && response.body().getReason().equals(SUCCESS)) {
                    returnCharge(response.body());
                } else {
                    // Only an explicit ERROR reason carries a server message. Any other reason, or
                    // no body, falls back to the default string.
                    if (response.body() != null && response.body().getReason().equals(ERROR)) {
                        listener.onError(new GenericError(response.body().getMessages().getGeneric()));
                    } else {
                        listener.onError(new GenericError(R.string.defaultErrorMessage));
                    }
                }
            }

            @Override
            public void onFailure(Call<Charge> call, Throwable t) {
                // Reached when the call cannot complete, for example with no connection or a body
                // that cannot be converted.
                listener.onError(new GenericError(R.string.defaultErrorMessage));
            }
        });
    }

    /**
     * Hands the integer charge from the result object to ChargeCalculated.
     */
    private void returnCharge(Charge charge) {
        if (charge.getReason().equalsIgnoreCase(SUCCESS)) {
            listener.ChargeCalculated(charge.getResult().getCharge());
        } else {
            listener.onError(new GenericError(R.string.defaultErrorMessage));
        }
    }


    /**
     * Asks the server whether a card is on file. Every callback on this path checks listener for
     * null, so the request can run with no listener registered.
     */
    public void hasCreditCardRegistered(String value) {
        FormBody formBody = PaymentRequestFactory.hasCcRegistred(String.valueOf(value));
        Call<CreditCardResult> call = RESTClient.getPaymentService().hasCreditCardRegistered(formBody);


        call.enqueue(new Callback<CreditCardResult>() {
            @Override
            public void onResponse(Call<CreditCardResult> call, Response<CreditCardResult> response) {
                if (response.body() != null && response.body().getReason().equals(SUCCESS)) {
                    hasCreditCardResponse(response.body());
                } else {
                    if (response.body() != null && response.body().getReason().equals(ERROR)) {
                        if (listener != null)
                            listener.onError(new GenericError(response.body().getMessages().getGeneric()));
                    } else {
                        if (listener != null)
                            listener.onError(new GenericError(R.string.defaultErrorMessage));
                    }
                }
            }

            @Override
            public void onFailure(Call<CreditCardResult> call, Throwable t) {
                if (listener != null)
                    listener.onError(new GenericError(R.string.defaultErrorMessage));
            }
        });

    }

    private void hasCreditCardResponse(CreditCardResult credit) {
        // The stored card flag is updated whether or not a listener is registered (login sets
        // none).
        if (credit.getReason().equals(SUCCESS)) {
            // The flag is saved before the listener is notified, so code in CreditCardInfo that
            // reads hasCreditCard from preferences sees the new value.
            PreferenceUtils.get().hasCreditCard().set(credit.hasCC());
            if (listener != null)
                listener.CreditCardInfo(credit);
        } else {
            if (listener != null)
                listener.onError(new GenericError(R.string.defaultErrorMessage));
        }
    }

    /**
     * Fetches the charge for one business. The result is reported as an integer through
     * chargesByBusinessId, using the same Charge shape as calculateCharge.
     */
    public void getAllChargesByBusiness(String businessId) {
        FormBody formBody = PaymentRequestFactory.getAll_chargesByBusiness(String.valueOf(businessId));
        Call<Charge> call = RESTClient.getPaymentService().getAllChargesByBusiness(formBody);


        call.enqueue(new Callback<Charge>() {
            @Override
            public void onResponse(Call<Charge> call, Response<Charge> response) {
                if (response.body() != null && response.body().getReason().equals(SUCCESS)) {
                    returnChargeByBusinessId(response.body());
                } else {
                    if (response.body() != null && response.body().getReason().equals(ERROR)) {
                        listener.onError(new GenericError(response.body().getMessages().getGeneric()));
                    } else {
                        listener.onError(new GenericError(R.string.defaultErrorMessage));
                    }
                }
            }

            @Override
            public void onFailure(Call<Charge> call, Throwable t) {
                listener.onError(new GenericError(R.string.defaultErrorMessage));
            }
        });

    }

    /**
     * Unwraps the integer charge for the business lookup and passes it to chargesByBusinessId.
     */
    private void returnChargeByBusinessId(Charge item) {
        if (item.getReason().equals(SUCCESS)) {
            listener.chargesByBusinessId(item.getResult().getCharge());
        } else {
            listener.onError(new GenericError(R.string.defaultErrorMessage));
        }
    }

    /**
     * String.valueOf turns a null argument into the text "null" rather than throwing, so null
     * fields reach the form as that text.
     */
    public void sigUpCard(String firstName, String lastName, String address, String city, String state, String zip, String country, String phone, String email, String cardNumber, String expDate, String expYear, String cvv) {
        FormBody formBody = PaymentRequestFactory.sigUpCard(
                String.valueOf(firstName),
                String.valueOf(lastName),
                String.valueOf(address),
                String.valueOf(city),
                String.valueOf(state),
                String.valueOf(zip),
                String.valueOf(country),
                String.valueOf(phone),
                String.valueOf(email),
                String.valueOf(cardNumber),
                String.valueOf(expDate),
                String.valueOf(expYear),
                String.valueOf(cvv));
        // The card details go to the registerCard endpoint, and the reply is a
        // SignUpCreditCardResult rather than a Charge.
        Call<SignUpCreditCardResult> call = RESTClient.getPaymentService().registerCard(formBody);
        call.enqueue(new Callback<SignUpCreditCardResult>() {
            @Override
            public void onResponse(Call<SignUpCreditCardResult> call, Response<SignUpCreditCardResult> response) {
                if (response.body() != null && response.body().getReason().equals(SUCCESS)) {
                    returnSignUpCard(response.body());
                } else {
                    if (response.body() != null && response.body().getReason().equals(ERROR)) {
                        listener.onError(new GenericError(response.body().getMessages().getGeneric()));
                    } else {
                        listener.onError(new GenericError(R.string.defaultErrorMessage));
                    }
                }
            }

            @Override
            public void onFailure(Call<SignUpCreditCardResult> call, Throwable t) {
                listener.onError(new GenericError(R.string.defaultErrorMessage));
            }
        });
    }

    /**
     * Maps a Charge result to signUpCreditCard, passing its charge number.
     */
    private void returnSignUp(Charge charge) {
        if (charge.getReason().equals(SUCCESS)) {
            listener.signUpCreditCard(charge.getResult().getCharge());
        } else {
            listener.onError(new GenericError(R.string.defaultErrorMessage));
        }
    }

    /**
     * Runs after the callback's SUCCESS check and reports the server's generic message through
     * onSuccess rather than signUpCreditCard.
     */
    private void returnSignUpCard(SignUpCreditCardResult result) {
        if (result.getReason().equals(SUCCESS)) {
            listener.onSuccess(result.getMessages().getGeneric());

        }
    }

    /**
     * Takes no arguments, so the factory builds the body by itself. Success is reported through
     * onSuccess with the server's message, not through removedCreditCard.
     */
    public void removeCard() {
        FormBody formBody = PaymentRequestFactory.removeCard();
        Call<CreditCardResult> call = RESTClient.getPaymentService().removeCard(formBody);
        call.enqueue(new Callback<CreditCardResult>() {
            @Override
            public void onResponse(Call<CreditCardResult> call, Response<CreditCardResult> response) {
                if (response.body() != null && response.body().getReason().equals(SUCCESS)) {
                    returnRemovedCreditCard(response.body());
                } else {
                    if (response.body() != null && response.body().getReason().equals(ERROR)) {
                        listener.onError(new GenericError(response.body().getMessages().getGeneric()));
                    } else {
                        listener.onError(new GenericError(R.string.defaultErrorMessage));
                    }
                }
            }

            @Override
            public void onFailure(Call<CreditCardResult> call, Throwable t) {
                listener.onError(new GenericError(R.string.defaultErrorMessage));
            }
        });
    }

    /**
     * Forwards the server's generic message on SUCCESS. A non-success reason from here goes to
     * onError with the default message.
     */
    private void returnRemovedCreditCard(CreditCardResult result) {
        if (result.getReason().equals(SUCCESS)) {
            listener.onSuccess(result.getMessages().getGeneric());
        } else {
            listener.onError(new GenericError(R.string.defaultErrorMessage));
        }
    }

    /**
     * The coupon code is handed to the factory as given. A valid coupon is stored and confirmed,
     * and an invalid one produces onError.
     */
    public void validateCoupon(String coupon) {
        FormBody formBody = PaymentRequestFactory.validateCoupon(coupon);
        // Uses the coupon service from RESTClient instead of the payment service.
        Call<Coupon> call = RESTClient.getCouponService().checkCoupon(formBody);
        call.enqueue(new Callback<Coupon>() {
            @Override
            public void onResponse(Call<Coupon> call, Response<Coupon> response) {
                if (response.body() != null && response.body().getReason().equals(SUCCESS)) {
                    saveCouponOnStorage(response.body());
                } else {
                    if (response.body() != null && response.body().getReason().equals(ERROR)) {
                        listener.onError(new GenericError(response.body().getMessages().getGeneric()));
                    } else {
                        listener.onError(new GenericError(R.string.defaultErrorMessage));
                    }
                }
            }

            @Override
            public void onFailure(Call<Coupon> call, Throwable t) {
                listener.onError(new GenericError(R.string.defaultErrorMessage));
            }
        });
    }

    /**
     * Stores the whole Coupon object before notifying the listener, so the coupon can already be
     * read from preferences when onSuccess runs.
     */
    private void saveCouponOnStorage(Coupon response) {
        PreferenceUtils.get().getCoupon().set(response);
        listener.onSuccess(response.getMessages().getGeneric());
    }
}
