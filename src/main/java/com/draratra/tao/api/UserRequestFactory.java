/*
 * Builds OkHttp form bodies for account calls: login, password reset, sign-up, profile update,
 * history, trip cancel, validation codes and claims. Every body carries app_reference "TEO" and
 * the device stamp. The first three methods, getUserByID and updateUser use only their arguments.
 * The others also read stored JSON through PreferenceUtils: the user, the driver, the trip id or
 * the trip data. That state must be saved before those methods are called.
 */
package com.draratra.tao.api;

import com.google.gson.Gson;
import com.draratra.tao.domain.response.trip.TripData;
import com.draratra.tao.domain.response.user.UserData;
import com.draratra.tao.utilities.AppUtils;
import com.draratra.tao.utilities.PreferenceUtils;

import okhttp3.FormBody;

public class UserRequestFactory {

    public static final String USERNAME = "username";

    /**
     * Same value as USER_PASSWORD.
     */
    public static final String PASSWORD = "password";

    public static final String APP_REFERENCE = "app_reference";

    public static final String FORGOT_EMAIL = "Email";

    public static final String USER_DOCUMENT_TYPE = "tipo_documento";

    public static final String USER_DOCUMENT = "usuario_documento";

    public static final String USER_NAME = "Nombre";

    public static final String USER_MOVIL = "Celular";

    public static final String USER_USERNAME = "Username";

    public static final String USER_PASSWORD = "password";

    public static final String USER_CONFIRM_PASSWORD = "passwordConfirm";

    public static final String USER_PROFILE_PICTURE = "Picture";

    public static final String USER_UPDATE_PASSWORD = "updatePassword";

    public static final String USER_ID = "Id";

    public static final String ACCESS_TOKEN = "access_token";

    public static final String TRIP_IDENTIFIER = "tripIdentifier";

    public static final String USER_IDENTIFIER = "userIdentifier";

    public static final String PAGE = "page";

    public static final String LIMIT = "limit";

    public static final String CODE = "code";

    public static final String CLAIM_TEXT = "claimText";

    public static FormBody getLoginRequest(String username, String password) {
        return new FormBody.Builder()
                .add(APP_REFERENCE, "TEO")
                .add(USERNAME, username)
                .add(PASSWORD, password)
                .add("device", AppUtils.getEnvironmentStamp())
                .build();
    }

    public static FormBody forgot_password(String email) {
        return new FormBody.Builder()
                .add(APP_REFERENCE, "TEO")
                .add(FORGOT_EMAIL, email)
                .add("device", AppUtils.getEnvironmentStamp())
                .build();
    }

    /**
     * Each argument goes to the field of the same meaning. The two passwords are sent as given,
     * without being compared here.
     */
    public static FormBody createUser(String documentType, String name, String movileNumber, String userName, String document, String password, String confirmPassword) {
        return new FormBody.Builder()
                .add(APP_REFERENCE, "TEO")
                .add(USER_DOCUMENT_TYPE, documentType)
                .add(USER_NAME, name)
                .add(USER_MOVIL, movileNumber)
                .add(USER_USERNAME, userName)
                .add(USER_DOCUMENT, document)
                .add(USER_PASSWORD, password)
                .add(USER_CONFIRM_PASSWORD, confirmPassword)
                .add("device", AppUtils.getEnvironmentStamp())
                .build();
    }

    /**
     * Sends the stored trip id with the stored user's token and id.
     */
    public static FormBody cancelServiceRequest() {
        String tripIdentifier = PreferenceUtils.get().getTripId().get();
        UserData user = new Gson().fromJson(PreferenceUtils.get().getUser().get(), UserData.class);

        return new FormBody.Builder()
                .add(APP_REFERENCE, "TEO")
                .add(ACCESS_TOKEN, user.getAccess_token())
                .add(TRIP_IDENTIFIER, tripIdentifier)
                .add(USER_IDENTIFIER, user.getId())
                .add("device", AppUtils.getEnvironmentStamp())
                .build();

    }

    public static FormBody getUserByID(String userIdentifier) {
        return new FormBody.Builder()
                .add(APP_REFERENCE, "TEO")
                .add(USER_IDENTIFIER, userIdentifier)
                .add("device", AppUtils.getEnvironmentStamp())
                .build();
    }

    /**
     * Page and limit are passed through as strings for the server to page the stored user's
     * history.
     */
    public static FormBody getHistory(String page, String limit) {
        UserData user = new Gson().fromJson(PreferenceUtils.get().getUser().get(), UserData.class);

        return new FormBody.Builder()
                .add(APP_REFERENCE, "TEO")
                .add(ACCESS_TOKEN, user.getAccess_token())
                .add(USER_IDENTIFIER, user.getId())
                .add(PAGE, page)
                .add(LIMIT, limit)
                .add("device", AppUtils.getEnvironmentStamp())
                .build();
    }

    /**
     * The boolean becomes "true" or "false" through String.valueOf. The Picture field is always
     * the fixed "Pictures/person.png", whatever the user's current picture.
     */
    public static FormBody updateUser(String id, String documentType, String name, String mobilePhone, String username, String document, String password, String confirmPassword, boolean updatePassword) {
        return new FormBody.Builder()
                .add(APP_REFERENCE, "TEO")
                .add(USER_DOCUMENT_TYPE, documentType)
                .add(USER_ID, id)
                .add(USER_NAME, name)
                .add(USER_MOVIL, mobilePhone)
                .add(USER_USERNAME, username)
                .add(USER_DOCUMENT, document)
                .add(USER_PASSWORD, password)
                .add(USER_UPDATE_PASSWORD, String.valueOf(updatePassword))
                .add(USER_CONFIRM_PASSWORD, confirmPassword)
                .add(USER_PROFILE_PICTURE, "Pictures/person.png")
                .add("device", AppUtils.getEnvironmentStamp())
                .build();
    }

    /**
     * Takes both ids from the stored trip data, parsed by TripData.getTripDataByJson: the user id
     * from getUsuario and the trip id from getId. Unlike UserRequestFactory's other stored-state
     * methods, it reads neither user nor driver JSON.
     */
    public static FormBody getValidationCode(String code) {
        TripData data = TripData.getTripDataByJson(PreferenceUtils.get().getTripData().get());
        return new FormBody.Builder()
                .add(APP_REFERENCE, "TEO")
                .add(USER_IDENTIFIER, data.getUsuario())
                .add(TRIP_IDENTIFIER, data.getId())
                .add(CODE, code)
                .add("device", AppUtils.getEnvironmentStamp())
                .build();
    }

    /**
     * The isDriver flag picks both the source and the field name. True reads the driver JSON and
     * sends its id as "driverIdentifier"; false reads the user JSON and sends it as
     * "userIdentifier". For example, isDriver false with claim "late" yields userIdentifier plus
     * claimText "late".
     */
    public static FormBody getClaimValues(boolean isDriver, String claim) {
        UserData user = isDriver ? new Gson().fromJson(PreferenceUtils.get().getDriver().get(), UserData.class) :
                new Gson().fromJson(PreferenceUtils.get().getUser().get(), UserData.class);
        String userIdentifier = isDriver ? "driverIdentifier" :  USER_IDENTIFIER;
        return new FormBody.Builder()
                .add(APP_REFERENCE, "TEO")
                .add(userIdentifier, user.getId())
                .add(CLAIM_TEXT, claim)
                .add("device", AppUtils.getEnvironmentStamp())
                .build();
    }
}
