/*
 * Declares the trip endpoints as Retrofit calls, created from RESTClient's backend instance. Each
 * call posts a form body. Most replies are parsed as TripStatus, so callers read the same shape
 * for creating, polling, rating and ending a trip.
 */
package com.draratra.tao.api.services;

import com.draratra.tao.domain.response.BaseResponse;
import com.draratra.tao.domain.response.trip.TripDistance;
import com.draratra.tao.domain.response.trip.TripStatus;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Trip requests; each body is the form built by TripRequestFactory.
 */
public interface TripService {

    @POST("trip/create")
    Call<TripStatus> createTrip(@Body RequestBody body);

    @POST("trip/status")
    Call<TripStatus> checkTripStatus(@Body RequestBody body);

    @POST("trip/info")
    Call<TripStatus> getTripInfo(@Body RequestBody body);

    @POST("trip/driver_position")
    Call<TripStatus> getDriverPosition(@Body RequestBody body);

    @POST("trip/change_status")
    Call<TripStatus> changeTripStatus(@Body RequestBody body);

    @POST("trip/rate")
    Call<TripStatus> rateService(@Body RequestBody body);

    @POST("trip/available")
    Call<TripStatus> getAvailableService(@Body RequestBody body);

    @POST("trip/end")
    Call<TripStatus> endService(@Body RequestBody body);

    @POST("trip/save_locations")
    Call<TripStatus> saveTripLocation(@Body RequestBody body);

    /**
     * This call and panic_alert return only the plain BaseResponse, not a TripStatus.
     */
    @POST("trip/cancel_reason")
    Call<BaseResponse> getCanceledTripReason(@Body RequestBody body);

    @POST("trip/panic_alert")
    Call<BaseResponse> getSendAlert(@Body RequestBody body);

    /**
     * The only trip call whose reply is parsed as TripDistance.
     */
    @POST("trip/measure_distance")
    Call<TripDistance> getMeasureDistance(@Body RequestBody body);
}
