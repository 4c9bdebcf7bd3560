package com.zalsator.android;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.sexting.apps.near.me.free.R;

import app.di.BaseApplication;

import app.imagecrop.FirebaseStorageRequestHandler;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryPerformance;
import com.google.firebase.FirebaseApp;
import com.kochava.tracker.Tracker;
import com.squareup.picasso.Picasso;

public final class DarkRedApp extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        Context context = this.getApplicationContext();
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null.");
        } else {
            Context appContext = context.getApplicationContext();
            FirebaseStorageRequestHandler requestHandler = new FirebaseStorageRequestHandler();
            // Picasso's builder refuses a request handler registered twice, and
            // setSingletonInstance refuses a second install instead of replacing it.
            Picasso loader = new Picasso.Builder(appContext).addRequestHandler(requestHandler).build();
            Picasso.setSingletonInstance(loader);

            // The tracker refuses a blank app GUID and only logs it.
            Tracker.getInstance().startWithAppGuid(this.getApplicationContext(), this.getString(R.string.kochava_app_id));

            startFlurry();
        }
    }

    /**
     * Throws on an empty flurry_app_key; Flurry itself ignores a second initialization.
     */
    private void startFlurry() {

        final String flurryKey = this.getString(R.string.flurry_app_key);
        if (TextUtils.isEmpty(flurryKey)) {
            throw new IllegalArgumentException("API key not specified");
        }

        new FlurryAgent.Builder()
                .withLogEnabled(true)
                .withLogLevel(Log.VERBOSE)
                .withCaptureUncaughtExceptions(true)
                .withPerformanceMetrics(FlurryPerformance.ALL)
                .build(this, flurryKey);
    }

}
