// Stand-in for com.google.firebase.remoteconfig.internal.ConfigFetchHandler (Firebase Remote
// Config): only its default minimum fetch interval (12 hours) is used.
package com.google.firebase.remoteconfig.internal;

import java.util.concurrent.TimeUnit;

public class ConfigFetchHandler {
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = TimeUnit.HOURS.toSeconds(12);

    private ConfigFetchHandler() {
    }
}
