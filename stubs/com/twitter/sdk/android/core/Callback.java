/*
 * Stand-in for Twitter Kit: sign-in with Twitter is not available here, so no session is ever made and calls that need one fail plainly.
 */
package com.twitter.sdk.android.core;

/**
 * Receives the result of a Twitter Kit request.
 */
public abstract class Callback<T> {

    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
