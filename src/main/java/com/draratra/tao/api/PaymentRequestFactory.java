/*
 * Builds the OkHttp form bodies for charge, card and coupon requests. Every builder starts with
 * app_reference set to TEO and ends with the device stamp from AppUtils.getEnvironmentStamp().
 * Form fields are encoded in the order they are added. sigUpCard, removeCard and validateCoupon
 * parse the stored user JSON with Gson on every call and send its access token and id.
 * calculateCharge, hasCcRegistred and getAll_chargesByBusiness send no session at all. Nothing is
 * cached, so a user stored after one call is used from the next call on.
 */
package com.draratra.tao.api;

import android.location.Location;

import com.google.gson.Gson;
import com.draratra.tao.domain.response.user.UserData;
import com.draratra.tao.utilities.AppUtils;
import com.draratra.tao.utilities.PreferenceUtils;
import com.draratra.tao.utilities.StringUtils;

import okhttp3.FormBody;

/**
 * Charge, credit card and coupon requests. Builders that send the session read the logged-in user
 * from PreferenceUtils at call time.
 */
public class PaymentRequestFactory {

    /**
     * These are the form field names the server reads. The constant values, not the Java names, go
     * on the wire, so changing a value renames that field for every builder that uses it.
     */
    public static final String APP_REFERENCE = "app_reference";
    public static final String DEVICE = "device";
    public static final String ACCESS_TOKEN = "access_token";
    public static final String USER_IDENTIFIER = "userIdentifier";
    public static final String FIXED_DESTINATION = "fixedDestination";
    public static final String KILOMETERS = "kilometers";
    public static final String PER_HOURS = "perHours";
    public static final String MINUTES = "minutes";
    public static final String CURRENT_LOCATION = "currentLocation";
    /**
     * Both hasCcRegistred and removeCard use this field. hasCcRegistred gets the document from its
     * caller, while removeCard takes it from the stored user.
     */
    public static final String DOCUMENT = "documento";
    public static final String BUSINESS_IDENTIFIER = "business_identifier";
    public static final String COUNTRY_ID = "countryId";
    public static final String CITY_ID = "cityId";
    public static final String DOCUMENT_TYPE = "documentType";
    public static final String DOCUMENT_NUMBER = "documentNumber";
    public static final String CARD_NAME = "cardName";
    public static final String EMAIL = "email";
    public static final String MOBILE = "mobile";
    public static final String ADDRESS = "address";
    public static final String PHONE = "phone";
    public static final String CARD_NUMBER = "cardNumber";
    public static final String CARD_TYPE = "cardType";
    public static final String CVC = "cvc";
    public static final String EXPIRATION_DATE = "expirationDate";
    public static final String COUPON = "coupon";

    /**
     * The current location is sent only when one is given.
     */
    public static FormBody calculateCharge(String fixedLocation, String km, String hasHours, String mins, Location location) {
        // The builder is kept in a variable instead of being built inline, so the optional
        // location can be added after the fixed fields and before build.
        FormBody.Builder builder = new FormBody.Builder()
                .add(APP_REFERENCE, "TEO")
                .add(FIXED_DESTINATION, fixedLocation)
                .add(KILOMETERS, km)
                .add(PER_HOURS, hasHours)
                .add(MINUTES, mins)
                .add(DEVICE, AppUtils.getEnvironmentStamp());
        // With a null location the currentLocation key is left out of the form entirely rather
        // than sent empty. Otherwise latitude and longitude go through StringUtils.locationText
        // and are sent as one value.
        if (location != null) {
            builder.add(CURRENT_LOCATION, StringUtils.locationText(location.getLatitude(), location.getLongitude()));
        }
        return builder.build();
    }

    /**
     * Looks up a card by document alone, with no access token or user id.
     */
    public static FormBody hasCcRegistred(String document) {
        return new FormBody.Builder()
                .add(APP_REFERENCE, "TEO")
                .add(DOCUMENT, document)
                .add(DEVICE, AppUtils.getEnvironmentStamp())
                .build();
    }

    public static FormBody getAll_chargesByBusiness(String businessId) {
        return new FormBody.Builder()
                .add(APP_REFERENCE, "TEO")
                .add(BUSINESS_IDENTIFIER, businessId)
                .add(DEVICE, AppUtils.getEnvironmentStamp())
                .build();
    }

    /**
     * The arguments come in the order RegisterCreditCardFragment passes them; cardType is the
     * card brand code detected from the number.
     */
    public static FormBody sigUpCard(String countryId, String cityId, String documentType, String documentNumber,
                                     String cardName, String email, String mobile, String address, String phone,
                                     String cardNumber, String cardType, String cvc, String expirationDate) {
        // A new UserData is parsed from the stored JSON on each call, so the token sent is
        // whatever is stored at that moment.
        UserData user = new Gson().fromJson(PreferenceUtils.get().getUser().get(), UserData.class);
        // The token and user id come first, then the card fields in the same order as the
        // parameters.
        return new FormBody.Builder()
                .add(APP_REFERENCE, "TEO")
                .add(ACCESS_TOKEN, user.getAccess_token())
                .add(USER_IDENTIFIER, user.getId())
                .add(COUNTRY_ID, countryId)
                .add(CITY_ID, cityId)
                .add(DOCUMENT_TYPE, documentType)
                .add(DOCUMENT_NUMBER, documentNumber)
                .add(CARD_NAME, cardName)
                .add(EMAIL, email)
                .add(MOBILE, mobile)
                .add(ADDRESS, address)
                .add(PHONE, phone)
                .add(CARD_NUMBER, cardNumber)
                .add(CARD_TYPE, cardType)
                .add(CVC, cvc)
                .add(EXPIRATION_DATE, expirationDate)
                .add(DEVICE, AppUtils.getEnvironmentStamp())
                .build();
    }

    /**
     * Removes the card registered under the logged-in user's document.
     */
    public static FormBody removeCard() {
        // The document comes from the stored user, not from an argument, so only the logged-in
        // user's card can be named here.
        UserData user = new Gson().fromJson(PreferenceUtils.get().getUser().get(), UserData.class);
        return new FormBody.Builder()
                .add(APP_REFERENCE, "TEO")
                .add(ACCESS_TOKEN, user.getAccess_token())
                .add(USER_IDENTIFIER, user.getId())
                .add(DOCUMENT, user.getUsuario_documento())
                .add(DEVICE, AppUtils.getEnvironmentStamp())
                .build();
    }

    public static FormBody validateCoupon(String coupon) {
        // Sends the same token and user id pair as sigUpCard, plus the coupon code as given.
        UserData user = new Gson().fromJson(PreferenceUtils.get().getUser().get(), UserData.class);
        return new FormBody.Builder()
                .add(APP_REFERENCE, "TEO")
                .add(ACCESS_TOKEN, user.getAccess_token())
                .add(USER_IDENTIFIER, user.getId())
                .add(COUPON, coupon)
                .add(DEVICE, AppUtils.getEnvironmentStamp())
                .build();
    }
}
