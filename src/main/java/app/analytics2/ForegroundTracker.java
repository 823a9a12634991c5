/*
 * Detects when activities come to the foreground by counting those between resume and pause. At
 * that moment it hands the resuming activity to the supplied action.
 */
package app.analytics2;

import android.app.Activity;

import app.ui.ActivityLifecycleAdapter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

// Counts resumed activities and runs the action when the first one resumes.
final class ForegroundTracker extends ActivityLifecycleAdapter {
    /**
     * Number of activities between onActivityResumed and onActivityPaused. The count is only
     * correct if every resume is matched by a pause.
     */
    private int activeCount;
    private final Function1 onAppResumedAction;

    public ForegroundTracker(Function1 function1) {
        super();
        Intrinsics.checkNotNullParameter(function1, "onAppResumedAction");
        this.onAppResumedAction = function1;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activeCount--;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The action fires only on the transition from zero to one, so an activity that resumes
        // while another is still resumed does not trigger it.
        if (this.activeCount == 0) {
            this.onAppResumedAction.invoke(activity);
        }
        this.activeCount++;
    }
}
