/*
 * Stand-in for Twitter Kit: sign-in with Twitter is not available here, so no session is ever made and calls that need one fail plainly.
 */
package com.twitter.sdk.android.core;

public class Result<T> {

    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
