package com.draratra.tao.api;

import com.draratra.tao.utilities.AppUtils;

import okhttp3.FormBody;

/**
 * Requests for application variables kept on the server.
 */
public class ApplicationVarsRequestFactory {

    public static final String APP_REFERENCE = "app_reference";
    public static final String DEVICE = "device";
    public static final String VAR_NAME = "var_name";
    public static final String APP_VERSION = "app_version";

    /**
     * Asks for the variable holding the version currently published.
     */
    public static FormBody getApplicationVersion() {
        // Sends no access token, so it can run before anyone logs in. Every value must be
        // non-null, because FormBody.Builder.add rejects null.
        return new FormBody.Builder()
                .add(APP_REFERENCE, "TEO")
                .add(VAR_NAME, APP_VERSION)
                .add(DEVICE, AppUtils.getEnvironmentStamp())
                .build();
    }
}
