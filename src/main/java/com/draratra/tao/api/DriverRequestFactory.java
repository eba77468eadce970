package com.draratra.tao.api;

import com.google.gson.Gson;
import com.draratra.tao.domain.response.user.UserData;
import com.draratra.tao.utilities.AppUtils;
import com.draratra.tao.utilities.PreferenceUtils;

import okhttp3.FormBody;

/**
 * Driver requests. The logged-in account and the trip id are read from PreferenceUtils at call
 * time, so they have to be stored before these builders run.
 */
public class DriverRequestFactory {

    public static final String APP_REFERENCE = "app_reference";
    public static final String DEVICE = "device";
    public static final String ACCESS_TOKEN = "access_token";
    public static final String DRIVER_IDENTIFIER = "driverIdentifier";
    public static final String TRIP_IDENTIFIER = "tripIdentifier";
    public static final String DRIVER_ORIGIN_LOCATION = "Coor_origen_conductor";
    public static final String PAGE = "page";
    public static final String LIMIT = "limit";

    /**
     * The token is the logged-in user's; driverId names the driver asked for.
     */
    public static FormBody getDriverById(String driverId) {
        // Parses the stored user on every call, so the account must be saved as JSON that maps
        // onto UserData before this runs.
        UserData user = new Gson().fromJson(PreferenceUtils.get().getUser().get(), UserData.class);
        // DRIVER_IDENTIFIER here is the argument, not the logged-in user's id, so one account can
        // look up another driver.
        return new FormBody.Builder()
                .add(APP_REFERENCE, "TEO")
                .add(ACCESS_TOKEN, user.getAccess_token())
                .add(DRIVER_IDENTIFIER, driverId)
                .add(DEVICE, AppUtils.getEnvironmentStamp())
                .build();
    }

    /**
     * Takes the stored trip for the logged-in driver. position is the driver's location text
     * (StringUtils.locationText) when the trip is taken.
     */
    public static FormBody assignDriverToTrip(String position) {
        // The trip id must be stored before the driver takes the trip, since FormBody.Builder.add
        // rejects a null value.
        String tripIdentifier = PreferenceUtils.get().getTripId().get();
        UserData driver = new Gson().fromJson(PreferenceUtils.get().getUser().get(), UserData.class);
        return new FormBody.Builder()
                .add(APP_REFERENCE, "TEO")
                .add(ACCESS_TOKEN, driver.getAccess_token())
                .add(DRIVER_IDENTIFIER, driver.getId())
                .add(TRIP_IDENTIFIER, tripIdentifier)
                .add(DRIVER_ORIGIN_LOCATION, position)
                .add(DEVICE, AppUtils.getEnvironmentStamp())
                .build();
    }

    /**
     * page and limit are passed through as given.
     */
    public static FormBody getHistory(String page, String limit) {
        UserData driver = new Gson().fromJson(PreferenceUtils.get().getUser().get(), UserData.class);
        // page and limit go out as text exactly as given, with no range check or default applied
        // here.
        return new FormBody.Builder()
                .add(APP_REFERENCE, "TEO")
                .add(ACCESS_TOKEN, driver.getAccess_token())
                .add(DRIVER_IDENTIFIER, driver.getId())
                .add(PAGE, page)
                .add(LIMIT, limit)
                .add(DEVICE, AppUtils.getEnvironmentStamp())
                .build();
    }
}
