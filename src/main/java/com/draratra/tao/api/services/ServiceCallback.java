package com.draratra.tao.api.services;

/**
 * Outcome of a request made through one of the API controllers.
 */
public interface ServiceCallback {

    /**
     * Carries no result; only success or failure is reported here.
     */
    void onSuccess();

    void onError(GenericError error);
}
