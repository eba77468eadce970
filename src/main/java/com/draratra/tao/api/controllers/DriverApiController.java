/*
 * Sends driver and trip requests to a remote service and turns each asynchronous reply into
 * listener calls. Each public method builds a form body from a request factory, enqueues the call
 * and routes the reply through the same three-way check on the reason field. On success, a private
 * helper then compares the result field with "true" before reporting. Driver data is kept as JSON
 * in preferences, while status and distance results are only forwarded. Two listeners are held:
 * the general callback covers most outcomes, and the trip listener gets the verdict of an accepted
 * status change.
 */
package com.draratra.tao.api.controllers;

import com.google.gson.Gson;
import com.draratra.tao.R;
import com.draratra.tao.api.DriverRequestFactory;
import com.draratra.tao.api.RESTClient;
import com.draratra.tao.api.TripRequestFactory;
import com.draratra.tao.api.services.GenericError;
import com.draratra.tao.api.services.ServiceCallback;
import com.draratra.tao.domain.response.BaseResponse;
import com.draratra.tao.domain.response.trip.TripDistance;
import com.draratra.tao.domain.response.trip.TripStatus;
import com.draratra.tao.domain.response.user.UserResponse;
import com.draratra.tao.utilities.PreferenceUtils;

import okhttp3.FormBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DriverApiController {

    /**
     * Results come back as strings, so success needs an exact match on this text; a value such as
     * "True" or "1" counts as failure.
     */
    public static final String TRUE = "true";
    private static final String TAG = DriverApiController.class.getName();

    /**
     * Used by every request except measureTripDistance, including the error branches of
     * changeTripStatus. It must be set before those requests, because it is called with no null
     * check.
     */
    private ServiceCallback listener;
    /**
     * Receives only the result-field verdict of changeTripStatus, after the service replied with
     * reason "success".
     */
    private TripApiController.TripEvents tripListener;


    public void setServiceCallback(ServiceCallback callbackListener) {
        this.listener = callbackListener;
    }

    public void setTripListener(TripApiController.TripEvents tripListener) {
        this.tripListener = tripListener;
    }

    public void getDriverById(String driverId) {
        FormBody formBody = DriverRequestFactory.getDriverById(driverId);
        Call<UserResponse> call = RESTClient.getDriverService().getDriverById(formBody);
        call.enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                // A body with reason "success" must still pass the result check in
                // saveDriverResponse, and reason "error" carries a server message. Anything else,
                // including an empty body, yields the default message.
                if (response.body() != null && response.body().getReason().equals("success")) {
                  saveDriverResponse(response.body());
                } else if (response.body() != null && response.body().getReason().equals("error")) {
                    listener.onError(new GenericError(response.body().getMessages().getGeneric()));
                } else {
                    listener.onError(new GenericError(R.string.defaultErrorMessage));
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                listener.onError(new GenericError(R.string.defaultErrorMessage));
            }
        });

    }

    /**
     * Serializes only the first entry of the returned driver list with Gson, overwrites the stored
     * driver and then reports success. A result other than "true" reports the default error and
     * leaves the stored driver unchanged.
     */
    private void saveDriverResponse(UserResponse response) {
            if (response.getResult().equals(TRUE)){
                Gson gson = new Gson();
                PreferenceUtils.get().getDriver().set(gson.toJson(response.getDriverData().get(0)));
                listener.onSuccess();
            } else{
                listener.onError(new GenericError(R.string.defaultErrorMessage));
            }
    }
    /**
     * Sends the trip id, encoded by DriverRequestFactory.assignDriverToTrip, to the separate-trip
     * endpoint. The reply is judged by separateService, so success needs both reason "success" and
     * result "true".
     */
    public void separateDriverTrip(String tripId) {
        FormBody formBody = DriverRequestFactory.assignDriverToTrip(tripId);
        Call<BaseResponse> call = RESTClient.getDriverService().separateDriverTrip(formBody);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.body() != null && response.body().getReason().equals("success")) {
                    separateService(response.body());
                } else if (response.body() != null && response.body().getReason().equals("error")) {
                    listener.onError(new GenericError(response.body().getMessages().getGeneric()));
                } else {
                    listener.onError(new GenericError(R.string.defaultErrorMessage));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                listener.onError(new GenericError(R.string.defaultErrorMessage));
            }
        });
    }

    /**
     * Result check shared by separateDriverTrip and setDriverPosition. Nothing from the body is
     * kept, only whether result equals "true".
     */
    private void separateService(BaseResponse response) {
        if (response.getResult().equals(TRUE)){
            listener.onSuccess();
        } else{
            listener.onError(new GenericError(R.string.defaultErrorMessage));
        }
    }

    /**
     * Posts the driver position for the given trip. The reply goes through the same
     * separateService check, so success carries no data.
     */
    public void setDriverPosition(String tripId) {
        FormBody formBody = TripRequestFactory.setDriverPosition(tripId);
        Call<BaseResponse> call = RESTClient.getDriverService().setDriverPosition(formBody);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.body() != null && response.body().getReason().equals("success")) {
                    separateService(response.body());
                } else if (response.body() != null && response.body().getReason().equals("error")) {
                    listener.onError(new GenericError(response.body().getMessages().getGeneric()));
                } else {
                    listener.onError(new GenericError(R.string.defaultErrorMessage));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                listener.onError(new GenericError(R.string.defaultErrorMessage));
            }
        });
    }

    /**
     * Outcomes of the status change land on different listeners. The result check reports to
     * tripListener, while an error reason, an empty body or a network failure reports to the
     * general callback, so both listeners must be set.
     */
    public void changeTripStatus(String status) {
        FormBody formBody = TripRequestFactory.driverChangeTripStatus(status);
        Call<TripStatus> call = RESTClient.getDriverService().changeTripStatus(formBody);
        call.enqueue(new Callback<TripStatus>() {
            @Override
            public void onResponse(Call<TripStatus> call, Response<TripStatus> response) {
                if (response.body() != null && response.body().getReason().equals("success")) {
                    validateSuccessStatus(response.body());
                } else if (response.body() != null && response.body().getReason().equals("error")) {
                    listener.onError(new GenericError(response.body().getMessages().getGeneric()));
                } else {
                    listener.onError(new GenericError(R.string.defaultErrorMessage));
                }
            }

            @Override
            public void onFailure(Call<TripStatus> call, Throwable t) {
                listener.onError(new GenericError(R.string.defaultErrorMessage));
            }
        });
    }

    private void validateSuccessStatus(TripStatus response) {
        if (response.getResult().equals(TRUE)){
            tripListener.onSuccess();
        } else{
            tripListener.onError(new GenericError(R.string.defaultErrorMessage));
        }
    }

    /**
     * Takes its listener per call rather than from a field, and every branch checks it for null.
     * Passing null still sends the request but drops the outcome.
     */
    public void measureTripDistance(final MapApiController.TripDataListener tripDataListener) {
        FormBody formBody = TripRequestFactory.getCalculatedTripDistance();
        Call<TripDistance> call = RESTClient.getTripService().getMeasureDistance(formBody);
        call.enqueue(new Callback<TripDistance>() {

            @Override
            public void onResponse(Call<TripDistance> call, Response<TripDistance> response) {
                if (response.body() != null && response.body().getReason().equals("success")) {
                    TripDistance tripDistance = response.body();
                    if (tripDataListener != null) {
                        // Distance and duration are forwarded as the service returned them, with
                        // no result-field check, unlike the other requests here.
                        tripDataListener.DataTrip(tripDistance.getDistance(), tripDistance.getDuration());
                    }
                } else if (response.body() != null && response.body().getReason().equals("error")) {
                    if (tripDataListener != null) {
                        tripDataListener.onError(new GenericError(response.body().getMessages().getGeneric()));
                    }
                } else {
                    if (tripDataListener != null) {
                        tripDataListener.onError(new GenericError(R.string.defaultErrorMessage));
                    }
                }
            }

            @Override
            public void onFailure(Call<TripDistance> call, Throwable t) {
                if (tripDataListener != null) {
                    tripDataListener.onError(new GenericError(R.string.defaultErrorMessage));
                }
            }
        });
    }
}
