/*
 * Singleton DialogHooks for the location rationale dialog; each outcome sends one analytics event.
 */
package app.location;

import app.analytics.Analytics;
import app.analytics.AnalyticsCategory;

final class RationaleTracker implements DialogHooks {
    public static final RationaleTracker INSTANCE = new RationaleTracker();

    private RationaleTracker() {
    }

    private final void trackDialogResult(boolean proceedWithSystemDialog) {
        // The positive outcome maps to "continue" and the negative to "cancel", stored under
        // "result" by ResultBundleSetter.
        String result = proceedWithSystemDialog ? "continue" : "cancel";

        Analytics.trackEventWithParams$default(AnalyticsCategory.ENVIRONMENT_PERMISSION, "LOCATION_PERM_RATIONALE_DIALOG_SHOWN", null, new ResultBundleSetter(result), 4, null);
    }

    @Override
    public void onNegative() {
        trackDialogResult(false);
    }

    @Override
    public void onPositive() {
        trackDialogResult(true);
    }
}
