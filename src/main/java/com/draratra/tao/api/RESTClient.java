/*
 * Keeps one OkHttp client and two lazily built Retrofit instances: one for the backend and one for
 * the map services. Each service interface is handed out as a cached proxy. init() must run before
 * the first getter, because buildRetrofit passes whatever client is held at that time. Every
 * getter and init synchronize on the class, so each service is created at most once between
 * resets. A nested call, such as getUserService calling getApiRetrofit, re-enters the same lock.
 */
package com.draratra.tao.api;

import com.draratra.tao.R;
import com.draratra.tao.api.services.ApplicationVarsService;
import com.draratra.tao.api.services.CouponService;
import com.draratra.tao.api.services.DriverService;
import com.draratra.tao.api.services.MapService;
import com.draratra.tao.api.services.MapServiceForAddress;
import com.draratra.tao.api.services.PaymentService;
import com.draratra.tao.api.services.TripHistoryService;
import com.draratra.tao.api.services.TripService;
import com.draratra.tao.api.services.UserService;
import com.draratra.tao.app.App;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit services of the backend and of the map web services.
 * <p>
 * init() runs in App.onCreate before App.getContext() works, so it only makes the HTTP client.
 * The Retrofit instances read their base addresses from the string resources api_base_url and
 * maps_base_url, and are therefore built on the first getter call.
 */
public class RESTClient {

    /**
     * Both Retrofit instances share this client, so backend and map calls use one connection pool
     * and one dispatcher.
     */
    private static OkHttpClient httpClient;
    /**
     * Stays null until the first getter that needs it after init.
     */
    private static Retrofit apiRetrofit;
    private static Retrofit mapsRetrofit;

    /**
     * Each service stays null until its getter first runs. A null value means it is built again on
     * the next call.
     */
    private static UserService userService;
    private static TripService tripService;
    private static TripHistoryService tripHistoryService;
    private static DriverService driverService;
    private static PaymentService paymentService;
    private static CouponService couponService;
    private static ApplicationVarsService applicationVarsService;
    private static MapService mapService;
    private static MapServiceForAddress mapServiceForAddress;

    /**
     * Makes the HTTP client and drops any services built before, so they are built again, with
     * the new client, on the next getter call.
     */
    public static synchronized void init() {
        httpClient = new OkHttpClient();
        // These must be cleared because a Retrofit keeps the client it was built with. Without the
        // reset, the old client would keep serving every request.
        apiRetrofit = null;
        mapsRetrofit = null;
        userService = null;
        tripService = null;
        tripHistoryService = null;
        driverService = null;
        paymentService = null;
        couponService = null;
        applicationVarsService = null;
        mapService = null;
        mapServiceForAddress = null;
    }

    private static synchronized Retrofit getApiRetrofit() {
        if (apiRetrofit == null) {
            // Retrofit requires this base to end with a slash. Relative paths such as user/login
            // are appended after it.
            apiRetrofit = buildRetrofit(App.getContext().getString(R.string.api_base_url));
        }
        return apiRetrofit;
    }

    private static synchronized Retrofit getMapsRetrofit() {
        if (mapsRetrofit == null) {
            // The map services share this instance. It is separate from the backend instance
            // because their paths sit under the maps base address.
            mapsRetrofit = buildRetrofit(App.getContext().getString(R.string.maps_base_url));
        }
        return mapsRetrofit;
    }

    /**
     * The Gson converter uses a plain Gson, so every field of the response classes is read.
     */
    private static Retrofit buildRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * All backend services are created from getApiRetrofit, so they share its base address and
     * converter.
     */
    public static synchronized UserService getUserService() {
        if (userService == null) {
            userService = getApiRetrofit().create(UserService.class);
        }
        return userService;
    }

    public static synchronized TripService getTripService() {
        if (tripService == null) {
            tripService = getApiRetrofit().create(TripService.class);
        }
        return tripService;
    }

    public static synchronized TripHistoryService getTripHistoryService() {
        if (tripHistoryService == null) {
            tripHistoryService = getApiRetrofit().create(TripHistoryService.class);
        }
        return tripHistoryService;
    }

    public static synchronized DriverService getDriverService() {
        if (driverService == null) {
            driverService = getApiRetrofit().create(DriverService.class);
        }
        return driverService;
    }

    public static synchronized PaymentService getPaymentService() {
        if (paymentService == null) {
            paymentService = getApiRetrofit().create(PaymentService.class);
        }
        return paymentService;
    }

    public static synchronized CouponService getCouponService() {
        if (couponService == null) {
            couponService = getApiRetrofit().create(CouponService.class);
        }
        return couponService;
    }

    public static synchronized ApplicationVarsService getApplicationVarsService() {
        if (applicationVarsService == null) {
            applicationVarsService = getApiRetrofit().create(ApplicationVarsService.class);
        }
        return applicationVarsService;
    }

    /**
     * Map services come from getMapsRetrofit, so paths such as directions/json resolve under
     * maps_base_url instead.
     */
    public static synchronized MapService getMapService() {
        if (mapService == null) {
            mapService = getMapsRetrofit().create(MapService.class);
        }
        return mapService;
    }

    public static synchronized MapServiceForAddress getMapServiceForAddress() {
        if (mapServiceForAddress == null) {
            mapServiceForAddress = getMapsRetrofit().create(MapServiceForAddress.class);
        }
        return mapServiceForAddress;
    }
}
