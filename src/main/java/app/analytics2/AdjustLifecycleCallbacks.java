/*
 * Forwards each activity resume and pause to the Adjust SDK's onResume and onPause; other
 * lifecycle events keep the adapter's behaviour, and a null activity throws first.
 */
package app.analytics2;

import android.app.Activity;

import com.adjust.sdk.Adjust;

import app.ui.ActivityLifecycleAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class AdjustLifecycleCallbacks extends ActivityLifecycleAdapter {

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Adjust.onResume();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Adjust.onPause();
    }
}
