// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfigException (Firebase Remote
// Config), which can't be had here: a failure of a remote config operation.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigException extends Exception {
    public FirebaseRemoteConfigException(String message) {
        super(message);
    }

    public FirebaseRemoteConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
