/*
 * Side-effect callback that reports how many billing addresses a migration data item holds to the
 * MigrationTracker it keeps. MigrationViewModel runs it in doOnNext after distinctUntilChanged, so
 * an equal repeated item is not reported twice.
 */
package app.signup3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.migration2.TdMigrationData;

final class MigrationTrackingCallback extends Lambda implements Function1 {
    final MigrationTracker tracker;

    MigrationTrackingCallback(MigrationTracker migrationTracker) {
        super(1);
        this.tracker = migrationTracker;
    }

    public final void track(TdMigrationData migrationData) {
        Intrinsics.checkNotNullParameter(migrationData, "migrationData");
        this.tracker.trackInvoiceAddresses(migrationData.getBillingAddresses().size());
    }

    @Override
    public Object invoke(Object obj) {
        track((TdMigrationData) obj);
        return Unit.INSTANCE;
    }
}
