/*
 * Declares the payment endpoints, created from RESTClient's backend instance. Gson maps each reply
 * into Charge, CreditCardResult or SignUpCreditCardResult.
 */
package com.draratra.tao.api.services;

import com.draratra.tao.domain.response.payment.Charge;
import com.draratra.tao.domain.response.payment.CreditCardResult;
import com.draratra.tao.domain.response.payment.SignUpCreditCardResult;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Charge and credit card requests; each body is the form built by PaymentRequestFactory.
 */
public interface PaymentService {

    @POST("payment/calculate_charge")
    Call<Charge> calculateCharge(@Body RequestBody body);

    /**
     * The card check and removeCard share the CreditCardResult reply type.
     */
    @POST("payment/has_card")
    Call<CreditCardResult> hasCreditCardRegistered(@Body RequestBody body);

    /**
     * Returns a single Charge, the same type as calculateCharge, rather than a list.
     */
    @POST("payment/charges_by_business")
    Call<Charge> getAllChargesByBusiness(@Body RequestBody body);

    @POST("payment/register_card")
    Call<SignUpCreditCardResult> registerCard(@Body RequestBody body);

    @POST("payment/remove_card")
    Call<CreditCardResult> removeCard(@Body RequestBody body);
}
