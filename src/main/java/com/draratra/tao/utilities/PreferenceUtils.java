package com.draratra.tao.utilities;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Session and trip state kept in one SharedPreferences file. init is called once from
 * App.onCreate; get returns the shared instance afterwards.
 */
public class PreferenceUtils {

    private static final String PREFERENCES_NAME = "tao_preferences";

    private static final String USER = "user";
    private static final String DRIVER = "driver";
    private static final String DRIVER_ID = "driver_id";
    private static final String PASSENGER_DATA = "passenger_data";
    private static final String TRIP_ID = "trip_id";
    private static final String TRIP_DATA = "trip_data";
    private static final String TRIP_OBJECT = "trip_object";
    private static final String TRIP_HISTORY = "trip_history";
    private static final String FIRST_LOCATION = "first_location";
    private static final String LAST_LOCATION = "last_location";
    private static final String LAST_LOCATION_TRIP = "last_location_trip";
    private static final String COUPON = "coupon";
    private static final String EMAIL = "email";
    private static final String APP_VERSION = "app_version";
    private static final String SKIPPED_TRIPS = "skipped_trips";
    private static final String DISTANCE = "distance";
    private static final String DURATION = "duration";
    private static final String TOTAL_PRICE = "total_price";
    private static final String HAS_CREDIT_CARD = "has_credit_card";
    private static final String USE_MY_CREDIT_CARD = "use_my_credit_card";
    private static final String PRICE_PER_HOURS = "price_per_hours";

    /**
     * Everything that belongs to one trip; cleared when a trip ends or is cancelled so the next
     * one starts clean.
     */
    private static final String[] TRIP_KEYS = {TRIP_ID, TRIP_DATA, TRIP_OBJECT, DRIVER, DRIVER_ID,
            PASSENGER_DATA, TRIP_HISTORY, FIRST_LOCATION, LAST_LOCATION, LAST_LOCATION_TRIP,
            DISTANCE, DURATION, TOTAL_PRICE, SKIPPED_TRIPS};

    /**
     * Passenger settings that go with the account on logout.
     */
    private static final String[] USER_KEYS = {COUPON, HAS_CREDIT_CARD, USE_MY_CREDIT_CARD,
            PRICE_PER_HOURS};

    private static PreferenceUtils instance;

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    private PreferenceUtils(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Must run before get(), which returns null until then. The application context is kept, so
     * the instance holds no activity.
     */
    public static void init(Context context) {
        instance = new PreferenceUtils(context.getApplicationContext());
    }

    public static PreferenceUtils get() {
        return instance;
    }

    /**
     * The signed-in account (UserData JSON).
     */
    public StringEntry getUser() {
        // Each call builds a new entry that holds only the key and reads the file on every get, so
        // it never returns a stale value.
        return new StringEntry(USER);
    }

    /**
     * The driver assigned to the passenger's trip (UserData JSON).
     */
    public StringEntry getDriver() {
        return new StringEntry(DRIVER);
    }

    public StringEntry getDriverId() {
        return new StringEntry(DRIVER_ID);
    }

    /**
     * The passenger of the current trip (UserData JSON).
     */
    public StringEntry getPassengerData() {
        return new StringEntry(PASSENGER_DATA);
    }

    public StringEntry getTripId() {
        return new StringEntry(TRIP_ID);
    }

    /**
     * The trip the driver took (TripData JSON).
     */
    public StringEntry getTripData() {
        return new StringEntry(TRIP_DATA);
    }

    /**
     * The trip the passenger is planning on the map (Trip JSON).
     */
    public StringEntry getTripObject() {
        return new StringEntry(TRIP_OBJECT);
    }

    /**
     * The recorded route of the driver's trip (a JSON list of TripHistory points).
     */
    public StringEntry getTripHistory() {
        return new StringEntry(TRIP_HISTORY);
    }

    public StringEntry getFirstLocation() {
        return new StringEntry(FIRST_LOCATION);
    }

    public StringEntry getLastLocation() {
        return new StringEntry(LAST_LOCATION);
    }

    public StringEntry getLastLocationTrip() {
        return new StringEntry(LAST_LOCATION_TRIP);
    }

    public StringEntry getCoupon() {
        return new StringEntry(COUPON);
    }

    /**
     * The last email typed at login, kept across logouts to prefill the form.
     */
    public StringEntry getEmail() {
        return new StringEntry(EMAIL);
    }

    public StringEntry getAppVersion() {
        return new StringEntry(APP_VERSION);
    }

    /**
     * Trip ids the driver skipped, separated by commas.
     */
    public StringEntry getSkippedTrips() {
        return new StringEntry(SKIPPED_TRIPS);
    }

    public StringEntry getDistance() {
        return new StringEntry(DISTANCE);
    }

    public StringEntry getDuration() {
        return new StringEntry(DURATION);
    }

    public StringEntry getTotalPrice() {
        return new StringEntry(TOTAL_PRICE);
    }

    public BooleanEntry hasCreditCard() {
        return new BooleanEntry(HAS_CREDIT_CARD);
    }

    public BooleanEntry useMyCreditCard() {
        return new BooleanEntry(USE_MY_CREDIT_CARD);
    }

    public BooleanEntry isPricePerHours() {
        return new BooleanEntry(PRICE_PER_HOURS);
    }

    /**
     * Removes the state of the current trip.
     */
    public void clearCancelServicePreferences() {
        remove(TRIP_KEYS);
    }

    /**
     * Passenger logout: the trip state, the account and the passenger settings. The remembered
     * email stays.
     */
    public void clearUserServicePreferences() {
        remove(TRIP_KEYS);
        remove(USER_KEYS);
        remove(USER);
    }

    /**
     * Driver logout: the trip state and the account. The remembered email stays.
     */
    public void clearDriverServicePreferences() {
        remove(TRIP_KEYS);
        remove(USER);
    }

    /**
     * One editor and one apply, so all the removals land together. apply changes the in-memory
     * values at once and writes the file in the background.
     */
    private void remove(String... keys) {
        SharedPreferences.Editor editor = preferences.edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }

    /**
     * A text entry. Objects are stored as their Gson JSON, text as given.
     */
    public class StringEntry {

        private final String key;

        StringEntry(String key) {
            this.key = key;
        }

        /**
         * The stored text, "" when unset.
         */
        public String get() {
            // With the "" default, an unset key and a stored empty text look the same to every
            // caller, isSet included.
            return preferences.getString(key, "");
        }

        /**
         * The stored JSON parsed as the given class, null when unset.
         */
        public <T> T get(Class<T> type) {
            // Gson gives null for "" and throws JsonSyntaxException for malformed text.
            return gson.fromJson(get(), type);
        }

        public void set(String value) {
            // A null value removes the key, so isSet becomes false.
            preferences.edit().putString(key, value).apply();
        }

        /**
         * Overload choice is made at compile time: a String argument goes to set(String) and is
         * stored as given, but a String typed as Object is stored JSON-quoted. A null Object is
         * stored as the text "null", so isSet becomes true and get(type) gives null.
         */
        public void set(Object value) {
            set(gson.toJson(value));
        }

        public boolean isSet() {
            return !get().isEmpty();
        }

        public void delete() {
            preferences.edit().remove(key).apply();
        }
    }

    /**
     * A flag entry, false when unset.
     */
    public class BooleanEntry {

        private final String key;

        BooleanEntry(String key) {
            this.key = key;
        }

        public boolean get() {
            // apply, like the string setter, so the value is readable at once and persisted later.
            return preferences.getBoolean(key, false);
        }

        public void set(boolean value) {
            preferences.edit().putBoolean(key, value).apply();
        }
    }
}
