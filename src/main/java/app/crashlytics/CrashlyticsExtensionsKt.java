/*
 * Kotlin extension accessor on the Firebase entry point that returns the shared
 * FirebaseCrashlytics instance.
 */
package app.crashlytics;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.ktx.Firebase;

public abstract class CrashlyticsExtensionsKt {
    /**
     * The receiver is only checked for null; whichever Firebase object is passed, the instance
     * comes from FirebaseCrashlytics.getInstance.
     */
    public static final FirebaseCrashlytics getCrashlytics(Firebase logChannels) {
        Intrinsics.checkNotNullParameter(logChannels, "<this>");
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        Intrinsics.checkNotNullExpressionValue(crashlytics, "getInstance()");
        return crashlytics;
    }
}
