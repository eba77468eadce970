package com.draratra.tao.api.services;

import com.draratra.tao.domain.response.trip.TripData;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Trip history of a passenger or a driver; the server answers a bare JSON array of trips.
 */
public interface TripHistoryService {

    /**
     * The list type comes from the method signature. An object body instead of an array fails to
     * parse.
     */
    @POST("history/user")
    Call<List<TripData>> getUserHistory(@Body RequestBody body);

    @POST("history/driver")
    Call<List<TripData>> getDriverHistory(@Body RequestBody body);
}
