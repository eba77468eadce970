package com.draratra.tao.api.services;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Address lookup (geocoding) on the maps base address; the body is parsed by hand in
 * MapApiController.
 */
public interface MapServiceForAddress {

    /**
     * Retrofit drops a query parameter whose value is null, so region or components may be left
     * out of the URL.
     */
    @GET("geocode/json")
    Call<Object> mapAddressFinder(@Query("key") String key,
                                  @Query("region") String region,
                                  @Query("components") String components,
                                  @Query("address") String address);
}
