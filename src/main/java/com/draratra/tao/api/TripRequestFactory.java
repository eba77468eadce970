/*
 * Builds OkHttp form bodies for the trip calls made by passengers and drivers. Nothing is sent
 * from here; each method only fills a FormBody.Builder and returns the built body for the caller
 * to post. Every method adds app_reference "TEO" and the device stamp from AppUtils. Most methods
 * also read shared state through PreferenceUtils: the stored trip id, and the user, driver or
 * passenger JSON, which Gson parses into UserData or User. That state must be saved before these
 * methods are called.
 */
package com.draratra.tao.api;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.draratra.tao.domain.database.models.User;
import com.draratra.tao.domain.response.payment.Coupon;
import com.draratra.tao.domain.response.user.UserData;
import com.draratra.tao.utilities.AppUtils;
import com.draratra.tao.utilities.DateUtil;
import com.draratra.tao.utilities.PreferenceUtils;
import com.draratra.tao.utilities.StringUtils;

import java.util.Date;

import okhttp3.FormBody;

public class TripRequestFactory {
    /**
     * Form field names as the server expects them. USER and USUARIO share the value "Usuario".
     */
    public static final String SERVICE_CODE = "code";
    public static final String USUARIO = "Usuario";
    public static final String CURRENT_LOCATION = "currentLocation";
    public static final String APP_REFERENCE = "app_reference";
    public static final String IS_AIRPORT_REQUEST = "is_airport_service";
    public static final String DEVICE = "device";
    /**
     * createTrip uses this constant as a field name. getCanceledTripReason uses USUARIO as the
     * userType value for a non-driver.
     */
    public static final String USER = "Usuario";
    public static final String ORIGIN_ADDRESS = "Direccion_origen";
    public static final String DESTINATION_ADDRESS = "Direccion_destino";
    public static final String ORIGIN_LOCATION = "Coor_origen_usuario";
    public static final String DESTINATION_LOCATION = "Coor_destino_usuario";
    public static final String REQUEST_DATE = "Fecha_solicitud";
    public static final String SERVICE_ID_TYPE = "Id_tipo_servicio";
    public static final String VEHICLE_ID_TYPE = "id_tipo_vehiculo";
    public static final String PASSANGER_AMOUNT = "Cantidad_pasajeros";
    public static final String SERVICE_STATUS = "Estado_servicio";
    public static final String BUSINESS_IDENTIFIER = "business_identifier";
    public static final String ARROUND_TIME = "around_time";
    public static final String SKIP_SERVICES = "skipServices";
    public static final String DRIVER_NEAR_SERVICE_FLAG = "driverNearServiceFlag";
    public static final String ACCESS_TOKEN = "access_token";
    public static final String TRIP_IDENTIFIER = "tripIdentifier";
    public static final String DRIVER_IDENTIFIER = "driverIdentifier";
    public static final String LOCATION_DESTINATION_DRIVER = "Coor_destino_conductor";
    public static final String LOCATION_OF_SERVICE = "Coordenadas_viaje";
    public static final String SERVICE_DURATION = "Duracion_viaje";
    public static final String SERVICE_CHARGE = "Costo";
    public static final String SERVICE_DISTANCE = "Distancia";
    public static final String USER_IDENTIFIER = "userIdentifier";
    public static final String TRIP_LOCATIONS = "tripLocations";
    public static final String SERVICE_STATUS_ASIGN = "status";
    public static final String RATE_VEHICLE = "howLooks";
    public static final String RATE_SERVICE = "serviceToCustomer";
    public static final String RATE_DRIVER = "howDriverLooks";
    public static final String REASON = "reason";
    public static final String COUPON_IDENTIFIER = "couponIdentifier";
    public static final String SERVICE_PER_HOURS = "perHours";
    public static final String LOCATION = "location";
    public static final String PAYMENT_METHOD = "paymentMethod";
    public static final String USER_TYPE = "userType";
    /**
     * Despite its name, this is never used as a field name. createTrip writes its value as the
     * paymentMethod value for business billing.
     */
    public static final String BUSINESS_ID = "MonthBilling";

    /**
     * These are field values, not names. The first three are the paymentMethod choices in
     * createTrip, and CONDUCTOR is the userType sent by getCanceledTripReason.
     */
    public static final String DEFAULT = "Default";
    public static final String COUPON = "Coupon";
    public static final String CREDIT_CARD = "CreditCard";
    public static final String CONDUCTOR = "Conductor";

    /**
     * Sends the driver's token and id, taken from the stored user JSON, with a fixed "2 Hours"
     * window and driverNearServiceFlag "false". The caller supplies skipServices and
     * currentLocation as ready-made strings.
     */
    public static FormBody getAvailableTrips(String skipServices, String currentLocation) {
        UserData userDriver = new Gson().fromJson(PreferenceUtils.get().getUser().get(), UserData.class);
        return new FormBody.Builder()
                .add(APP_REFERENCE, "TEO")
                .add(ACCESS_TOKEN, userDriver.getAccess_token())
                .add(DRIVER_IDENTIFIER, userDriver.getId())
                .add(ARROUND_TIME, "2 Hours")
                .add(SKIP_SERVICES, skipServices)
                .add(CURRENT_LOCATION, currentLocation)
                .add(DRIVER_NEAR_SERVICE_FLAG, "false")
                .add(DEVICE, AppUtils.getEnvironmentStamp())
                .build();

    }

    /**
     * Service type, vehicle type and passenger count are all fixed at "1", and the status starts
     * as "Servicio En Espera". StringUtils.locationText turns each LatLng into text. The
     * paymentMethod field is added last, after the branch below has picked it.
     */
    public static FormBody createTrip(String originAddress, String destinationAddress, LatLng origin, LatLng destination, String date, String perHours, String isAirportRequest) {
        UserData userDriver = new Gson().fromJson(PreferenceUtils.get().getUser().get(), UserData.class);

        FormBody.Builder builder = new FormBody.Builder()
                .add(APP_REFERENCE, "TEO")
                .add(ACCESS_TOKEN, userDriver.getAccess_token())
                .add(USER, userDriver.getId())
                .add(ORIGIN_ADDRESS, originAddress)
                .add(DESTINATION_ADDRESS, destinationAddress)
                .add(ORIGIN_LOCATION, StringUtils.locationText(origin))
                .add(DESTINATION_LOCATION, StringUtils.locationText(destination))
                .add(REQUEST_DATE, date)
                .add(SERVICE_ID_TYPE, "1")
                .add(VEHICLE_ID_TYPE, "1")
                .add(PASSANGER_AMOUNT, "1")
                .add(SERVICE_STATUS, "Servicio En Espera")
                .add(BUSINESS_IDENTIFIER, userDriver.getBusiness_id())
                .add(SERVICE_PER_HOURS, perHours)
                .add(IS_AIRPORT_REQUEST, isAirportRequest)
                .add(DEVICE, AppUtils.getEnvironmentStamp());

        // A valid coupon wins, then business billing, then a stored credit card
        String paymentMethod = DEFAULT;
        // A stored coupon is checked first. Its expiration_date is multiplied by 1000 because it
        // is in seconds and Date wants milliseconds. For example, an expiration_date of 1000
        // becomes new Date(1000000). The 1000L keeps the multiplication in long arithmetic.
        if (PreferenceUtils.get().getCoupon().isSet()) {
            Coupon couponInstance = PreferenceUtils.get().getCoupon().get(Coupon.class);
            if (!DateUtil.isExpiredDate(new Date(couponInstance.getCouponData().getExpiration_date() * 1000L)))
            {
                // Only a coupon that has not expired adds couponIdentifier to the body.
                builder.add(COUPON_IDENTIFIER,  couponInstance.getCouponData().getReference());
                paymentMethod = COUPON;
            } else {
                // An expired coupon is deleted from preferences. Because the else-if branches are
                // skipped, this call still sends DEFAULT, not card or business billing. A later
                // call, with no coupon stored, can then reach those branches.
                PreferenceUtils.get().getCoupon().delete();
            }
        } else if (userDriver.getBusiness_id().equals("0") || PreferenceUtils.get().useMyCreditCard().get()) {
            // A card is used only when one is stored. Otherwise the method stays DEFAULT, even for
            // a user with business_id "0" or one who chose their own card.
            if (PreferenceUtils.get().hasCreditCard().get()) {
                paymentMethod = CREDIT_CARD;
            }
        } else {
            // Reached only when there is no stored coupon, business_id is not "0", and
            // useMyCreditCard is false.
            paymentMethod = BUSINESS_ID;
        }

        builder.add(PAYMENT_METHOD, paymentMethod);

        return builder.build();
    }

    /**
     * Sends the stored trip id together with the stored user's access token.
     */
    public static FormBody validateServiceStatus() {
        String tripIdentifier = PreferenceUtils.get().getTripId().get();
        UserData user = new Gson().fromJson(PreferenceUtils.get().getUser().get(), UserData.class);
        return new FormBody.Builder()
                .add(APP_REFERENCE, "TEO")
                .add(ACCESS_TOKEN, user.getAccess_token())
                .add(TRIP_IDENTIFIER, tripIdentifier)
                .add(DEVICE, AppUtils.getEnvironmentStamp())
                .build();
    }

    /**
     * Carries no access token or user id, only the stored trip id. It has the same fields as
     * getCalculatedTripDistance.
     */
    public static FormBody getTripById() {
        String tripIdentifier = PreferenceUtils.get().getTripId().get();
        return new FormBody.Builder()
                .add(APP_REFERENCE, "TEO")
                .add(TRIP_IDENTIFIER, tripIdentifier)
                .add(DEVICE, AppUtils.getEnvironmentStamp())
                .build();
    }

    /**
     * The position string is sent under Coor_destino_conductor. The driver id and token come from
     * the stored user JSON, so the current account is taken to be the driver.
     */
    public static FormBody setDriverPosition(String position) {

        String tripIdentifier = PreferenceUtils.get().getTripId().get();
        UserData user = new Gson().fromJson(PreferenceUtils.get().getUser().get(), UserData.class);
        return new FormBody.Builder()
                .add(APP_REFERENCE, "TEO")
                .add(ACCESS_TOKEN, user.getAccess_token())
                .add(TRIP_IDENTIFIER, tripIdentifier)
                .add(DRIVER_IDENTIFIER, user.getId())
                .add(LOCATION_DESTINATION_DRIVER, position)
                .add(DEVICE, AppUtils.getEnvironmentStamp())
                .build();
    }

    /**
     * Same fields as validateServiceStatus: the trip id and the stored user's token.
     */
    public static FormBody getDriverPosition() {

        String tripIdentifier = PreferenceUtils.get().getTripId().get();
        UserData user = new Gson().fromJson(PreferenceUtils.get().getUser().get(), UserData.class);
        return new FormBody.Builder()
                .add(APP_REFERENCE, "TEO")
                .add(ACCESS_TOKEN, user.getAccess_token())
                .add(TRIP_IDENTIFIER, tripIdentifier)
                .add(DEVICE, AppUtils.getEnvironmentStamp())
                .build();

    }

    /**
     * Takes the driver id from the separate getDriverId preference and sends no token. This suits
     * a caller that is not the driver. driverChangeTripStatus takes the id from the stored user
     * JSON instead.
     */
    public static FormBody changeTripStatus(String status) {
        String tripIdentifier = PreferenceUtils.get().getTripId().get();

        return new FormBody.Builder()
                .add(APP_REFERENCE, "TEO")
                .add(TRIP_IDENTIFIER, tripIdentifier)
                .add(DRIVER_IDENTIFIER, PreferenceUtils.get().getDriverId().get())
                .add(SERVICE_STATUS_ASIGN, status)
                .add(DEVICE, AppUtils.getEnvironmentStamp())
                .build();
    }

    /**
     * Same fields as changeTripStatus, but the driver id comes from the stored user JSON.
     */
    public static FormBody driverChangeTripStatus(String status) {
        String tripIdentifier = PreferenceUtils.get().getTripId().get();
        UserData user = new Gson().fromJson(PreferenceUtils.get().getUser().get(), UserData.class);
        return new FormBody.Builder()
                .add(APP_REFERENCE, "TEO")
                .add(TRIP_IDENTIFIER, tripIdentifier)
                .add(DRIVER_IDENTIFIER, user.getId())
                .add(SERVICE_STATUS_ASIGN, status)
                .add(DEVICE, AppUtils.getEnvironmentStamp())
                .build();
    }

    /**
     * Sends the code under "code". The stored user's id goes under userIdentifier, not
     * driverIdentifier.
     */
    public static FormBody validateServiceCode(String code) {
        String tripIdentifier = PreferenceUtils.get().getTripId().get();
        UserData user = new Gson().fromJson(PreferenceUtils.get().getUser().get(), UserData.class);
        return new FormBody.Builder()
                .add(APP_REFERENCE, "TEO")
                .add(ACCESS_TOKEN, user.getAccess_token())
                .add(USER_IDENTIFIER, user.getId())
                .add(TRIP_IDENTIFIER, tripIdentifier)
                .add(SERVICE_CODE, code)
                .add(DEVICE, AppUtils.getEnvironmentStamp())
                .build();
    }

    /**
     * Mixes two stored accounts. The access token and userIdentifier come from the passenger JSON
     * (getPassengerData), while driverIdentifier comes from the stored user JSON. The
     * destinationAddress argument is sent under Coor_destino_conductor, and duration, price and
     * distance go as the strings given.
     */
    public static FormBody endTripService(String locations, String destinationAddress, String duration, String priceCalculated, String distance) {
        String tripIdentifier = PreferenceUtils.get().getTripId().get();
        UserData userData = new Gson().fromJson(PreferenceUtils.get().getPassengerData().get(), UserData.class);
        UserData driverData = new Gson().fromJson(PreferenceUtils.get().getUser().get(), UserData.class);
        return new FormBody.Builder()
                .add(APP_REFERENCE, "TEO")
                .add(ACCESS_TOKEN, userData.getAccess_token())
                .add(USER_IDENTIFIER, userData.getId())
                .add(DRIVER_IDENTIFIER, driverData.getId())
                .add(TRIP_IDENTIFIER, tripIdentifier)
                .add(LOCATION_OF_SERVICE, locations)
                .add(LOCATION_DESTINATION_DRIVER, destinationAddress)
                .add(SERVICE_DURATION, duration)
                .add(SERVICE_CHARGE, priceCalculated)
                .add(SERVICE_DISTANCE, distance)
                .add(DEVICE, AppUtils.getEnvironmentStamp())
                .build();
    }

    /**
     * Sends the collected tripLocations string with the trip id and the stored user's id as
     * driverIdentifier. No token is included.
     */
    public static FormBody saveLocation(String tripLocations) {
        String tripIdentifier = PreferenceUtils.get().getTripId().get();
        UserData userData = new Gson().fromJson(PreferenceUtils.get().getUser().get(), UserData.class);
        return new FormBody.Builder()
                .add(APP_REFERENCE, "TEO")
                .add(DRIVER_IDENTIFIER, userData.getId())
                .add(TRIP_IDENTIFIER, tripIdentifier)
                .add(TRIP_LOCATIONS, tripLocations)
                .add(DEVICE, AppUtils.getEnvironmentStamp())
                .build();
    }

    /**
     * The rater's id and token come from the stored user JSON, and the rated driver's id from the
     * getDriverId preference. The three ratings are sent as the strings given.
     */
    public static FormBody rateService(String ratingVehicle, String ratingDriver, String ratingService) {
        String tripIdentifier = PreferenceUtils.get().getTripId().get();
        UserData user = new Gson().fromJson(PreferenceUtils.get().getUser().get(), UserData.class);
        return new FormBody.Builder()
                .add(APP_REFERENCE, "TEO")
                .add(ACCESS_TOKEN, user.getAccess_token())
                .add(USER_IDENTIFIER, user.getId())
                .add(DRIVER_IDENTIFIER, PreferenceUtils.get().getDriverId().get())
                .add(TRIP_IDENTIFIER, tripIdentifier)
                .add(RATE_VEHICLE, ratingVehicle)
                .add(RATE_DRIVER, ratingDriver)
                .add(RATE_SERVICE, ratingService)
                .add(DEVICE, AppUtils.getEnvironmentStamp())
                .build();
    }

    public static FormBody getCalculatedTripDistance() {
        String tripIdentifier = PreferenceUtils.get().getTripId().get();
        return new FormBody.Builder()
                .add(APP_REFERENCE, "TEO")
                .add(TRIP_IDENTIFIER, tripIdentifier)
                .add(DEVICE, AppUtils.getEnvironmentStamp())
                .build();
    }

    public static FormBody getCanceledTripReason(String reason) {
        String tripIdentifier = PreferenceUtils.get().getTripId().get();
        // Whether a driver is stored decides both the userType and which JSON supplies the id.
        // With a stored driver the body carries "Conductor" and the driver's id; otherwise it
        // carries "Usuario" and the user's id. Both are parsed as User here, not UserData.
        String userType = PreferenceUtils.get().getDriver().isSet() ? CONDUCTOR : USUARIO;
        User user = PreferenceUtils.get().getDriver().isSet() ? new Gson().fromJson(PreferenceUtils.get().getDriver().get(), User.class) : new Gson().fromJson(PreferenceUtils.get().getUser().get(), User.class);
        return new FormBody.Builder()
                .add(APP_REFERENCE, "TEO")
                .add(TRIP_IDENTIFIER, tripIdentifier)
                .add(USER_IDENTIFIER, user.getId())
                .add(USER_TYPE, userType)
                .add(REASON, reason)
                .add(DEVICE, AppUtils.getEnvironmentStamp())
                .build();
    }

    /**
     * Reads the driver JSON from getDriver, not getUser, so a driver must be stored. The location
     * string is sent under "location".
     */
    public static FormBody getPanicAlert(String location) {
        String tripIdentifier = PreferenceUtils.get().getTripId().get();
        UserData userDriver = new Gson().fromJson(PreferenceUtils.get().getDriver().get(), UserData.class);
        return new FormBody.Builder()
                .add(APP_REFERENCE, "TEO")
                .add(TRIP_IDENTIFIER, tripIdentifier)
                .add(DRIVER_IDENTIFIER, userDriver.getId())
                .add(LOCATION, location)
                .add(DEVICE, AppUtils.getEnvironmentStamp())
                .build();
    }
}
