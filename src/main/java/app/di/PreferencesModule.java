/*
 * Opens four named SharedPreferences files from the Application: the default file and separate
 * station-selection, referrals and notifications files. Each is opened with mode 0, MODE_PRIVATE,
 * so only this app can read it.
 */
package app.di;

import android.app.Application;
import android.content.SharedPreferences;
import kotlin.jvm.internal.Intrinsics;

public final class PreferencesModule {
    public SharedPreferences provideDefaultPreferences(Application app) {
        Intrinsics.checkNotNullParameter(app, "app");
        // The name is the package name plus "_preferences", the same file Android's default
        // preferences use. For example, package a.b opens a.b_preferences.
        SharedPreferences prefs = app.getSharedPreferences(app.getPackageName() + "_preferences", 0);
        Intrinsics.checkNotNullExpressionValue(prefs, "getSharedPreferences(...)");
        return prefs;
    }

    public SharedPreferences provideStationSelectionPreferences(Application app) {
        Intrinsics.checkNotNullParameter(app, "app");
        // Android returns one shared SharedPreferences object per file name within a process, so
        // repeated calls here all read and write the same store.
        SharedPreferences prefs = app.getSharedPreferences("station_selection", 0);
        Intrinsics.checkNotNullExpressionValue(prefs, "getSharedPreferences(...)");
        return prefs;
    }

    public SharedPreferences provideReferralsPreferences(Application app) {
        Intrinsics.checkNotNullParameter(app, "app");
        SharedPreferences prefs = app.getSharedPreferences("referrals", 0);
        Intrinsics.checkNotNullExpressionValue(prefs, "getSharedPreferences(...)");
        return prefs;
    }

    public SharedPreferences provideNotificationsPreferences(Application app) {
        Intrinsics.checkNotNullParameter(app, "app");
        SharedPreferences prefs = app.getSharedPreferences("notifications", 0);
        Intrinsics.checkNotNullExpressionValue(prefs, "getSharedPreferences(...)");
        return prefs;
    }
}
