package com.draratra.tao.domain.database.models;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.Expose;

/**
 * The trip the passenger is planning on the map: departure and destination points with their
 * addresses. It is kept in preferences as Gson JSON until the service is ordered.
 */
public class Trip {
    @Expose
    private LatLng departure;
    @Expose
    private LatLng destination;
    @Expose
    private String departureAddress;
    @Expose
    private String destinationAddress;

    public LatLng getDeparture() {
        return departure;
    }

    public void setDeparture(LatLng departure) {
        this.departure = departure;
    }

    public LatLng getDestination() {
        return destination;
    }

    public void setDestination(LatLng destination) {
        this.destination = destination;
    }

    public String getDepartureAddress() {
        return departureAddress;
    }

    public void setDepartureAddress(String departureAddress) {
        this.departureAddress = departureAddress;
    }

    public String getDestinationAddress() {
        return destinationAddress;
    }

    public void setDestinationAddress(String destinationAddress) {
        this.destinationAddress = destinationAddress;
    }

    /**
     * True when the departure point and its address are set, which is enough to order a service.
     */
    public boolean hasAtLeastDeparture() {
        // The destination is not checked here and may still be null.
        return departure != null && isSet(departureAddress);
    }

    /**
     * True when both points and both addresses are set.
     */
    public boolean isAllCompleted() {
        return departure != null && destination != null
                && isSet(departureAddress) && isSet(destinationAddress);
    }

    private static boolean isSet(String text) {
        // Only null and "" fail. A string of spaces counts as set.
        return text != null && !text.isEmpty();
    }
}
