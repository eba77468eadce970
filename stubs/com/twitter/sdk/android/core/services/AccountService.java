/*
 * Stand-in for Twitter Kit: sign-in with Twitter is not available here, so no session is ever made and calls that need one fail plainly.
 */
package com.twitter.sdk.android.core.services;

import com.twitter.sdk.android.core.models.User;

import retrofit2.Call;

public class AccountService {

    /**
     * The call answers onFailure: there is no Twitter account to check here.
     */
    public Call<User> verifyCredentials(Boolean includeEntities, Boolean skipStatus) {
        return new UnavailableCall<>();
    }
}
