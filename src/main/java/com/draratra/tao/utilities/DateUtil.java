package com.draratra.tao.utilities;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers.
 */
public class DateUtil {

    /**
     * True when the date is before now.
     */
    public static boolean isExpiredDate(Date date) {
        // Compared with the device clock in milliseconds; a date equal to now is not expired.
        return date.before(new Date());
    }

    /**
     * The date in the given SimpleDateFormat pattern, e.g. "dd-MM-yyyy".
     */
    public static String stringFromDate(Date date, String pattern) {
        // SimpleDateFormat is not thread safe, so one is built per call.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
