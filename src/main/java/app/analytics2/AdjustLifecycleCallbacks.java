package app.analytics2;

import android.app.Activity;

import com.adjust.sdk.Adjust;

import app.ui.ActivityLifecycleAdapter;
import tb.n_2;

/**
 * Forwards the resume and pause of every activity to Adjust, so its session tracking follows the
 * foreground activity.
 */
public final class AdjustLifecycleCallbacks extends ActivityLifecycleAdapter {

    @Override
    public void onActivityResumed(Activity activity) {
        n_2.f(activity, "activity");
        Adjust.onResume();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        n_2.f(activity, "activity");
        Adjust.onPause();
    }
}
