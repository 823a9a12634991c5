/*
 * Runs pending data migrations after the app itself has been updated. onReceive injects the
 * migrations map and the preferences. For the package-replaced action it then calls runMigrations,
 * which loads the stored version, runs the Migration provided for each later index, and records
 * each index as the new version. The getters throw while a field is still unset, so injection must
 * come first.
 */
package eu.syrelio.features.migration;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import kotlin.collections.IntIterator;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import javax.inject.Provider;

import injection2.AndroidInjectionHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.Map;

import migrations.Migration;
import migrations.MigrationPreferences;

import ranges.IntRange;

public final class UpdateReceiver extends BroadcastReceiver {
    public Map migrations;

    public MigrationPreferences preferences;

    private final void logMessage(String message) {
        Log.i("UpdateReceiver", message);
    }

    private final void runMigrations() {
        // Loaded before getVersion so that the stored value is the one read.
        getPreferences().load();
        int currentVersion = getPreferences().getVersion();
        logMessage("App was updated, current version " + currentVersion + ". Checking migrations...");
        // The range runs from currentVersion + 1 up to 1 inclusive. A stored version of 0 yields
        // the single index 1, while a stored version of 1 or more yields an empty range, so only
        // the log lines are written.
        Iterator it = new IntRange(currentVersion + 1, 1).iterator();
        while (it.hasNext()) {
            int index = ((IntIterator) it).nextInt();
            logMessage("Running migration #" + index + "...");
            Provider migration = (Provider) getMigrations().get(Integer.valueOf(index));
            Migration migrationInstance = migration == null ? null : (Migration) migration.get();
            if (migrationInstance != null) {
                migrationInstance.run();
            }
            // A missing entry is reported to Crashlytics as a non-fatal exception, and the loop
            // goes on.
            if (migrationInstance == null) {
                FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("No migration available for version " + index));
            }
            // The version is advanced even when no migration ran, so a gap is not retried on a
            // later update.
            getPreferences().setVersion(index);
        }
        logMessage("Done.");
    }

    public final Map getMigrations() {
        Map map = this.migrations;
        if (map != null) {
            return map;
        }
        Intrinsics.throwUninitializedPropertyAccessException("migrations");
        return null;
    }

    public final MigrationPreferences getPreferences() {
        MigrationPreferences migrationPreferences = this.preferences;
        if (migrationPreferences != null) {
            return migrationPreferences;
        }
        Intrinsics.throwUninitializedPropertyAccessException("preferences");
        return null;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        AndroidInjectionHelper.injectReceiver(this, context);
        // Any other action leaves the preferences untouched.
        if (Intrinsics.areEqual(intent.getAction(), "android.intent.action.MY_PACKAGE_REPLACED")) {
            runMigrations();
        }
    }
}
