/*
 * Supplies empty implementations of the seven Application.ActivityLifecycleCallbacks methods, so a
 * subclass overrides only the events it needs. Each default body only checks that its arguments
 * are non-null.
 */
package app.ui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

/**
 * アプリケーションのアクティビティライフサイクルイベントをシンプルに安全に取り扱うためのアダプタークラス
 */

public abstract class ActivityLifecycleAdapter implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // The Bundle is not checked because it is null when the activity starts fresh rather than
        // being recreated from saved state. A null activity throws NullPointerException here.
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Unlike the other callbacks, this one also checks the Bundle, so a subclass that calls
        // super must pass a non-null outState.
        Intrinsics.checkNotNullParameter(outState, "outState");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
