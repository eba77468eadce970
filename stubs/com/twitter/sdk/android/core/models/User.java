/*
 * Stand-in for Twitter Kit: sign-in with Twitter is not available here, so no session is ever made and calls that need one fail plainly.
 */
package com.twitter.sdk.android.core.models;

/**
 * A Twitter account's profile; only the display name is kept.
 */
public class User {

    public final String name;

    public User(String name) {
        this.name = name;
    }
}
