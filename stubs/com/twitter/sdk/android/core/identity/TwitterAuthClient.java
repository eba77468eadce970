/*
 * Stand-in for Twitter Kit: sign-in with Twitter is not available here, so no session is ever made and calls that need one fail plainly.
 */
package com.twitter.sdk.android.core.identity;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {

    /**
     * Answers failure: there is no Twitter account to read an email from here.
     */
    public void requestEmail(TwitterSession session, Callback<String> callback) {
        callback.failure(new TwitterException("El inicio de sesión con Twitter no está disponible"));
    }
}
