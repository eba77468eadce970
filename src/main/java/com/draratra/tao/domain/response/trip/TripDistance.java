/*
 * Extends BaseResponse with a distance and a duration, each paired with a text field for its unit;
 * the field names, distance_measure and duration_measure included, are the JSON keys.
 */
package com.draratra.tao.domain.response.trip;

import com.draratra.tao.domain.response.BaseResponse;

public class TripDistance extends BaseResponse {
    /**
     * A boxed Float stays null when its key is absent, so unboxing it to float would throw
     * NullPointerException.
     */
    private Float distance;
    private String distance_measure;

    private Float duration;
    private String duration_measure;

    public Float getDistance() {
        return distance;
    }

    public void setDistance(Float distance) {
        this.distance = distance;
    }

    public String getDistance_measure() {
        return distance_measure;
    }

    public void setDistance_measure(String distance_measure) {
        this.distance_measure = distance_measure;
    }

    public Float getDuration() {
        return duration;
    }

    public void setDuration(Float duration) {
        this.duration = duration;
    }

    public String getDuration_measure() {
        return duration_measure;
    }

    public void setDuration_measure(String duration_measure) {
        this.duration_measure = duration_measure;
    }
}
