/*
 * Writes a Crashlytics breadcrumb for every activity lifecycle callback through
 * BreadcrumbLogKt.logActivity, so a crash log shows the recent history of the screens. When a
 * FragmentActivity is created, it also hooks fragment logging onto that activity. Fragment events
 * therefore appear in the same log.
 */
package app.analytics2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityLifecycleLogger implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // A non-null bundle means the activity is being recreated from saved state, so " saved" is
        // appended, e.g. "created saved".
        BreadcrumbLogKt.logActivity(activity, "created" + (bundle != null ? " saved" : ""));
        FragmentActivity fragmentActivity = activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
        if (fragmentActivity != null) {
            FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
            if (supportFragmentManager != null) {
                // The true flag makes the callbacks recursive, so fragments in child fragment
                // managers are covered too. Each created activity gets its own
                // FragmentLifecycleLogger on its own manager, so a recreated activity registers a
                // fresh one.
                supportFragmentManager.registerFragmentLifecycleCallbacks(new FragmentLifecycleLogger(), true);
            }
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        BreadcrumbLogKt.logActivity(activity, "destroyed");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Recording isFinishing tells a pause that leads to the activity closing apart from an
        // ordinary pause.
        BreadcrumbLogKt.logActivity(activity, "paused, finishing: " + activity.isFinishing());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        BreadcrumbLogKt.logActivity(activity, "resumed");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bundle, "outState");
        BreadcrumbLogKt.logActivity(activity, "saveState");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        BreadcrumbLogKt.logActivity(activity, "started");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Recording isChangingConfigurations tells a stop caused by a configuration change, such
        // as rotation, apart from a real departure.
        BreadcrumbLogKt.logActivity(activity, "stopped, configurationChange: " + activity.isChangingConfigurations());
    }
}
