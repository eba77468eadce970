/*
 * Declares the POST call that reads the published version variable, taking a form like the one
 * getApplicationVersion builds.
 */
package com.draratra.tao.api.services;

import com.draratra.tao.domain.response.application_vars.ApplicationVarsResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApplicationVarsService {

    @POST("app/version")
    Call<ApplicationVarsResponse> getVersion(@Body RequestBody body);
}
