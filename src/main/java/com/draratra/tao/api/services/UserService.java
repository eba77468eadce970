/*
 * Declares the account endpoints as Retrofit calls, created from RESTClient's backend instance.
 * Each call posts a form body. Most replies are parsed as UserResponse.
 */
package com.draratra.tao.api.services;

import com.draratra.tao.domain.response.trip.TripStatus;
import com.draratra.tao.domain.response.user.UserArrayResponse;
import com.draratra.tao.domain.response.user.UserResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Account requests; each body is the form built by UserRequestFactory.
 */
public interface UserService {

    @POST("user/login")
    Call<UserResponse> login(@Body RequestBody body);

    @POST("user/register")
    Call<UserResponse> register(@Body RequestBody body);

    @POST("user/forgot_password")
    Call<UserResponse> forgotPassword(@Body RequestBody body);

    @POST("user/update")
    Call<UserResponse> update(@Body RequestBody body);

    /**
     * Unlike the other user calls, this reply is parsed as UserArrayResponse.
     */
    @POST("user/get_by_id")
    Call<UserArrayResponse> getUserByID(@Body RequestBody body);

    @POST("user/cancel_trip")
    Call<UserResponse> cancelTrip(@Body RequestBody body);

    /**
     * Code validation and claims return TripStatus instead of a user reply.
     */
    @POST("user/validate_code")
    Call<TripStatus> validateCode(@Body RequestBody body);

    @POST("user/claim")
    Call<TripStatus> saveClaims(@Body RequestBody body);
}
