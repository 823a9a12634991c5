/*
 * Sends the log tree's output to Firebase Crashlytics: custom keys, log lines and recorded
 * exceptions each go to the matching Crashlytics call, through one shared INSTANCE that holds no
 * state.
 */
package app.analytics2;

import app.logging.LogTree;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.crashlytics.ktx.FirebaseCrashlyticsKt;
import com.google.firebase.ktx.Firebase;

public final class FirebaseLogTree implements LogTree {

    public static final FirebaseLogTree INSTANCE = new FirebaseLogTree();

    private FirebaseLogTree() {
    }

    @Override
    public void setKey(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        // The Crashlytics client is fetched on every call rather than cached; a null key or value
        // throws before reaching it.
        FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).setCustomKey(key, value);
    }

    @Override
    public void log(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).log(message);
    }

    @Override
    public void recordException(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "ex");
        FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(th);
    }
}
