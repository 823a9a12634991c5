// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics): no crash reports
// leave the device; breadcrumbs and recorded exceptions go to the Android log.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final String TAG = "Crashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.d(TAG, message);
    }

    public void recordException(Throwable throwable) {
        Log.w(TAG, "recorded exception", throwable);
    }

    public void setCustomKey(String key, String value) {
        Log.d(TAG, key + " = " + value);
    }
}
