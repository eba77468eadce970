/*
 * Declares the single POST call that checks a coupon code and parses the reply as a Coupon.
 */
package com.draratra.tao.api.services;

import com.draratra.tao.domain.response.payment.Coupon;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CouponService {

    @POST("coupon/validate")
    Call<Coupon> checkCoupon(@Body RequestBody body);
}
