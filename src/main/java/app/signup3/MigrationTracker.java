/*
 * Sends migration-flow analytics events, each under the TAXI_DEUTSCHLAND_MIGRATION category with a
 * fixed action string and no extra parameters. Most methods fire on every call. trackStart is
 * gated by a flag stored in MigrationPreferences, so the gate outlives this object. trackSliderEnd
 * is gated only by an in-memory field, so a new tracker can send it again. trackInvoiceAddresses
 * is the only method that picks its action from input.
 */
package app.signup3;

import app.analytics.Analytics;
import app.analytics.AnalyticsCategory;
import app.prefs.MigrationPreferences;
import kotlin.jvm.internal.Intrinsics;

public final class MigrationTracker {
    private final MigrationPreferences preferences;
    // The slider end event is sent at most once per tracker instance.
    private boolean sliderEndSent;

    /**
     * Throws at construction if the preferences are null, so trackStart can read them later
     * without a null check.
     */
    public MigrationTracker(MigrationPreferences migrationPreferences) {
        Intrinsics.checkNotNullParameter(migrationPreferences, "migrationPreferences");
        this.preferences = migrationPreferences;
    }

    /**
     * Maps the count to an action: 0 gives NO_INVOICEADDRESS, 1 gives ONE_INVOICEADDRESS, and any
     * other value, such as 3 or even -1, gives MORE_INVOICEADDRESSES.
     */
    public final void trackInvoiceAddresses(int invoiceAddresses) {
        String action;
        if (invoiceAddresses == 0) {
            action = "TD_MIGRATION_NO_INVOICEADDRESS";
        } else if (invoiceAddresses != 1) {
            action = "TD_MIGRATION_MORE_INVOICEADDRESSES";
        } else {
            action = "TD_MIGRATION_ONE_INVOICEADDRESS";
        }
        Analytics.trackEventWithParams$default(AnalyticsCategory.TAXI_DEUTSCHLAND_MIGRATION, action, null, null, 12, null);
    }

    public final void trackCancelled() {
        Analytics.trackEventWithParams$default(AnalyticsCategory.TAXI_DEUTSCHLAND_MIGRATION, "TD_MIGRATION_CANCELLED", null, null, 12, null);
    }

    public final void trackAccountDuplicate() {
        Analytics.trackEventWithParams$default(AnalyticsCategory.TAXI_DEUTSCHLAND_MIGRATION, "TD_MIGRATION_ACCOUNT_DUPLICATE", null, null, 12, null);
    }

    public final void trackError() {
        Analytics.trackEventWithParams$default(AnalyticsCategory.TAXI_DEUTSCHLAND_MIGRATION, "TD_MIGRATION_ERROR", null, null, 12, null);
    }

    public final void trackSuccess() {
        Analytics.trackEventWithParams$default(AnalyticsCategory.TAXI_DEUTSCHLAND_MIGRATION, "TD_MIGRATION_SUCCESS", null, null, 12, null);
    }

    public final void trackAccountError() {
        Analytics.trackEventWithParams$default(AnalyticsCategory.TAXI_DEUTSCHLAND_MIGRATION, "TD_MIGRATION_ACCOUNT_ERROR", null, null, 12, null);
    }

    // Sent only once; the persisted flag prevents repeats across sessions.
    public final void trackStart() {
        if (this.preferences.getMigrationStarted()) {
            return;
        }
        Analytics.trackEventWithParams$default(AnalyticsCategory.TAXI_DEUTSCHLAND_MIGRATION, "TD_MIGRATION_START", null, null, 12, null);
        // Set only after the send returns, so if tracking throws, the flag stays false and a later
        // call tries again.
        this.preferences.setMigrationStarted(true);
    }

    public final void trackPaymentAdd() {
        Analytics.trackEventWithParams$default(AnalyticsCategory.TAXI_DEUTSCHLAND_MIGRATION, "TD_MIGRATION_PAYMENT_ADD", null, null, 12, null);
    }

    public final void trackOnlyFirstName() {
        Analytics.trackEventWithParams$default(AnalyticsCategory.TAXI_DEUTSCHLAND_MIGRATION, "TD_MIGRATION_ONLY_FIRSTNAME", null, null, 12, null);
    }

    public final void trackOnlyLastName() {
        Analytics.trackEventWithParams$default(AnalyticsCategory.TAXI_DEUTSCHLAND_MIGRATION, "TD_MIGRATION_ONLY_LASTNAME", null, null, 12, null);
    }

    public final void trackPaymentLater() {
        Analytics.trackEventWithParams$default(AnalyticsCategory.TAXI_DEUTSCHLAND_MIGRATION, "TD_MIGRATION_PAYMENT_LATER", null, null, 12, null);
    }

    public final void trackSliderEnd() {
        if (this.sliderEndSent) {
            return;
        }
        Analytics.trackEventWithParams$default(AnalyticsCategory.TAXI_DEUTSCHLAND_MIGRATION, "TD_MIGRATION_SLIDER_END", null, null, 12, null);
        // Marked after sending, as in trackStart, so a throwing send leaves the guard open.
        this.sliderEndSent = true;
    }
}
