package com.draratra.tao.api.services;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Map web services on the maps base address. The bodies are left untyped and parsed by hand in
 * MapApiController.
 */
public interface MapService {

    /**
     * origin and destination are "lat,lng" texts.
     */
    @GET("directions/json")
    Call<Object> mapDirectionsService(@Query("origin") String origin,
                                      @Query("destination") String destination,
                                      @Query("key") String key);

    /**
     * The untyped body is read by Gson into maps and lists with every number as a Double, so a
     * distance of 1200 reads as 1200.0.
     */
    @GET("distancematrix/json")
    Call<Object> mapDistanceService(@Query("origins") String origins,
                                    @Query("destinations") String destinations,
                                    @Query("mode") String mode,
                                    @Query("key") String key);
}
