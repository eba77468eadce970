/*
 * Fetches an application version value from a remote service and stores it in preferences,
 * reporting the outcome through one ServiceCallback. The caller sets the callback first, then
 * calls getApplicationVersion, which runs asynchronously and fires the callback when the reply
 * arrives.
 */
package com.draratra.tao.api.controllers;

import com.draratra.tao.R;
import com.draratra.tao.api.ApplicationVarsRequestFactory;
import com.draratra.tao.api.RESTClient;
import com.draratra.tao.api.services.GenericError;
import com.draratra.tao.api.services.ServiceCallback;
import com.draratra.tao.domain.response.application_vars.ApplicationVarsResponse;
import com.draratra.tao.utilities.PreferenceUtils;

import okhttp3.FormBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApplicationVarsApiController{

    public static final String TRUE = "true";

        /**
         * Must be set before getApplicationVersion runs, because every outcome calls it with no
         * null check.
         */
        private ServiceCallback serviceCallback;

        public void setServiceCallback(ServiceCallback callbackListener) {
            this.serviceCallback = callbackListener;
        }

        public void getApplicationVersion() {
            FormBody formBody = ApplicationVarsRequestFactory.getApplicationVersion();
            Call<ApplicationVarsResponse> call = RESTClient.getApplicationVarsService().getVersion(formBody);
            call.enqueue(new Callback<ApplicationVarsResponse>() {
                @Override
                public void onResponse(Call<ApplicationVarsResponse> call, Response<ApplicationVarsResponse> response) {
                    // Outcomes split three ways. Reason "success" stores the value and reports
                    // success, and reason "error" forwards the server's generic message. An empty
                    // body or any other reason falls back to the default error string resource.
                    if (response.body() != null && response.body().getReason().equals("success")) {
                        // The stored version is replaced by the returned var_value before success
                        // is reported, so the callback can read it at once.
                        PreferenceUtils.get().getAppVersion().set(response.body().getVariables().getVar_value());
                        serviceCallback.onSuccess();
                    } else if (response.body() != null && response.body().getReason().equals("error")) {
                        serviceCallback.onError(new GenericError(response.body().getMessages().getGeneric()));
                    } else {
                        serviceCallback.onError(new GenericError(R.string.defaultErrorMessage));
                    }
                }

                @Override
                public void onFailure(Call<ApplicationVarsResponse> call, Throwable t) {
                    serviceCallback.onError(new GenericError(R.string.defaultErrorMessage));
                }
            });
        }
    }
