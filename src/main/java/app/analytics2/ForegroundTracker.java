package app.analytics2;

import android.app.Activity;

import app.ui.ActivityLifecycleAdapter;

import functions.l_2;

import tb.n_2;

// Counts resumed activities and runs the action when the first one resumes.
final class ForegroundTracker extends ActivityLifecycleAdapter {
    /**
     * Stays non-negative only while every pause follows a resume.
     */
    private int activeCount;
    private final l_2 onAppResumedAction;

    public ForegroundTracker(l_2 function1) {
        super();
        n_2.f(function1, "onAppResumedAction");
        this.onAppResumedAction = function1;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        n_2.f(activity, "activity");
        this.activeCount--;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        n_2.f(activity, "activity");
        // The check runs before the increment, so the action gets the activity that moved the
        // count from zero to one.
        if (this.activeCount == 0) {
            this.onAppResumedAction.k(activity);
        }
        this.activeCount++;
    }
}
