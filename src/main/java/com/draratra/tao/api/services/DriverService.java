/*
 * Declares the driver endpoints as Retrofit calls, created from RESTClient's backend instance.
 * Each call posts a form body, and Gson maps the reply into UserResponse, BaseResponse or
 * TripStatus.
 */
package com.draratra.tao.api.services;

import com.draratra.tao.domain.response.BaseResponse;
import com.draratra.tao.domain.response.trip.TripStatus;
import com.draratra.tao.domain.response.user.UserResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Driver requests; bodies come from DriverRequestFactory and TripRequestFactory.
 */
public interface DriverService {

    @POST("driver/get_by_id")
    Call<UserResponse> getDriverById(@Body RequestBody body);

    @POST("driver/separate_trip")
    Call<BaseResponse> separateDriverTrip(@Body RequestBody body);

    @POST("driver/position")
    Call<BaseResponse> setDriverPosition(@Body RequestBody body);

    /**
     * Returns the same TripStatus type as TripService.changeTripStatus but posts to the driver
     * path instead.
     */
    @POST("driver/change_status")
    Call<TripStatus> changeTripStatus(@Body RequestBody body);
}
