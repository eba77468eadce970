/*
 * Wraps the backend's user-account requests and the Facebook and Twitter sign-in flows, reporting
 * each outcome to a caller-supplied listener. Each request method builds a form body with
 * UserRequestFactory, enqueues it on RESTClient's user service, and turns the reply into one
 * onSuccess or onError call on the shared ServiceCallback. Social sign-in methods attach callbacks
 * to the SDK login buttons, chain the follow-up profile requests, and deliver a User holding name,
 * email and token to a SocialNetworkListener. setServiceCallback has to be called before any
 * request completes, because every handler calls the field without a null check.
 */
package com.draratra.tao.api.controllers;

import android.os.Bundle;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.gson.Gson;
import com.draratra.tao.R;
import com.draratra.tao.api.RESTClient;
import com.draratra.tao.api.UserRequestFactory;
import com.draratra.tao.api.services.GenericError;
import com.draratra.tao.api.services.ServiceCallback;
import com.draratra.tao.domain.database.models.User;
import com.draratra.tao.domain.response.trip.TripStatus;
import com.draratra.tao.domain.response.user.UserArrayResponse;
import com.draratra.tao.domain.response.user.UserData;
import com.draratra.tao.domain.response.user.UserResponse;
import com.draratra.tao.utilities.PreferenceUtils;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The only instance state is the callback, so one instance can run several requests at once, but
 * all of them report to the same callback and the caller cannot tell which request an outcome
 * belongs to.
 */
public class UserApiController {
    public static final String TAG = UserApiController.class.getName();
    /**
     * Replies are matched with equals, so the reason and result fields must equal these lowercase
     * strings exactly; "Success" or "TRUE" fall through to the default-error branch.
     */
    public static final String SUCCESS = "success";
    public static final String ERROR = "error";
    public static final String TRUE = "true";
    /**
     * The anonymous handlers read this field when the reply arrives, not when the request is sent,
     * so replacing it while a request is in flight redirects that request's outcome to the new
     * callback.
     */
    private ServiceCallback serviceCallback;

    public void setServiceCallback(ServiceCallback serviceCallback) {
        this.serviceCallback = serviceCallback;
    }

    /**
     * Logs a user in, keeps the returned profile in preferences and starts a credit-card lookup
     * before reporting the outcome.
     */
    public void loginUser(final String user, final String password) {
        final FormBody body = UserRequestFactory.getLoginRequest(user, password);
        RESTClient.getUserService().login(body).enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                // Every REST handler here follows three branches. Reason "success" goes on to
                // check the result, reason "error" reports the server's generic message, and
                // anything else reports the default string resource. That last case includes an
                // HTTP error whose body did not parse, such as a 500 reply where response.body()
                // is null.
                if (response.body() != null && response.body().getReason().equals(SUCCESS)) {
                    UserResponse userResponse = response.body();
                    // The user is stored before validateUserResponse runs, so a listener reading
                    // preferences in onSuccess sees the new user. The user is also stored when
                    // result is not "true" and onError is reported.
                    PreferenceUtils.get().getUser().set(userResponse.getUserData());
                    // The lookup is fire-and-forget: its outcome is neither awaited nor passed to
                    // this class's callback, so onSuccess can fire before it finishes.
                    loadUserCC(userResponse.getUserData());
                    validateUserResponse(userResponse);
                } else if (response.body() != null && response.body().getReason().equals(ERROR)) {
                    serviceCallback.onError(new GenericError(response.body().getMessages().getGeneric()));
                } else {
                    serviceCallback.onError(new GenericError(R.string.defaultErrorMessage));
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                // Network or conversion failures lose the Throwable, and the caller only sees the
                // default message.
                serviceCallback.onError(new GenericError(R.string.defaultErrorMessage));
            }
        });
    }

    /**
     * A fresh PaymentApiController is created on each call and this method sets nothing on it, so
     * whatever it reports goes through that class's own mechanisms.
     */
    private void loadUserCC(UserData userData) {
        PaymentApiController paymentApiController = new PaymentApiController();
        paymentApiController.hasCreditCardRegistered(userData.getUsuario_documento());
    }

    public void cancelTrip() {
        // The factory is given no arguments here, so which trip is cancelled depends entirely on
        // what UserRequestFactory reads internally.
        FormBody formBody = UserRequestFactory.cancelServiceRequest();
        RESTClient.getUserService().cancelTrip(formBody).enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                if (response.body() != null && response.body().getReason().equals(SUCCESS)) {
                    // A "success" reason alone is not enough: only result "true" counts as
                    // cancelled, and any other result reports the default message, not the
                    // server's.
                    if (response.body().getResult().equals(TRUE)) {
                        serviceCallback.onSuccess();
                    } else {
                        serviceCallback.onError(new GenericError(R.string.defaultErrorMessage));
                    }
                } else if (response.body() != null && response.body().getReason().equals(ERROR)) {
                    serviceCallback.onError(new GenericError(response.body().getMessages().getGeneric()));
                } else {
                    serviceCallback.onError(new GenericError(R.string.defaultErrorMessage));
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                serviceCallback.onError(new GenericError(R.string.defaultErrorMessage));
            }
        });
    }

    /**
     * Shared by login, register, forgotPassword and updateUser. Result "true" means success, and
     * any other value, for example "false", maps to the default message even if the server sent a
     * specific one.
     */
    private void validateUserResponse(UserResponse userResponse) {
        if (userResponse.getResult().equals(TRUE)) {
            serviceCallback.onSuccess();
        } else {
            serviceCallback.onError(new GenericError(R.string.defaultErrorMessage));
        }
    }

    /**
     * Fetches one user by id and saves it as passenger data. The caller learns only success or
     * failure and must read the stored JSON afterwards.
     */
    public void retrieveUserByID(final String userID) {
        FormBody formBody = UserRequestFactory.getUserByID(userID);
        RESTClient.getUserService().getUserByID(formBody).enqueue(new Callback<UserArrayResponse>() {
            @Override
            public void onResponse(Call<UserArrayResponse> call, Response<UserArrayResponse> response) {
                if (response.body() != null && response.body().getReason().equals(SUCCESS)) {
                    savePassengerData(response.body());
                } else if (response.body() != null && response.body().getReason().equals(ERROR)) {
                    serviceCallback.onError(new GenericError(response.body().getMessages().getGeneric()));
                } else {
                    serviceCallback.onError(new GenericError(R.string.defaultErrorMessage));
                }
            }

            @Override
            public void onFailure(Call<UserArrayResponse> call, Throwable t) {
                serviceCallback.onError(new GenericError(R.string.defaultErrorMessage));
            }
        });
    }

    private void savePassengerData(UserArrayResponse userArrayResponse) {
        if (userArrayResponse.getResult().equals(TRUE)) {
            // Only the first element of the returned list is serialized with Gson and stored,
            // overwriting any previous passenger data. Storing happens before onSuccess, so the
            // callback can read it immediately.
            PreferenceUtils.get().getPassengerData().set(new Gson().toJson(userArrayResponse.getUserData().get(0)));
            serviceCallback.onSuccess();
        } else {
            serviceCallback.onError(new GenericError(R.string.defaultErrorMessage));
        }
    }

    /**
     * Creates an account. Nothing is stored locally and only the result flag is reported, so a
     * caller wanting a session has to log in afterwards.
     */
    public void registerUser(final String email, final String password, final String name, final String lastName, final String phone, final String documentType, final String documentNumber) {
        final FormBody body = UserRequestFactory.createUser(email, password, name, lastName, phone, documentType, documentNumber);
        RESTClient.getUserService().register(body).enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                if (response.body() != null && response.body().getReason().equals(SUCCESS)) {
                    validateUserResponse(response.body());
                } else if (response.body() != null && response.body().getReason().equals(ERROR)) {
                    serviceCallback.onError(new GenericError(response.body().getMessages().getGeneric()));
                } else {
                    serviceCallback.onError(new GenericError(R.string.defaultErrorMessage));
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                serviceCallback.onError(new GenericError(R.string.defaultErrorMessage));
            }
        });
    }

    /**
     * Starts the server-side password recovery for the given user identifier and reports only
     * whether the server accepted it.
     */
    public void forgotPassword(final String user) {
        final FormBody body = UserRequestFactory.forgot_password(user);
        RESTClient.getUserService().forgotPassword(body).enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                if (response.body() != null && response.body().getReason().equals(SUCCESS)) {
                    validateUserResponse(response.body());
                } else if (response.body() != null && response.body().getReason().equals(ERROR)) {
                    serviceCallback.onError(new GenericError(response.body().getMessages().getGeneric()));
                } else {
                    serviceCallback.onError(new GenericError(R.string.defaultErrorMessage));
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                serviceCallback.onError(new GenericError(R.string.defaultErrorMessage));
            }
        });
    }

    /**
     * Sends the full profile, including the acceptance flag, in one form. Unlike login, the
     * returned user data is not written back to preferences.
     */
    public void updateUser(String email, String password, String name, String lastName, String phone, String documentType, String documentNumber, String country, boolean acceptance) {
        final FormBody body = UserRequestFactory.updateUser(email, password, name, lastName, phone, documentType, documentNumber, country, acceptance);
        RESTClient.getUserService().update(body).enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                if (response.body() != null && response.body().getReason().equals(SUCCESS)) {
                    validateUserResponse(response.body());
                } else if (response.body() != null && response.body().getReason().equals(ERROR)) {
                    serviceCallback.onError(new GenericError(response.body().getMessages().getGeneric()));
                } else {
                    serviceCallback.onError(new GenericError(R.string.defaultErrorMessage));
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                serviceCallback.onError(new GenericError(R.string.defaultErrorMessage));
            }
        });
    }

    /**
     * The reply is parsed as TripStatus, not UserResponse. Unlike validateUserResponse, a
     * "success" reply whose result is not "true" reports the server's generic message, not the
     * default one.
     */
    public void validateUserCode(String code) {
        FormBody formBody = UserRequestFactory.getValidationCode(code);
        RESTClient.getUserService().validateCode(formBody).enqueue(new Callback<TripStatus>() {
            @Override
            public void onResponse(Call<TripStatus> call, Response<TripStatus> response) {
                if (response.body() != null && response.body().getReason().equals(SUCCESS)) {
                    if (response.body().getResult().equals(TRUE)) {
                        serviceCallback.onSuccess();
                    } else {
                        serviceCallback.onError(new GenericError(response.body().getMessages().getGeneric()));
                    }
                } else if (response.body() != null && response.body().getReason().equals(ERROR)) {
                    serviceCallback.onError(new GenericError(response.body().getMessages().getGeneric()));
                } else {
                    serviceCallback.onError(new GenericError(R.string.defaultErrorMessage));
                }
            }

            @Override
            public void onFailure(Call<TripStatus> call, Throwable t) {
                serviceCallback.onError(new GenericError(R.string.defaultErrorMessage));
            }
        });
    }

    public void sendClaim(boolean typeService, String comments) {
        FormBody formBody = UserRequestFactory.getClaimValues(typeService, comments);
        // Reuses the TripStatus reply shape, so reason, result and generic message are read the
        // same way as in validateUserCode.
        RESTClient.getUserService().saveClaims(formBody).enqueue(new Callback<TripStatus>() {
            @Override
            public void onResponse(Call<TripStatus> call, Response<TripStatus> response) {
                if (response.body() != null && response.body().getReason().equals(SUCCESS)) {
                    if (response.body().getResult().equals(TRUE)) {
                        serviceCallback.onSuccess();
                    } else {
                        serviceCallback.onError(new GenericError(response.body().getMessages().getGeneric()));
                    }
                } else if (response.body() != null && response.body().getReason().equals(ERROR)) {
                    serviceCallback.onError(new GenericError(response.body().getMessages().getGeneric()));
                } else {
                    // Only this unrecognised-reply branch uses the claim-specific message; a
                    // transport failure in onFailure still reports the generic default.
                    serviceCallback.onError(new GenericError(R.string.user_claim_message_error));
                }
            }

            @Override
            public void onFailure(Call<TripStatus> call, Throwable t) {
                serviceCallback.onError(new GenericError(R.string.defaultErrorMessage));
            }
        });
    }

    /**
     * Must be called before the button is pressed, and the host must forward activity results to
     * callbackManager for these callbacks to fire. On success the profile is fetched in a second
     * asynchronous step before the listener hears anything.
     */
    public void facebookData(LoginButton button, CallbackManager callbackManager, final SocialNetworkListener listener) {
        button.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Log.d(TAG, "Error Cancel");
                requestProfileDataFacebook(loginResult, listener);
            }

            @Override
            public void onCancel() {
                // A cancelled login is only logged; the listener gets neither onSuccessData nor
                // onError, so the caller must not wait for one.
                Log.e(TAG, "Error Cancel");
            }

            @Override
            public void onError(FacebookException e) {
                Log.e(TAG, "Error " + e.getMessage());
                // listener may be null in both social flows; each delivery is guarded, so passing
                // null runs the login and simply drops the result.
                if (listener != null) {
                    listener.onError(e.getMessage());
                }
            }
        });
    }

    private void requestProfileDataFacebook(final LoginResult loginResult, final SocialNetworkListener listener) {
        // Builds a Graph API "me" request with the session's access token, and its callback runs
        // once the profile arrives.
        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                try {
                    // getString throws JSONException when a key is absent. An account that grants
                    // no email permission therefore ends in onError, not in a User with an empty
                    // email.
                    String name = object.getString("name");
                    String email = object.getString("email");
                    // The User carries the Facebook access token string so the caller can pass it
                    // on; the Graph response object itself is not kept.
                    String accessToken = loginResult.getAccessToken().getToken();
                    User user = new User(name, email, accessToken);
                    if (listener != null) {
                        listener.onSuccessData(user);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onError(e.getMessage());
                    }
                }
            }
        });
        Bundle parameters = new Bundle();
        // Only name and email are read from the reply; id, gender and birthday are requested but
        // unused here.
        parameters.putString("fields", "id,name,email,gender,birthday");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Replaces any earlier callback on the button. A login failure is only logged under a fixed
     * tag, and the listener is not notified.
     */
    public void twitterData(TwitterLoginButton button, final SocialNetworkListener listener) {
        button.setCallback(new com.twitter.sdk.android.core.Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                TwitterSession twitterSession = result.data;
                // The session is passed along because both the credentials call and the email
                // request need it.
                loadTwitterData(twitterSession, listener);
            }

            @Override
            public void failure(TwitterException e) {
                Log.d("TwitterKit", "Login with Twitter failure", e);
            }
        });
    }

    private void loadTwitterData(final TwitterSession twitterSession, final SocialNetworkListener listener) {
        // First of two chained steps: confirm the session and obtain the profile for its display
        // name, then request the email separately.
        Twitter.getApiClient(twitterSession).getAccountService().verifyCredentials(true, true).enqueue(new Callback<com.twitter.sdk.android.core.models.User>() {
            @Override
            public void onResponse(Call<com.twitter.sdk.android.core.models.User> call, Response<com.twitter.sdk.android.core.models.User> response) {
                final com.twitter.sdk.android.core.models.User user = response.body();
                getUserEmail(user, twitterSession, listener);
            }

            @Override
            public void onFailure(Call<com.twitter.sdk.android.core.models.User> call, Throwable t) {
                // A failed credentials call is the only Twitter path that reaches
                // listener.onError.
                if (listener != null) {
                    listener.onError(t.getMessage());
                }
            }
        });
    }

    /**
     * Once credentials are verified this always ends in onSuccessData, because a failed email
     * request still completes with an empty email, not an error.
     */
    private void getUserEmail(final com.twitter.sdk.android.core.models.User user, final TwitterSession twitterSession, final SocialNetworkListener listener) {
        TwitterAuthClient authClient = new TwitterAuthClient();
        authClient.requestEmail(twitterSession, new com.twitter.sdk.android.core.Callback<String>() {
            @Override
            public void success(Result<String> result) {
                // The display name comes from the verified profile object, not from the email
                // result.
                String name = user.name;
                String email = result.data;
                twitterResult(name, email, twitterSession, listener);
            }

            @Override
            public void failure(TwitterException e) {
                // Email permission denied or unavailable: continue without it
                String name = user.name;
                String email = "";
                twitterResult(name, email, twitterSession, listener);
            }
        });
    }

    private void twitterResult(String name, String email, TwitterSession twitterSession, SocialNetworkListener listener) {
        // Only the OAuth token string goes into the User; the session's secret and user id are not
        // passed on.
        TwitterAuthToken authToken = twitterSession.getAuthToken();
        String token = authToken.token;
        User user = new User(name, email, token);
        if (listener != null) {
            listener.onSuccessData(user);
        }
    }

    /**
     * Callback for the social sign-in flows. Each completed flow calls at most one of these
     * methods, and some failures call neither.
     */
    public interface SocialNetworkListener {
        void onSuccessData(User user);

        void onError(String error);
    }
}
