/*
 * Extends BaseResponse with a trip's status text, numeric identifier, driver position text, a list
 * of TripData records and one TripData under availableServices; each field name is its JSON key.
 */
package com.draratra.tao.domain.response.trip;

import com.google.gson.annotations.Expose;
import com.draratra.tao.domain.response.BaseResponse;

import java.util.List;

public class TripStatus extends BaseResponse {
    @Expose private String tripStatus;
    /**
     * A primitive int, so a missing tripIdentifier reads as 0 rather than null.
     */
    @Expose private int tripIdentifier;
    @Expose private String driverPosition;
    /**
     * Null, not empty, when the response has no tripData key, so callers must check it before
     * iterating.
     */
    @Expose private List<TripData> tripData;
    @Expose private TripData availableServices;

    public String getTripStatus() {
        return tripStatus;
    }

    public void setTripStatus(String tripStatus) {
        this.tripStatus = tripStatus;
    }

    public int getTripIdentifier() {
        return tripIdentifier;
    }

    public void setTripIdentifier(int tripIdentifier) {
        this.tripIdentifier = tripIdentifier;
    }

    public String getDriverPosition() {
        return driverPosition;
    }

    public void setDriverPosition(String driverPosition) {
        this.driverPosition = driverPosition;
    }

    public List<TripData> getTripData() {
        return tripData;
    }

    public void setTripData(List<TripData> tripData) {
        this.tripData = tripData;
    }

    public TripData getAvailableServices() {
        return availableServices;
    }

    public void setAvailableServices(TripData availableServices) {
        this.availableServices = availableServices;
    }
}
