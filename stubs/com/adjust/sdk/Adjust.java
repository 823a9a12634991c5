// Stand-in for the Adjust SDK (com.adjust.sdk:adjust-android): nothing is tracked or sent;
// events go to the Android log.
package com.adjust.sdk;

import android.util.Log;

public class Adjust {
    private static final String TAG = "Adjust";

    private Adjust() {
    }

    public static void onCreate(AdjustConfig config) {
        Log.d(TAG, "configured for " + config.environment);
    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    public static void trackEvent(AdjustEvent event) {
        Log.d(TAG, "event " + event.eventToken);
    }
}
