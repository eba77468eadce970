package com.draratra.tao.utilities;

import com.draratra.tao.R;

import java.util.Calendar;

/**
 * Chooses the screen background by the hour of the day.
 */
public class BackgroundUtils {

    /**
     * The day background from 6:00 to 17:59, the night one otherwise.
     */
    public static int getBackgroundPerHour() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Uses the device's time zone; 6:00 counts as day and 18:00 as night.
        if (hour >= 6 && hour < 18) {
            return R.drawable.background_day;
        }
        return R.drawable.background_night;
    }
}
