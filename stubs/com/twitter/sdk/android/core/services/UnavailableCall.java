/*
 * Stand-in for Twitter Kit: sign-in with Twitter is not available here, so no session is ever made and calls that need one fail plainly.
 */
package com.twitter.sdk.android.core.services;

import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.TwitterException;

import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * A Twitter API call that always fails, on the main looper as Retrofit answers on Android.
 */
class UnavailableCall<T> implements Call<T> {

    private static final String MESSAGE = "El inicio de sesión con Twitter no está disponible";

    private boolean executed;
    private boolean canceled;

    @Override
    public retrofit2.Response<T> execute() {
        // A second execute or enqueue runs again here; Retrofit throws IllegalStateException
        // instead.
        executed = true;
        throw new TwitterException(MESSAGE);
    }

    @Override
    public void enqueue(final Callback<T> callback) {
        executed = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(UnavailableCall.this, new TwitterException(MESSAGE));
            }
        });
    }

    @Override
    public boolean isExecuted() {
        return executed;
    }

    @Override
    public void cancel() {
        canceled = true;
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public Call<T> clone() {
        return new UnavailableCall<>();
    }

    @Override
    public Request request() {
        return new Request.Builder().url("https://api.twitter.com/1.1/account/verify_credentials.json").build();
    }
}
