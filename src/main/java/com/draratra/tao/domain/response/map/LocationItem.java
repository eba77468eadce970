package com.draratra.tao.domain.response.map;

import com.google.gson.annotations.Expose;

/**
 * One address found by the address search: its full text and its position.
 */
public class LocationItem {
    @Expose
    private String longName;
    /**
     * Nested object under "geometry"; null when that key is absent, so check it before reading lat
     * or lng.
     */
    @Expose
    private LocationResponse geometry;

    public String getLongName() {
        return longName;
    }

    public void setLongName(String longName) {
        this.longName = longName;
    }

    public LocationResponse getGeometry() {
        return geometry;
    }

    public void setGeometry(LocationResponse geometry) {
        this.geometry = geometry;
    }
}
