/*
 * Starts the app-wide services when the process is created: Twitter login through Fabric, the
 * Facebook SDK, the REST client and preference storage. It then stores itself in a static field so
 * any code can get the application Context. A static flag records whether an activity is in the
 * foreground, and only the resumed and paused calls change it.
 */
package com.draratra.tao.app;

import android.app.Application;
import android.content.Context;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.draratra.tao.api.RESTClient;
import com.draratra.tao.utilities.PreferenceUtils;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;

import io.fabric.sdk.android.Fabric;

public class App extends Application {

    private static App mInstance;
    private static boolean activityVisible;

    private static final String TWITTER_KEY = "TWITTER_KEY_PLACEHOLDER";
    private static final String TWITTER_SECRET = "TWITTER_SECRET_PLACEHOLDER";

    @Override
    public void onCreate() {
        super.onCreate();

        //twitter init
        TwitterAuthConfig authConfig = new TwitterAuthConfig(TWITTER_KEY, TWITTER_SECRET);
        Fabric.with(this, new Twitter(authConfig));


        //facebook init
        FacebookSdk.sdkInitialize(getApplicationContext());
        // Runs after sdkInitialize because app event logging needs the Facebook SDK set up first.
        AppEventsLogger.activateApp(this);


        RESTClient.init();
        PreferenceUtils.init(getApplicationContext());


        // This is assigned last, so getContext throws a NullPointerException if anything calls it
        // before this line runs.
        mInstance = this;
    }

    public static Context getContext() {
        return mInstance.getApplicationContext();
    }

    public static boolean isActivityVisible() {
        return activityVisible;
    }

    public static void activityResumed() {
        activityVisible = true;
    }

    public static void activityPaused() {
        activityVisible = false;
    }
}
