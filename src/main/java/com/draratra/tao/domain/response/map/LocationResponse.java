/*
 * Holds a latitude and longitude that Gson fills from JSON; the class has only getters, so parsing
 * sets its values.
 */
package com.draratra.tao.domain.response.map;

import com.google.gson.annotations.Expose;

/**
 * A maps "location" object: {"lat": .., "lng": ..}.
 */
public class LocationResponse {
    @Expose
    private double lat;
    @Expose
    private double lng;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
