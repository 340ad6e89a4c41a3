// Stand-in for Crashlytics' Crashlytics kit: crash logs go to android.util.Log.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

/**
 * A kit handed to {@link Fabric#with}; its log calls write to the Android log.
 */
public class Crashlytics extends Kit {

    private static final String TAG = "Crashlytics";

    public Crashlytics() {
    }

    /**
     * @throws IllegalStateException until {@code Fabric.with} has run with a Crashlytics kit.
     */
    public static Crashlytics getInstance() {
        Crashlytics instance = Fabric.getKit(Crashlytics.class);
        if (instance == null) {
            throw new IllegalStateException("Crashlytics must be initialized by calling Fabric.with(Context)");
        }
        return instance;
    }

    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "Non-fatal exception", throwable);
    }
}
