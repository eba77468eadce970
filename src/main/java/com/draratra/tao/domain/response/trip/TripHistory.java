/*
 * Records one trip point as strings, mapped to the JSON keys lat, long, speed and time, with the
 * time in Unix seconds. createTripHistory fills this object from an Android Location and derives
 * its speed against the previous point read through PreferenceUtils. getTripHistoryListByJson
 * parses a JSON array of such points, and the getters turn the stored text back into numbers on
 * each call.
 */
package com.draratra.tao.domain.response.trip;

import android.location.Location;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.draratra.tao.utilities.PreferenceUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TripHistory {
    /**
     * Because each default is "0", a new object reads as coordinates 0,0 and time 0 until a setter
     * runs.
     */
    @Expose
    @SerializedName("lat")
    private String latitude = "0";
    @Expose
    @SerializedName("long")
    private String longitude = "0";
    @Expose
    @SerializedName("speed")
    private String speed = "0";

    @Expose
    @SerializedName("time")
    private String timeStamp = "0";

    public void setLocation(Location location) {
        this.latitude = String.valueOf(location.getLatitude());
        this.longitude = String.valueOf(location.getLongitude());
    }

    public long getTimeStamp() {
        // Long.decode parses the text on every call and throws NumberFormatException for
        // non-integers such as 1.5.
        return Long.decode(timeStamp);
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public double getLatitude() {
        return Double.valueOf(latitude);
    }

    public double getLongitude() {
        return Double.valueOf(longitude);
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public static List<TripHistory> getTripHistoryListByJson(String json) {
        List<TripHistory> tripHistoryList;
        // Null or empty input returns a new empty list instead of calling Gson.
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }

        Gson gson = new GsonBuilder().create();
        Type collectionType = new TypeToken<List<TripHistory>>() {
        }.getType();
        tripHistoryList = gson.fromJson(json, collectionType);
        return tripHistoryList;
    }

    public TripHistory createTripHistory(Location location) {
        setLocation(location);
        // Stores seconds since the epoch, so 12345 ms becomes the string "12", the unit that
        // calculateSpeed subtracts.
        setTimeStamp(Long.valueOf(System.currentTimeMillis() / 1000).toString());
        // Runs last because calculateSpeed reads this object's new time and coordinates; calling
        // it first would measure against the 0 defaults.
        setSpeed(calculateSpeed(location));
        return this;
    }

    // Speed from the last stored trip point if there is one, otherwise from the location fix.
    private String calculateSpeed(Location location) {
        TripHistory last = PreferenceUtils.get().getLastLocationTrip().get(TripHistory.class);
        double speed = 0.00;
        if (last != null) {
            // Both times are in seconds, so covering 50 m from time 100 to time 110 gives 5.0 m/s
            // below.
            long time = getTimeStamp() - last.getTimeStamp();
            // Distance in metres, so the result is metres per second like Location.getSpeed.
            float[] distance = new float[1];
            Location.distanceBetween(last.getLatitude(), last.getLongitude(), getLatitude(), getLongitude(), distance);
            speed = distance[0];
            // Two points in the same second give no speed, 0, rather than Infinity or NaN.
            speed = time > 0 ? speed / time : 0;
        } else {
            if (location != null && location.hasSpeed()) {
                // Location.getSpeed is in metres per second, as the branch above.
                speed = location.getSpeed();
            }
        }

        return String.valueOf(speed);
    }
}
