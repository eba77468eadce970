package com.draratra.tao.domain.response.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A position read from the location text {"lat": 4.7106853,"long": -74.041417} that the trip
 * fields carry.
 */
public class LocationJson {
    @Expose
    private double lat;
    /**
     * Read from the key "long".
     */
    @Expose
    @SerializedName("long")
    private double lon;

    public double getLat() {
        return lat;
    }

    /**
     * The Java name differs from the key because "long" is a Java keyword.
     */
    public double getLon() {
        return lon;
    }
}
